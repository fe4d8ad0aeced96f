/*
 * Holds one shopping-cart line with Lombok accessors; the three prices use BigDecimal for exact
 * decimal amounts.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ShoppingCartBean {

    private int id;
    /**
     * Lombok exposes this as isSelect() and setSelect().
     */
    private boolean isSelect;
    private int skuId;
    private String sku;
    private int goodsId;
    private int goodsNum;
    private int storeCount;
    private String goodsName;
    private String goodsImage;
    private BigDecimal price;
    private BigDecimal otherUserPrice;
    private BigDecimal postAmount;
}
