/*
 * Geocoding result event that adds a Baidu map LatLng coordinate to the base success, refresh and
 * message fields.
 */
package com.zenlabex.b2c.event;

import com.baidu.mapapi.model.LatLng;

public class GetGeoCodeResultEvent extends BaseEvent {

    public LatLng latLng;

    public GetGeoCodeResultEvent(boolean isSuccess, boolean isRefresh, String errMsg, LatLng latLng) {
        super(isSuccess, isRefresh, errMsg);
        this.latLng = latLng;
    }
}
