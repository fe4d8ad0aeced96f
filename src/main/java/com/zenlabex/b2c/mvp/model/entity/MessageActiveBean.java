/*
 * Holds one message with title, content, images, a related id and type, and start, current and end
 * times kept as strings.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

@Data
public class MessageActiveBean {
    private int id;
    private String title;
    private String content;
    private String images;
    private String createTime;
    private int relateId;
    private String relateType;
    private String startTime;
    private String curTime;
    private String endTime;
}
