package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

/**
 * 已保存的推送偏好
 */
@Data
public class PreferenceSetting {
    /**
     * Spelled as the server sends it; holds a number as text.
     */
    private String catagoryType;
    private String typeIdStr;
}
