/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    private RegexUtils() {
    }

    /** 1 followed by ten digits. */
    public static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";
    /** A fixed-line number: 0, a 2-3 digit area code, an optional - or space, 7-8 digits. */
    public static final String REGEX_TEL = "^0\\d{2,3}[- ]?\\d{7,8}";
    /** An 18-place resident identity card number. */
    public static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
    /** Chinese characters only. */
    public static final String REGEX_ZH = "^[\\u4e00-\\u9fa5]+$";

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(REGEX_MOBILE_SIMPLE, input);
    }

    public static boolean isTel(CharSequence input) {
        return isMatch(REGEX_TEL, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return isMatch(REGEX_ID_CARD18, input);
    }

    public static boolean isZh(CharSequence input) {
        return isMatch(REGEX_ZH, input);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
