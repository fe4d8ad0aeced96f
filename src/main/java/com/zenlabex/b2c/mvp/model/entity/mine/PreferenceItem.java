/*
 * A push preference option: id, name and its publishType string.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

/**
 * 推送偏好选项
 */
@Data
public class PreferenceItem {
    private int id;
    private String name;
    private String publishType;
}
