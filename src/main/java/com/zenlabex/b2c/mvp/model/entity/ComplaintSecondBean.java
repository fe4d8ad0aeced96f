/*
 * A second-level complaint or repair option: numeric id, code and name.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 投诉/维修 二级选项
 */
@Data
public class ComplaintSecondBean {
    private int id;
    private String code;
    private String name;
}
