/*
 * Subclass of the viewpagerindicator IconPageIndicator that only forwards its two constructors, so
 * layouts can refer to it from this package.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 图标（圆点）指示器，即 viewpagerindicator 库的 IconPageIndicator。
 */
public class IconPageIndicator extends com.viewpagerindicator.IconPageIndicator {

    public IconPageIndicator(Context context) {
        super(context);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
