/*
 * Lombok @Data holder for a city, its province and its Area list.
 */
package com.zenlabex.b2c.mvp.model.entity;

import java.util.List;

import lombok.Data;

@Data
public class City {
    private int provinceId;
    private String provinceName;
    /**
     * Capitalised names such as CityID give Lombok accessors getCityID and setCityID.
     */
    private int CityID;
    private String CityName;
    private String CitySort;
    private List<Area> areaList;
}
