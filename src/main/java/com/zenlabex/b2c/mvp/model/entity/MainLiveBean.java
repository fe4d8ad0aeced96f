package com.zenlabex.b2c.mvp.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class MainLiveBean extends MultiItemEntity {
    private int id;//直播ID
    private int userId;//用户ID
    private int articleId;//文章ID
    private int liveStatus;//直播状态
    private int remind;//是否提醒
    private String name;//直播名称
    private String remarks;//简介
    private String previewTimeLive;//预计开播时间
    private String image;//直播封面
    private TosUser liveUser;//主播资料
    private int focusCount;//关注数量
    private int discussCount;//互动数量
}
