/*
 * Chat message with five fields; because an explicit constructor is declared, Java supplies no
 * no-argument constructor, so every instance needs all five values.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class ChatMessageBean {
    private int id;
    private String name;
    private String avatar;//头像
    private String type;//类型
    private String content;//内容

    /**
     * Copies each argument straight into its field, with no null checks or validation.
     */
    public ChatMessageBean(int id, String name, String avatar, String type, String content) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
        this.content = content;
    }
}
