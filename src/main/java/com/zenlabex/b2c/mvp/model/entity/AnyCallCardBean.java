/*
 * Carries one voucher's product, codes, times and paid amount; being Serializable lets it pass
 * through Java serialization.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 卡券参数
 */
@Data
public class AnyCallCardBean implements Serializable {

    /**
     * 商品名称（或服务名称）
     */
    private String commodity_name;

    /**
     * 卡券图标
     */
    private String imgUrl;

    /**
     * 商品类型
     */
    private Integer goods_type;

    /**
     * 卡券码
     */
    private String ticket_code;

    private String card_no;

    private String card_password;

    /**
     * Both times are nullable Long values, so unset fields stay null rather than zero.
     */
    private Long create_time;

    private Long effective_time;

    private String goods_no;

    /**
     * 订单状态
     */
    private Integer order_status;

    /**
     * 支付金额
     */
    private BigDecimal total_amount;

}
