/* Stand-in for Tencent MTA stats (com.tencent.stat): the members this app calls; records nothing. */
package com.tencent.stat;

import android.content.Context;

/**
 * Page and event statistics; nothing is recorded or sent.
 */
public class StatService {

    public static boolean startStatService(Context context, String appKey, String requiredMtaVersion) {
        return true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
