/*
 * Holds the flat detail fields of one subject as plain data; Lombok's @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class CollegeDetailBean {
    private int id;
    private int examId;
    private int qualified;
    private String subjectName;
    /**
     * 学习人数
     */
    private int studyNumber;
    /**
     * 考试得分
     */
    private int subjectScore;
    /**
     * 内容
     */
    private String  introduction;
    /**
     * 图标
     */
    private String image;
    /**
     * 背景图
     */
    private String backImage;
}
