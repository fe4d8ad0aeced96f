package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MainServiceBean {
    private int id;//记录ID
    private int orderId;//服务订单ID
    private String image;//图标
    private String goodsTypeName;//商品名称
    private String createTime;//创建时间
    private String fault;//故障描述
    /**
     * BigDecimal keeps the price exact, where float or double would round decimal amounts.
     */
    private BigDecimal price;//价格
    private int orderStatus;//订单状态
    private String location;//所在地区
}
