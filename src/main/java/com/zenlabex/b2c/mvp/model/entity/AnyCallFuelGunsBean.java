/*
 * A serializable Lombok data holder for one numbered entry plus a selection flag.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class AnyCallFuelGunsBean implements Serializable {
    /**
     * An Integer, so it can be null when the source omits it.
     */
    private Integer gunNo;
    private boolean check;
}
