package com.zenlabex.b2c.app.utils;

/**
 * 防止重复点击: a click within SPACE_TIME ms of the last accepted one counts as a double click.
 */
public class NoDoubleClickUtils {

    private static final long SPACE_TIME = 1000;
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
