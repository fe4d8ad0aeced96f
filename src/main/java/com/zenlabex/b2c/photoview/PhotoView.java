/*
 * ImageView that fixes its scale type to MATRIX and hands gesture handling to a PhotoViewAttacher
 * created in the constructor. setMaxScale and setOnViewTapListener pass straight to the attacher.
 * A new drawable, or a frame that actually changed, calls the attacher's update. applyMatrix lets
 * package code set the image matrix through the superclass.
 */
package com.zenlabex.b2c.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动、双击放大的ImageView，手势由 PhotoViewAttacher 处理。
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setMaxScale(float maxScale) {
        mAttacher.setMaxScale(maxScale);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mAttacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The null check matters because the ImageView constructor can call setImageDrawable, for
        // example for a src attribute, before mAttacher is assigned.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real size or position change triggers an update, and never before the attacher
        // exists.
        if (changed && mAttacher != null) {
            mAttacher.update();
        }
        return changed;
    }

    /**
     * Package-private, and it goes through the superclass setter directly.
     */
    void applyMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
    }
}
