/*
 * Reads boolean settings from the app's private "tos_config" preferences file, returning defValue
 * when the key is absent.
 */
package com.zenlabex.b2c.app.utils;

import android.content.Context;

/**
 * SharedPreferences 读写
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "tos_config";

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
