/*
 * A home banner or activity popup: title, image, and an appType with its typeParams.
 */
package com.zenlabex.b2c.mvp.model.entity.home;

import lombok.Data;

/**
 * 首页 banner / 活动弹窗
 */
@Data
public class HomeBanner {
    private String title;
    private String image;
    private int appType;
    private String typeParams;
}
