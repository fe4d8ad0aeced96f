package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 随叫随卖详情实体
 */
@Data
public class AnyCallSaleDetailBean {
    private String name;//名称
    private String imgUrl;//图片
    private String goodsNo;//商品编号
    /**
     * Compare prices with compareTo: under equals, 1.0 and 1.00 differ by scale.
     */
    private BigDecimal sellPrice;//销售价格
    private BigDecimal officialPrice;//官方价格
    private long expirationTime;//有效期
    private String guaranteePeriod;//保质期
    private String useExplain;//使用说明
    private boolean check;
}
