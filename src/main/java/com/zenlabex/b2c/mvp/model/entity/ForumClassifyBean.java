/*
 * A forum topic category with id, name, icon and banner images, and two integer counts, trueNumber
 * and virtualopulation; Serializable for passing between screens.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 论坛话题分类
 */
@Data
public class ForumClassifyBean implements Serializable {
    private int id;
    private String name;
    private String image;
    private String bannerImage;
    private int trueNumber;
    /**
     * Spelled as the server sends it.
     */
    private int virtualopulation;
}
