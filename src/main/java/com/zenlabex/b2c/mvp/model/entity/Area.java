/*
 * One district in a city's area list: numeric AreaID and AreaName.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 区县 (City.areaList)
 */
@Data
public class Area {
    private int AreaID;
    private String AreaName;
}
