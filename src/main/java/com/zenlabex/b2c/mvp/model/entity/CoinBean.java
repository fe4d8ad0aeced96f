/*
 * Serializable Lombok @Data holder of an action string, an id and an int price.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class CoinBean implements Serializable {
    private String action;
    private int id;
    private int price;
}
