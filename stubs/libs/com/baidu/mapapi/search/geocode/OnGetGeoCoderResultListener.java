/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; every search answers with no result. */
package com.baidu.mapapi.search.geocode;

/**
 * Receives geocoder results.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
