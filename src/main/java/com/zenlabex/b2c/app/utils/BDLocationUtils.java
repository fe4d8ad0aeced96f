package com.zenlabex.b2c.app.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位: one LocationClient per screen; the screen passes its own BDLocationListener.
 */
public class BDLocationUtils {

    private LocationClient mLocationClient;
    private BDLocationListener mListener;

    public BDLocationUtils(Context context) {
        mLocationClient = new LocationClient(context.getApplicationContext());
    }

    /**
     * @param coorType coordinate system of the fixes, e.g. "bd09ll"
     * @param scanSpan ms between fixes; 0 for a single fix
     */
    public void initBDLocation(String coorType, int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType(coorType);
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    /**
     * Replaces the listener that receives the fixes.
     */
    public void setBDLocationListener(BDLocationListener listener) {
        if (mListener != null) {
            mLocationClient.unRegisterLocationListener(mListener);
        }
        mListener = listener;
        mLocationClient.registerLocationListener(listener);
    }

    public void startBDLocation() {
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    public void stopBDLocation() {
        mLocationClient.stop();
    }
}
