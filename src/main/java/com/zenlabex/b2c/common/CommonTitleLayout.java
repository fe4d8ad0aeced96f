/*
 * Wraps a shared title bar in an Activity, looking up its views once and exposing setters for the
 * title text, right text, icons, click listeners and backgrounds. Each setter returns this, so
 * calls can be chained. Listener setters attach only to views that are already visible, so the
 * matching image setter has to be called first.
 */
package com.zenlabex.b2c.common;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlabex.b2c.R;

/**
 * Example 通用标题基类
 */
public class CommonTitleLayout {

    private LinearLayout mRootView;
    private RelativeLayout rl_title;
    private ImageView iv_left;
    private ImageView iv_right;
    private TextView tv_title;
    private TextView tv_title_white;
    private TextView tv_right;

    public CommonTitleLayout(Activity activity) {
        // Build this after setContentView. The children are looked up inside rl_title, so a layout
        // without R.id.rl_title throws on the next line.
        mRootView = (LinearLayout) activity.findViewById(R.id.ll_title);
        rl_title = (RelativeLayout) activity.findViewById(R.id.rl_title);
        iv_left = (ImageView) rl_title.findViewById(R.id.iv_left);
        iv_right = (ImageView) rl_title.findViewById(R.id.iv_right);
        tv_title = (TextView) rl_title.findViewById(R.id.tv_title);
        tv_right = (TextView) rl_title.findViewById(R.id.tv_right);
        tv_title_white = (TextView) rl_title.findViewById(R.id.tv_title_white);
    }

    /**
     * setTitleText
     *
     * @param text <code>"ddd"<code/>
     */
    public CommonTitleLayout setTitleText(String text) {
        // A null title is mapped to an empty string, so the title is cleared.
        if (text == null) {
            tv_title.setText("");
        } else {
            tv_title.setText(text);
        }
        return this;
    }

    /**
     * setTitleTextWhite
     *
     * @param text <code>"ddd"<code/>
     */
    public CommonTitleLayout setTitleTextWhite(String text) {
        if (text == null) {
            tv_title_white.setText("");
        } else {
            tv_title_white.setText(text);
        }
        return this;
    }

    /**
     * 设置副标题文本
     */
    public CommonTitleLayout setRightText(String text) {
        if (text == null) {
            tv_right.setText("");
        } else {
            tv_right.setText(text);
        }
        return this;
    }

    /**
     * setRightTextStyle
     *
     * @param size  20f;
     * @param color R.color.color_cd1919;
     */
    public CommonTitleLayout setRightTextStyle(float size, int color) {
        // size goes to TextView.setTextSize(float), which reads it in sp. color is passed straight
        // to setTextColor, so it must be a resolved ARGB value, not a resource id like
        // R.color.color_cd1919.
        tv_right.setTextSize(size);
        tv_right.setTextColor(color);
        return this;
    }

    /**
     * setLeftImage
     *
     * @param id R.drawable.home_icon_left_selector;
     */
    public CommonTitleLayout setLeftImage(int id) {
        // An id of 0 or below hides the icon and setImageResource(0) clears it. For example,
        // setLeftImage(0) leaves iv_left GONE, and a later setLeftImageListener call attaches
        // nothing.
        iv_left.setVisibility(id > 0 ? View.VISIBLE : View.GONE);
        iv_left.setImageResource(id);
        return this;
    }

    /**
     * setRightImage
     *
     * @param id R.drawable.home_icon_right_selector;
     */
    public CommonTitleLayout setRightImage(int id) {
        // Same rule as setLeftImage, applied to iv_right.
        iv_right.setVisibility(id > 0 ? View.VISIBLE : View.GONE);
        iv_right.setImageResource(id);
        return this;
    }

    /**
     * 设置背景图片
     *
     * @param id R.drawable.home_blue_bg;
     */
    public CommonTitleLayout setBackground(int id) {
        // This sets the drawable on rl_title, whereas setBackgroundColor colours the outer
        // ll_title root.
        rl_title.setBackgroundResource(id);
        return this;
    }

    /**
     * setLeftImageListener
     *
     * @param listener image监听事件setOnClickListener
     */
    public CommonTitleLayout setLeftImageListener(View.OnClickListener listener) {
        // The listener is attached only if the icon is VISIBLE at call time; otherwise it is
        // dropped without notice.
        if (iv_left.getVisibility() == View.VISIBLE) {
            iv_left.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * setRightImageListener
     *
     * @param listener image监听setOnClickListener
     */
    public CommonTitleLayout setRightImageListener(View.OnClickListener listener) {
        if (iv_right.getVisibility() == View.VISIBLE) {
            iv_right.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * setRightTextListener
     *
     * @param listener text监听事件setOnClickListener
     */
    public CommonTitleLayout setRightTextListener(View.OnClickListener listener) {
        // This class never changes tv_right's visibility, so whether the listener attaches depends
        // on how the layout declares it.
        if (tv_right.getVisibility() == View.VISIBLE) {
            tv_right.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置背景色
     *
     * @param color 如：0xFF6A00
     */
    public CommonTitleLayout setBackgroundColor(int color) {
        // The int is ARGB: 0xFF6A00 has an alpha of 00 and draws fully transparent, while
        // 0xFFFF6A00 is the opaque form of that colour.
        mRootView.setBackgroundColor(color);
        return this;
    }
}
