/*
 * Plan detail: the summary fields plus detail and share URLs, an enrollment flag, a user's id,
 * nickname, mphone and avator, and goods.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 方案详情
 * */
@Data
public class TreasureDetailBean  {

    private int id;//方案id
    private String title;

    private String image;
    private String descriptions;

    private String plansDetailUrl;
    private String shareDetailUrl;
    /**
     * Lombok names this boolean's accessors isEnroll() and setEnroll().
     */
    private boolean isEnroll;

    private int userId;
    private String nickname;
    private String mphone;
    private String avator;
    private List<TosGoods> goodsList;

}
