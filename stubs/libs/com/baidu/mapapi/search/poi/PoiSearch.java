/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * A POI search with no data of its own: searchInCity answers, later on the main thread, with the
 * places given to {@link #setTestPois(List)} (none when none are set, the default).
 */
public class PoiSearch {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile List<PoiInfo> sTestPois;
    private OnGetPoiSearchResultListener mListener;

    /**
     * The places every search finds from now on; null for none.
     */
    public static void setTestPois(List<PoiInfo> pois) {
        sTestPois = pois;
    }

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final List<PoiInfo> pois = sTestPois;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(new PoiResult(pois));
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
