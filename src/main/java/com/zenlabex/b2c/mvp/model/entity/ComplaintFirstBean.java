/*
 * Groups one first-level string with its list of ComplaintSecondBean entries.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

/**
 * 投诉建议
 */
@Data
public class ComplaintFirstBean {
    private String first;
    private List<ComplaintSecondBean> second;
}
