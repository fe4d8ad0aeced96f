/*
 * The current position: province, city and district names, plus latitude and longitude as doubles.
 */
package com.zenlabex.b2c.mvp.model.entity;

import lombok.Data;

/**
 * Current location kept in DataCenter.
 */
@Data
public class Location {
    private String province;
    private String city;
    private String district;
    private double latitude;
    private double longitude;
}
