/*
 * A Lombok data holder that pairs a display text with a value and carries a selection flag.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class AnyCallFuelFilterBean {
    private String names;
    private String value;
    /**
     * The constructor does not set this, so it starts false until the generated setter changes it.
     */
    private boolean check;

    public AnyCallFuelFilterBean(String names, String value) {
        this.names = names;
        this.value = value;
    }
}
