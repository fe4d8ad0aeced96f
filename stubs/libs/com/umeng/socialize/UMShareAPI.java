/* Stand-in for Umeng share (com.umeng.socialize): the members this app calls; nothing is shared, a share reports onCancel. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The share API singleton; there is no share app to hear back from.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
