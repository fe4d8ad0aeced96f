/*
 * Takes a single Baidu location fix and copies it into DataCenter. The constructor configures and
 * registers the client, and requestLocation starts it. The first callback unregisters and stops
 * the client before checking the result, so even a failed fix ends the session. A usable fix
 * updates the shared Location in place and sets the city name on DataCenter's City.
 */
package com.zenlabex.b2c.app.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenlabex.b2c.mvp.model.entity.City;
import com.zenlabex.b2c.mvp.model.entity.Location;

/**
 * One-shot location at splash: the first fix is written into DataCenter (location and city
 * name), then the client stops.
 */
public class BDLocationUtil implements BDLocationListener {

    private LocationClient mLocationClient;

    public BDLocationUtil(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for one fix instead of periodic updates; address lookup is on so
        // that province, city and district come back with the bd09ll coordinates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(this);
    }

    public void requestLocation() {
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        // Only GPS, network and offline fixes are accepted; any other type, such as an error
        // result, leaves DataCenter unchanged.
        if (bdLocation == null
                || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                && bdLocation.getLocType() != BDLocation.TypeOffLineLocation)) {
            return;
        }
        Location location = DataCenter.getInstance().getLocation();
        location.setProvince(bdLocation.getProvince());
        location.setCity(bdLocation.getCity());
        location.setDistrict(bdLocation.getDistrict());
        location.setLatitude(bdLocation.getLatitude());
        location.setLongitude(bdLocation.getLongitude());

        City city = DataCenter.getInstance().getCity();
        city.setCityName(bdLocation.getCity());
        DataCenter.getInstance().setCity(city);
    }
}
