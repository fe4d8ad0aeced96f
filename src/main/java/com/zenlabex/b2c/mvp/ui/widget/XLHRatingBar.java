/*
 * Row of five CheckBox stars. Clicking star n (counting from 1) checks the first n stars, clears
 * the rest and reports n to the optional listener. setCountSelected clamps the value and updates
 * the checks without calling the listener.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * 星级评分控件：一排星星，点击第 n 颗选中前 n 颗，并回调选中数量。
 */
public class XLHRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    private static final int STAR_NUM = 5;

    private int countSelected = 0;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_NUM; i++) {
            final int index = i;
            CheckBox star = new CheckBox(context);
            // A CheckBox toggles itself before this listener runs, and setCountSelected then
            // overwrites that state. So clicking the highest checked star leaves it checked.
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(index + 1);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onChange(countSelected);
                    }
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int count) {
        // Clamped to 0..5, so 7 shows five stars and -1 shows none.
        countSelected = Math.max(0, Math.min(STAR_NUM, count));
        for (int i = 0; i < getChildCount(); i++) {
            ((CheckBox) getChildAt(i)).setChecked(i < countSelected);
        }
    }
}
