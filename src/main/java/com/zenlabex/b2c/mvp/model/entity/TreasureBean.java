/*
 * Serializable plan summary; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class TreasureBean implements Serializable {
    private int id;//方案id
    private String title;

    private String image;
    private String descriptions;
}
