/*
 * Lombok data holder for a coupon: its id, value, type, range, threshold and limit as ints, a
 * description, and its update time and deadline as strings.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class ServerCoinBean {
    private int id;
    private int coinValue;                  // 优惠面值
    private int coinType;                   // 优惠券类型
    private int coinRange;                  // 优惠券范围
    private String describes;               // 描述
    private int needLimitValue;             // 使用门槛金额
    private int limitValue;                 // 限制优惠券使用额度
    private String updateTime;              // 更新时间
    private String deadline;                // 截止日期
}
