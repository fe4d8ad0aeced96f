package com.zenlabex.b2c.mvp.model.entity.home;

import lombok.Data;

/**
 * 城市列表项 (CommonService); no field of it is read by the app.
 */
@Data
public class HomeCity {
}
