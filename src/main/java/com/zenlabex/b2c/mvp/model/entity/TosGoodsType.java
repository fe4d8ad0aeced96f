/*
 * Carries one goods category node, with a parent id and nested child categories forming a tree,
 * plus icon, sort, postage and revenue-share fields; Lombok generates its accessors.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 商品分类
 */
@Data
public class TosGoodsType {

    private Integer id;
    /**
     * Id of the enclosing category; nothing here keeps it in step with the childTypes list below.
     */
    private Integer parentId;
    private String name;
    /**
     * 图标
     */
    private String icon;
    private Integer recommSort;
    private Integer sort;
    /**
     * 邮费
     */
    private BigDecimal postage;
    /**
     * 分成金额
     */
    private Integer sharedRevenue;
    private Integer recommType;
    private String tips;
    private Integer deleted;
    private Integer version;
    private String updateTime;
    private String createTime;
    private String publishType;

    /**
     * 展示图标
     */
    private String showImage;
    /**
     * 新的icon
     */
    private String newIcon;

    // 子分类
    private List<TosGoodsType> childTypes;
}
