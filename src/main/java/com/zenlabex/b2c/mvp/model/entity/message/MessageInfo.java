/*
 * Carries one message as a Lombok bean with accessors, toString and value equality. Fields about
 * an order, its goods, seller and buyer sit above the blank line, and general message fields such
 * as title, content and timestamps sit below it.
 */
package com.zenlabex.b2c.mvp.model.entity.message;

import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.order.OrderGoodsDetail;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class MessageInfo {
    /** 取消状态 */
    private int cancelStatus;
    private String goodsType;
    private OrderGoodsDetail orderGoods;
    private String orderSn;
    private int orderStatus;
    private int sellerUserId;
    private String orderDetailUrl;
    /**
     * These amounts are BigDecimal, so the generated equality compares scale as well as value; for
     * example, 1.0 and 1.00 are unequal.
     */
    private BigDecimal shippingPrice;
    private BigDecimal totalAmount;
    private TosUser user;
    private int userId;
    private String expressName;

    private String bannerUrl;
    private String content;
    private String describe;
    private String iStext;
    private int id;
    private String image;
    private int status;
    private String title;
    private String updateTime;
    private String createTime;
}
