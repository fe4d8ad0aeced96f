/*
 * One goods line of an order, tied to it by orderId and orderSn, with quantity, unit price and
 * total; Lombok @Data generates accessors, equals and hashCode.
 */
package com.zenlabex.b2c.mvp.model.entity.order;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderGoodsDetail {
    private int goodsId;
    private String goodsSn;
    private int id;
    private String image;
    private int num;
    private BigDecimal price;
    private String specName;
    private String goodsName;
    /**
     * Stored as given; nothing here computes it from price and num.
     */
    private BigDecimal totalAmount;
    private int orderId;
    private String orderSn;
    private String expressName;
    private String model;
    private String goodsTypeName;
    private String fault;
}
