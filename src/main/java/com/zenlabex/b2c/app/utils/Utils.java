/*
 * Static helpers that check a mobile number against a fixed pattern, focus a text field and raise
 * the soft keyboard on it, and read the installed version name.
 */
package com.zenlabex.b2c.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 手机号校验、软键盘、版本号
 */
public class Utils {

    /**
     * Compiled once and reused. The ^ and $ anchors together with matches() reject any extra
     * characters before or after the eleven digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean checkPhoneNumber(String phone) {
        // A null number counts as invalid instead of throwing.
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    public static void getFocusAndshowInputMethod(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, callers get an empty string instead of an exception.
            return "";
        }
    }
}
