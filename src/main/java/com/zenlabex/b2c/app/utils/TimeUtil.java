package com.zenlabex.b2c.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class TimeUtil {

    /**
     * Date patterns, named by their shape.
     */
    public enum format {
        time_19("yyyy-MM-dd HH:mm:ss"),
        time_16("yyyy-MM-dd HH:mm"),
        time_10("yyyy-MM-dd"),
        time_HH_mm("HH:mm"),
        time_point_16("yyyy.MM.dd HH:mm"),
        time_point_10("yyyy.MM.dd"),
        time_point_M_dd("M.dd");

        private final String pattern;

        format(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    /**
     * Parses the text with the given pattern; text that does not match gives null.
     */
    public static Date string2Date(String time, format from) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(from.getPattern(), Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringDate(Date date, format to) {
        return new SimpleDateFormat(to.getPattern(), Locale.CHINA).format(date);
    }

    /**
     * Re-formats a date string from one pattern to another; text that does not parse is shown as
     * it is.
     */
    public static String getStringDate(String time, format from, format to) {
        Date date = string2Date(time, from);
        return date == null ? time : getStringDate(date, to);
    }

    /**
     * How long ago the time was: 刚刚, N分钟前, N小时前, N天前, and the date after a month.
     */
    public static String getTimeAgo(long timeMillis) {
        long diff = System.currentTimeMillis() - timeMillis;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return getStringDate(new Date(timeMillis), format.time_10);
    }
}
