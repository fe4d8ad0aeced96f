/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): the members this app calls; searches answer with what a test provides, else with no result. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/**
 * A geocoder with no data of its own: reverseGeoCode answers, later on the main thread, to the
 * listener set by then, with the address given to {@link #setTestAddress(String)} (empty when
 * none is set, the default).
 */
public class GeoCoder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String sTestAddress;
    private OnGetGeoCoderResultListener mListener;

    /**
     * The address every reverse geocode answers from now on; null for none.
     */
    public static void setTestAddress(String address) {
        sTestAddress = address;
    }

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final String address = sTestAddress;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location, address));
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
