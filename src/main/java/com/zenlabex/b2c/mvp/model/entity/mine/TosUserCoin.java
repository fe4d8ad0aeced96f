package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

@Data
public class TosUserCoin {
    //主键
    private Integer id;
    //创建时间
    private String createTime;
    //修改时间
    private String updateTime;
    //逻辑删除标记 0:正常 1:删除
    private int deleted;
    //状态
    private int status;
    //用户表ID
    private int userId;
    //金币值
    private int coinValue;
    //金币类别:0,1
    private int coinType;
    //金币获取原因:0,1,2,3
    private int reason;
    //订单id
    private Integer orderId;
    //优惠券id
    private int coinId;
    //优惠券使用截止时间
    private String deadline;
    //优惠券使用开始时间
    private String startTime;
    //优惠券满足多少金额可以用
    private int coinRange;
    //优惠券用途
    private String describes;
    //可用金币  商品id
    private String goodsIds;
}
