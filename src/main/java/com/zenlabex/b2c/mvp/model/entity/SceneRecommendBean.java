/*
 * Lombok data holder with an id, a title, a descriptions text and an image string.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class SceneRecommendBean {
    private int id;
    private String title;
    private String descriptions;
    private String image;
}
