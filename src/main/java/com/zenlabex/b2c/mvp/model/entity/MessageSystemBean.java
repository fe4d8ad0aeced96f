/*
 * Holds a system message's title, content and time, plus a related id and type; Lombok @Data
 * generates accessors.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class MessageSystemBean {
    private int id;
    private String title;
    private String content;
    private String createTime;
    private int relateId;
    private String relateType;
}
