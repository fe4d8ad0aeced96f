/*
 * WebView with a thin horizontal ProgressBar added as a child at its top-left. Callers report load
 * progress through setProgress. Values below 100 show the bar and set its level; 100 or more hides
 * it until a lower value arrives again.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView，进度由 setProgress 驱动（通常在 WebChromeClient.onProgressChanged 中调用）。
 */
public class ProgressWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Height is 3dp in pixels, so density 2 gives 6px. The four-argument LayoutParams are
        // WebView's absolute-position params, placing the bar at x 0, y 0.
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        mProgressBar.setMax(100);
        addView(mProgressBar);
    }

    public void setProgress(int progress) {
        // Any value of 100 or more counts as finished.
        if (progress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(progress);
        }
    }
}
