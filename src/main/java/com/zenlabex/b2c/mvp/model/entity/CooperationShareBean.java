/*
 * Content for a share: link url, title, text and image.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 招商分享内容
 */
@Data
public class CooperationShareBean {
    private String url;
    private String title;
    private String contents;
    private String img;
}
