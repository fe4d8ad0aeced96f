/*
 * PopupWindow around a given content view, full width by wrap-content height unless sizes are
 * passed. It is focusable and outside-touchable with a transparent background drawable, so
 * touching outside the content dismisses it.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹出窗口：显示传入的内容View，点击外部消失。
 */
public class PopWindow extends PopupWindow {

    public PopWindow(Activity context, View contentView) {
        this(context, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopWindow(Activity context, View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Applies the flags set above to the window.
        update();
    }
}
