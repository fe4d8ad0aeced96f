/*
 * Flat record whose createTime is kept as a String, so no date parsing happens here.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 投诉建议
 */
@Data
public class ComplaintBean {
    private int id;
    private String createTime;
    private String content;
    private String feedbackDetail;
}
