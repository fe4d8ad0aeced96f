/*
 * Converts dp to pixels using the screen density.
 */
package com.zenlabex.b2c.app.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 1.5 dp at density 3.0 gives 4.5 + 0.5 =
        // 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
