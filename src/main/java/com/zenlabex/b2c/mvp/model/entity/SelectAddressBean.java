/*
 * Lombok data holder for a chosen province, city and area, each kept as a code and name pair.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * 地址数据
 */
@Data
public class SelectAddressBean {
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;

    /**
     * Nulls only the province pair and leaves the city and area pairs as they are.
     */
    public void cleanProv() {
        provCode = null;
        provName = null;
    }

    public void cleanCity() {
        cityCode = null;
        cityName = null;
    }

    public void cleanArea() {
        areaCode = null;
        areaName = null;
    }
}
