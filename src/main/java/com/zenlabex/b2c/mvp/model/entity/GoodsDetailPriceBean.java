/*
 * Holds price, stock and buy-limit fields for one entry, and is Serializable.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class GoodsDetailPriceBean implements Serializable {

    private int id;
    private String key;
    private String keyName;
    private BigDecimal price;
    private BigDecimal servicePrice;
    private int storeCount;
    private int maxBuyCount;
}
