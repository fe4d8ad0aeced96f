/* Stand-in for AndroidUtilCode 1.3 (com.blankj.utilcode.utils): the members this app calls, doing the real work. */
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file named spName, private to the app.
 */
public class SPUtils {

    private SharedPreferences sp;

    public SPUtils(String spName) {
        sp = Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** The stored value; null if none. */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /** The stored value; -1 if none. */
    public long getLong(String key) {
        return sp.getLong(key, -1L);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
