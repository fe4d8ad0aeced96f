/*
 * One points-ledger line: title, amount as BigDecimal, an integer sign and creation time.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 积分明细
 */
@Data
public class TosIntegralsLog {
    private String integralsTypeTitle;
    private BigDecimal integrals;
    private int sign;
    private String createTime;
}
