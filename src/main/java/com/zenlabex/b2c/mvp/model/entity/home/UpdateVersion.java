/*
 * Result of an update check: integer needUpdate and forceUpdate values, the new version name, its
 * notes and download link.
 */
package com.zenlabex.b2c.mvp.model.entity.home;

import lombok.Data;

/**
 * 版本更新信息 (CommonService.checkVersionUpdate): the fields BaseImHomeActivity.setVersionUpdate reads.
 */
@Data
public class UpdateVersion {
    private int needUpdate;
    private String versionName;
    private String content;
    private String downloadUrl;
    private int forceUpdate;
}
