/*
 * A points exchange order: order number, goods name and image, points paid as BigDecimal, an
 * integer status and creation time.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 积分兑换订单
 */
@Data
public class TosIntegralsOrder {
    private String orderSn;
    private String goodsName;
    private String goodsImage;
    private BigDecimal paymentIntegrals;
    private int orderStatus;
    private String createTime;
}
