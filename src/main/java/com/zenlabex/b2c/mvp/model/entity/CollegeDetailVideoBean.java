/*
 * Groups one lesson's fields with its chapter list, where each CollegeDetailVideoSubclassBean
 * entry carries one chapter's own fields.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class CollegeDetailVideoBean {
    /**
     * 课程ID
     */
    private int lessonId;
    private int lessonNumber;
    /**
     *  课程名称
     */
    private String lessonTitle;
    /**
     * 课程详情
     */
    private List<CollegeDetailVideoSubclassBean> chapterList;

}
