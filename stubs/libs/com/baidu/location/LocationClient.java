/* Stand-in for the Baidu location SDK (com.baidu.location): the members this app calls; no fix unless a test provides one. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A location client with no positioning of its own. start() and requestLocation() post the fix
 * given to {@link #setTestLocation(BDLocation)} to the registered listeners on the main thread,
 * one fix per call; with a scan span of 1000 ms or more, as the SDK does, a started client also
 * posts the fix set at that time every span until stopped. With no fix set, listeners are not
 * called.
 */
public class LocationClient {
    private static volatile BDLocation sTestLocation;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    /**
     * The fix every client reports from now on; null for none (the default).
     */
    public static void setTestLocation(BDLocation location) {
        sTestLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        mStarted = true;
        deliver();
        scheduleScan();
    }

    public void stop() {
        mStarted = false;
        MAIN.removeCallbacks(mNextScan);
    }

    /** The next fix of a client that scans; it stops with the client. */
    private final Runnable mNextScan = new Runnable() {
        @Override
        public void run() {
            if (mStarted) {
                deliver();
                scheduleScan();
            }
        }
    };

    private void scheduleScan() {
        MAIN.removeCallbacks(mNextScan);
        if (mOption.getScanSpan() >= 1000) {
            MAIN.postDelayed(mNextScan, mOption.getScanSpan());
        }
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Asks for one more fix while started; 0 when asked, 6 when not started.
     */
    public int requestLocation() {
        if (!mStarted) {
            return 6;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        final BDLocation location = sTestLocation;
        if (location == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                for (BDLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
