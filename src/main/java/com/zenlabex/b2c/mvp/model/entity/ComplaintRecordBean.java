/*
 * One complaint record: the order it concerns, its type and creation time, integer role and status
 * codes, and the handling texts.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 投诉记录
 */
@Data
public class ComplaintRecordBean {
    private String orderSn;
    private String typeName;
    private String createTime;
    private int role;
    private int status;
    private String result;
    private String conclusion;
    private String feedback;
    private String verification;
}
