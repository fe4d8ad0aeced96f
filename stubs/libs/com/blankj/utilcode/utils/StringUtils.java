/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null or only whitespace. */
    public static boolean isSpace(String s) {
        return s == null || s.trim().length() == 0;
    }
}
