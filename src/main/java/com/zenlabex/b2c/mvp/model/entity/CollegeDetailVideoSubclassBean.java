/*
 * Holds one chapter entry within CollegeDetailVideoBean's chapterList.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class CollegeDetailVideoSubclassBean {
    private int chapterId;
    private int chapterDuration;
    private String title;
    private String video;
}
