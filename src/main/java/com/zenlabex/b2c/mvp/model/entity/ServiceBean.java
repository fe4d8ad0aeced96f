/*
 * Lombok data holder for click and order counts and the money they brought.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ServiceBean {
    private int clickCount; // 点击数
    private int orderCount; // 下单数
    /**
     * Stays null until set, while the int counts start at 0.
     */
    private BigDecimal money; // 带来金额
}
