/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    /** Logs msg at error level, tagged with the calling class's simple name. */
    public static void e(Object msg) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        Log.e(tag, String.valueOf(msg));
    }
}
