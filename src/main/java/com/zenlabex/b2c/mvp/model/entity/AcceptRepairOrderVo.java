/*
 * Holds one accepted repair order shown as a list row; Lombok generates the accessors, and its
 * equals and hashCode also include the parent's fields.
 */
package com.zenlabex.b2c.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AcceptRepairOrderVo extends MultiItemEntity {
    private int id;
    private String createTime;
    private String descriptions;//描述
    private String icon;
    private String location;//地址
    private int serviceType;//服务类型
    private String typeName;
    private int goodsId;
    /**
     * Starts at 7 unless a setter or deserializer replaces it.
     */
    private int orderStatus=7;//订单状态
    private String appointment;//预约时间
    private BigDecimal price;
    private String orderSn;//订单号
    private int isBidding;//是否竞价
    private BigDecimal paymentAmount;//寄件金额
    private int showPaymentAmount;//是否显示寄件费用
    private int returnType;//退货类型

    /**
     * Every instance returns type 2, so all of these orders share one row layout.
     */
    @Override
    public int getItemType() {
        return 2;//固定item类型
    }
}
