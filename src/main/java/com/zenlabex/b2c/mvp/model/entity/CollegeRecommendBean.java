/*
 * Holds the flat fields of one recommended item, with Lombok @Data generating the accessors and
 * value equality.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class CollegeRecommendBean {
    private int id;
    private int recordId;
    private int examId;
    private String name;
    /**
     * 学习人数
     */
    private int userCount;
    private String image;
    /**
     * Kept as a String, so no date parsing happens here.
     */
    private String lastStudyDate;
    /**
     * 是否及格
     */
    private int pass;
}
