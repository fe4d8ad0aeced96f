/* Stand-in for EaseUI 3.x (com.hyphenate.easeui): the members this app calls, on the in-memory IM stand-in. */
package com.hyphenate.easeui.utils;

import android.os.Environment;

/**
 * Small helpers.
 */
public class EaseCommonUtils {

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
