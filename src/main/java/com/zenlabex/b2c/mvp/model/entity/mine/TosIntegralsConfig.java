/*
 * Holds the integral amounts granted for each activity (platform entry, orders, information
 * browsing, exams and goods promotion) plus record times, exposed through plain getters and
 * setters that do no validation and derive nothing.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import java.math.BigDecimal;

/**
 * 积分配置
 */
public class TosIntegralsConfig {

    /**
     * 主键id
     */
    private Integer id;
    /**
     * 入驻平台所发放的积分
     */
    private int firmIntegrals;

    /**
     * 订单积分
     */
    private BigDecimal orderIntegrals;

    /**
     * 资讯浏览所发放的积分
     */
    private int informationIntegrals;

    /**
     * 考试互动所发放的积分
     */
    private int examIntegrals;

    /**
     * 商品推广所发放的积分
     */
    private int goodsIntegrals;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * Id is a boxed Integer, so it stays null until set, while the int amount fields start at 0.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getFirmIntegrals() {
        return firmIntegrals;
    }

    public void setFirmIntegrals(int firmIntegrals) {
        this.firmIntegrals = firmIntegrals;
    }

    /**
     * Order integrals are a BigDecimal rather than an int, so they can carry fractions; the getter
     * returns the stored reference as set, null if never set.
     */
    public BigDecimal getOrderIntegrals() {
        return orderIntegrals;
    }

    public void setOrderIntegrals(BigDecimal orderIntegrals) {
        this.orderIntegrals = orderIntegrals;
    }

    public int getInformationIntegrals() {
        return informationIntegrals;
    }

    public void setInformationIntegrals(int informationIntegrals) {
        this.informationIntegrals = informationIntegrals;
    }

    public int getExamIntegrals() {
        return examIntegrals;
    }

    public void setExamIntegrals(int examIntegrals) {
        this.examIntegrals = examIntegrals;
    }

    public int getGoodsIntegrals() {
        return goodsIntegrals;
    }

    public void setGoodsIntegrals(int goodsIntegrals) {
        this.goodsIntegrals = goodsIntegrals;
    }

    /**
     * Creation time is kept as a String and passed through as given, with no parsing or format
     * check.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
