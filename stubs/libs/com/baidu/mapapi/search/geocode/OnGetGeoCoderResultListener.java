/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.geocode;

/**
 * Receives geocoder results.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
