package com.zenlabex.b2c.mvp.model.entity.home;

import lombok.Data;

/**
 * 版本更新信息 (CommonService.checkVersionUpdate); no field of it is read by the app.
 */
@Data
public class UpdateVersion {
}
