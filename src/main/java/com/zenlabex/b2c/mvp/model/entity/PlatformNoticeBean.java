/*
 * A platform notice: id, title, summary and the time it was updated.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 平台公告
 */
@Data
public class PlatformNoticeBean {
    private int id;
    private String title;
    private String summary;
    private String updateTime;
}
