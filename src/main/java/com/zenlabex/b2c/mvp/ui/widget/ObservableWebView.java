/*
 * WebView that forwards every scroll-position change to one optional listener, passing only the
 * new horizontal and vertical offsets.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动位置的WebView。
 */
public class ObservableWebView extends WebView {

    /**
     * Holds a single listener. Setting another replaces it, and null stops the callbacks.
     */
    private OnScrollChangeListener mOnScrollChangeListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the WebView's own scroll handling is done before the
        // listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(l, t);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t);
    }
}
