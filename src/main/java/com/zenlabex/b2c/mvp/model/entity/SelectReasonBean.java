/*
 * Lombok data holder pairing a reason id with its type name.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class SelectReasonBean {
    private int id;
    private String typeName;
}
