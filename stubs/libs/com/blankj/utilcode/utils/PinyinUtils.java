/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

import java.nio.charset.Charset;

/**
 * Without the library's pinyin dictionary this gives initials only: a common Chinese character
 * (GB2312 level 1, which is ordered by pinyin) becomes the lowercase first letter of its reading,
 * found from the GB2312 code where each letter's block starts. Other characters are kept as they are.
 */
public class PinyinUtils {

    private PinyinUtils() {
    }

    private static final Charset GB2312 = Charset.forName("GB2312");
    /** First GB2312 code of each initial's block; the last entry ends level 1. */
    private static final int[] BLOCK_STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /** Each character of ccs as its pinyin initial where known (see above), else unchanged. */
    public static String ccs2Pinyin(String ccs) {
        if (ccs == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ccs.length(); i++) {
            char c = ccs.charAt(i);
            char initial = initialOf(c);
            sb.append(initial != 0 ? initial : c);
        }
        return sb.toString();
    }

    /** The first character of ccs2Pinyin(ccs); "#" if that is not a letter; null for a blank string. */
    public static String getPinyinFirstLetter(String ccs) {
        if (StringUtils.isSpace(ccs)) return null;
        char first = ccs2Pinyin(ccs.substring(0, 1)).charAt(0);
        return Character.isLetter(first) && first < 128 ? String.valueOf(first) : "#";
    }

    private static char initialOf(char c) {
        if (c < 128) return 0;
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) return 0;
        int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= BLOCK_STARTS[i] && code < BLOCK_STARTS[i + 1]) return INITIALS[i];
        }
        return 0;
    }
}
