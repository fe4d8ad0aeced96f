package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class MainFeatureBean {
    private int id;//功能ID
    private int parentId;//父类功能ID
    private String name;//显示文字
    private String tips;//提示文字
    private String icon;//显示图标
    /**
     * Holds the same type, so features can nest to any depth.
     */
    private List<MainFeatureBean> childTypes;//子类功能
}
