/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * A span such as "1天2小时3分钟" using at most precision units (天, 小时, 分钟, 秒, 毫秒), largest first;
     * null for a span or precision that is not positive.
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        if (millis <= 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        int[] unitLen = {ConstUtils.DAY, ConstUtils.HOUR, ConstUtils.MIN, ConstUtils.SEC, ConstUtils.MSEC};
        precision = Math.min(precision, 5);
        for (int i = 0; i < precision; i++) {
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }
}
