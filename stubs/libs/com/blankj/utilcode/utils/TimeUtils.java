/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private TimeUtils() {
    }

    /** The pattern used where none is given. */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Parses a "yyyy-MM-dd HH:mm:ss" time; -1 if it does not parse. */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowTimeDate() {
        return new Date();
    }

    /** The distance between now and millis (either way), in whole units. */
    public static long getTimeSpanByNow(long millis, ConstUtils.TimeUnit unit) {
        long span = Math.abs(System.currentTimeMillis() - millis);
        switch (unit) {
            case SEC:
                return span / ConstUtils.SEC;
            case MIN:
                return span / ConstUtils.MIN;
            case HOUR:
                return span / ConstUtils.HOUR;
            case DAY:
                return span / ConstUtils.DAY;
            default:
                return span;
        }
    }

    /**
     * 刚刚 under a second, "n秒前", "n分钟前" under an hour, then 今天HH:mm, 昨天HH:mm, or yyyy-MM-dd;
     * a time in the future is printed in full.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long now = System.currentTimeMillis();
        long span = now - millis;
        if (span < 0) return String.format("%tc", millis);
        if (span < 1000) {
            return "刚刚";
        } else if (span < ConstUtils.MIN) {
            return String.format(Locale.getDefault(), "%d秒前", span / ConstUtils.SEC);
        } else if (span < ConstUtils.HOUR) {
            return String.format(Locale.getDefault(), "%d分钟前", span / ConstUtils.MIN);
        }
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long wee = cal.getTimeInMillis();
        if (millis >= wee) {
            return String.format("今天%tR", millis);
        } else if (millis >= wee - ConstUtils.DAY) {
            return String.format("昨天%tR", millis);
        } else {
            return String.format("%tF", millis);
        }
    }
}
