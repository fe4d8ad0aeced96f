/* Stand-in for CameraLibrary (com.cjt2325.cameralibrary): the members this app calls; a plain stand-in with no camera. */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * The camera view without a camera: it shows the tip and keeps the settings and listeners;
 * nothing is captured, so the listeners are never called.
 */
public class JCameraView extends FrameLayout {

    private final TextView mTipView;
    private ErrorListener errorLisenter;
    private JCameraListener jCameraLisenter;
    private int features;
    private int mediaQuality;
    private String saveVideoPath;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTipView = new TextView(context);
        addView(mTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setErrorLisenter(ErrorListener errorLisenter) {
        this.errorLisenter = errorLisenter;
    }

    public void setJCameraLisenter(JCameraListener jCameraLisenter) {
        this.jCameraLisenter = jCameraLisenter;
    }

    public void setTip(String tip) {
        mTipView.setText(tip);
    }

    /** 257 capture only, 258 record only, 259 both. */
    public void setFeatures(int state) {
        this.features = state;
    }

    /** Video bit rate. */
    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }
}
