/*
 * Holds a status string with an order count and a total payment amount.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MemberInfoBean {
    
    private String status;
    private int orderCount;
    private BigDecimal paymentAmountAll;
}
