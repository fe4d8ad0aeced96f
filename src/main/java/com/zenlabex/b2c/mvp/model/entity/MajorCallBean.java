/*
 * Plain data holder for a title, an image and an app type.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class MajorCallBean {
    private String title;
    private String image;
    private Integer appType;
}
