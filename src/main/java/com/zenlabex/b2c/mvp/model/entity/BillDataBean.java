/*
 * Holds four int counts; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 账单统计：订单数与用户数（当前/累计）
 */
@Data
public class BillDataBean {
    private int orderCurrent;
    private int orderAll;
    private int userCurrent;
    private int userAll;

}
