/*
 * Holds one service order record with its amounts, customer, schedule and status fields; Lombok
 * generates accessors, equality and text output.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MajorServiceBean {
    private int id;
    private int goodsId;
    private int serviceType;
    private int active;
    private BigDecimal orderAmount;
    private String nickName;
    private String avator;
    private String typeName;
    private String createTime;
    private String appointment;
    private String location;
    private String descriptions;
    private String icon;
    /**
     * Starts at 7 until a value is set.
     */
    private int orderStatus = 7;
    private BigDecimal paymentAmount;
    private int showPaymentAmount;
    private int returnType;
}
