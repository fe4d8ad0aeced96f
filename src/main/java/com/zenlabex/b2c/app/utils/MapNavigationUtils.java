/*
 * Converts points between BD09 and GCJ02 coordinates, and opens a driving route in one navigation
 * app through a custom-scheme VIEW intent aimed at that app's package. goBDNavigation tags its
 * points as bd09ll. goGDNavigation passes them unchanged, so callers convert a point into the
 * system each method's Javadoc names.
 */
package com.zenlabex.b2c.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图导航: opens Baidu Map or Amap (Gaode) with a driving route, and converts between Baidu
 * (BD09) and Amap (GCJ02) coordinates.
 */
public class MapNavigationUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标 -> 国测局坐标
     */
    public static LatLng BD09ToGCJ02(LatLng bd) {
        // Removes the offset first, then adjusts radius and angle: the reverse order of
        // GCJ02ToBD09.
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // LatLng takes latitude first, so the sine part becomes latitude and the cosine part
        // longitude.
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * 国测局坐标 -> 百度坐标
     */
    public static LatLng GCJ02ToBD09(LatLng gcj) {
        double x = gcj.longitude;
        double y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // Example: (0, 0) gives z = 0 and theta = 0.000003, so the result is latitude 0.006,
        // longitude 0.0065.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * 百度地图导航 from the first place to the second (BD09 coordinates).
     */
    public static void goBDNavigation(Context context, LatLng from, String fromName, LatLng to, String toName) {
        // coord_type=bd09ll declares the points as BD09. Names are URL-encoded so a '|' or '&'
        // inside them cannot split the parameters.
        String uri = "baidumap://map/direction?origin=latlng:" + from.latitude + "," + from.longitude
                + "|name:" + encode(fromName)
                + "&destination=latlng:" + to.latitude + "," + to.longitude + "|name:" + encode(toName)
                + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limits the intent to that app; when it is not installed, startActivity throws
        // ActivityNotFoundException, which this method does not catch.
        intent.setPackage("com.baidu.BaiduMap");
        // Needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 高德地图导航 from the first place to the second (GCJ02 coordinates).
     */
    public static void goGDNavigation(Context context, LatLng from, String fromName, LatLng to, String toName) {
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + from.latitude + "&slon=" + from.longitude + "&sname=" + encode(fromName)
                + "&dlat=" + to.latitude + "&dlon=" + to.longitude + "&dname=" + encode(toName)
                + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String encode(String text) {
        // A null name becomes an empty parameter value.
        return text == null ? "" : Uri.encode(text);
    }
}
