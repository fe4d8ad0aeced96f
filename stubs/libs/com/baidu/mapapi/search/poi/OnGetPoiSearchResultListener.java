/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.poi;

/**
 * Receives POI search results.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
