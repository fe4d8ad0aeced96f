/*
 * Holds one order line as plain data, with Lombok's @Data supplying accessors, equals, hashCode
 * and toString.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;

import lombok.Data;

/**
 *@Describe 订单详情
 */

@Data
public class TosOrderItem {

    private int id;
    private String createTime;
    private String updateTime;
    private int deleted;
    private int userId;
    private int goodsId;
    private int orderId;
    private int goodsNum;
    private String goodsTitle;
    private BigDecimal goodsPrice;
    /**
     * Both money fields are BigDecimal and start null. Nothing here ties totalFee to goodsPrice
     * times goodsNum.
     */
    private BigDecimal totalFee;
    private int shareUserId;
    private String imagePath;
    private int skuId;
    private String sku;
}
