/*
 * Lombok-generated accessors pair a string type with an integer image value.
 */
package com.zenlabex.b2c.mvp.model.entity.mine;

import lombok.Data;

/**
 * @Description 用来展示用户信息列表的数据类
 */
@Data
public class UserInfo {
    private String type;
    private int img;
}
