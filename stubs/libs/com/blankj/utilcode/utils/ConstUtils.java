/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

public class ConstUtils {

    private ConstUtils() {
    }

    /** Milliseconds in one unit. */
    public static final int MSEC = 1;
    public static final int SEC = 1000;
    public static final int MIN = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 86400000;

    public enum TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }
}
