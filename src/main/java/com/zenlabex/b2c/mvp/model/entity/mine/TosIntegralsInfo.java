/*
 * Carries three BigDecimal integral figures (total, current and frozen) through plain getters and
 * setters; nothing here computes or checks how they relate, so whoever fills them must keep them
 * consistent.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import java.math.BigDecimal;

public class TosIntegralsInfo {

    private BigDecimal totalIntegrals;
    private BigDecimal integrals;
    private BigDecimal frozenIntegrals;

    public BigDecimal getTotalIntegrals() {
        return totalIntegrals;
    }

    public void setTotalIntegrals(BigDecimal totalIntegrals) {
        this.totalIntegrals = totalIntegrals;
    }

    public BigDecimal getIntegrals() {
        return integrals;
    }

    public void setIntegrals(BigDecimal integrals) {
        this.integrals = integrals;
    }

    public BigDecimal getFrozenIntegrals() {
        return frozenIntegrals;
    }

    public void setFrozenIntegrals(BigDecimal frozenIntegrals) {
        this.frozenIntegrals = frozenIntegrals;
    }
}
