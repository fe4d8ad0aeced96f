/*
 * Data holder for a live stream setting: stream naming, push and pull URLs, status and owner;
 * Lombok equality also compares BaseEntity's fields.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 直播设置表实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TosLive extends BaseEntity {
    private int id;
    private String domain;
    private String appName;
    private String streamName;
    private String pushStreamUrl;
    private String pullStreamUrl;
    private String updateTime;
    private String createTime;
    private String remarks;
    private int liveStatus;
    private int screenType;
    /**
     * Boxed, so userId, articleId and deleted can be null, unlike the primitive int fields that
     * default to zero.
     */
    private Integer userId;
    private Integer articleId;
    private Integer deleted;
    private String chatroomId;
    private TosUser user;
    private boolean collection;

}
