/*
 * Lombok @Data holder pairing an id and userId with nickname and avator strings.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class ChatAvatarBean {
    private int id;
    private int userId;
    private String nickname;
    private String avator;
}
