/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    private FileUtils() {
    }

    /** The file at filePath; null for a blank path. */
    public static File getFileByPath(String filePath) {
        return StringUtils.isSpace(filePath) ? null : new File(filePath);
    }

    /** The length in bytes; -1 if there is no such file. */
    public static long getFileLength(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null || !file.isFile()) return -1;
        return file.length();
    }

    /** The length in a fitting unit, e.g. "1.500KB"; "" if there is no such file. */
    public static String getFileSize(String filePath) {
        long len = getFileLength(filePath);
        if (len == -1) return "";
        if (len < 1024) {
            return String.format(Locale.getDefault(), "%.3fB", (double) len);
        } else if (len < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fKB", (double) len / 1024);
        } else if (len < 1024 * 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.3fMB", (double) len / (1024 * 1024));
        }
        return String.format(Locale.getDefault(), "%.3fGB", (double) len / (1024 * 1024 * 1024));
    }
}
