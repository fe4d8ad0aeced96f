/*
 * Holds one order as plain data. Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString. The order's line items travel with it in orderItemList.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class TosOrder {

    /**
     * Fields of type int start at 0 when never set, so an unset id or status cannot be told apart
     * from a real 0.
     */
    private int id;
    private String createTime;
    private String updateTime;
    private int deleted;
    private int orderStatus;
    private int shippingStatus;
    private int payStatus;
    private int orderType;
    private int shareUserId;
    private BigDecimal shareAmount;
    private String orderSn;
    private String outTradeNo;
    private BigDecimal payment;
    private BigDecimal orderAmount;
    private BigDecimal postAmount;
    private int paymentType;
    private int userId;
    private String payTime;
    private String endTime;
    private String closeTime;
    private String userMessage;
    private int payType;
    private int orderFrom;
    /**
     * Starts null, not empty, until a caller sets it. Because equals and hashCode include it,
     * orders that differ only in their items are unequal.
     */
    private List<TosOrderItem> orderItemList;

}
