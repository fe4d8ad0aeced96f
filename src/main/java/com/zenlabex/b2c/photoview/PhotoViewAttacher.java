/*
 * Handles touch on a PhotoView by drawing it through two matrices: a base matrix that fits the
 * drawable, centred, inside the padded view, followed by a supplementary matrix that holds only
 * the user's zoom and pan. onTouch feeds each event to the scale detector and then the gesture
 * detector. Pinch, scroll and double tap edit mSuppMatrix and then call checkAndDisplay, which
 * corrects the translation and hands the product of the two matrices to applyMatrix. update must
 * run once the drawable and view size are known; it rebuilds the base and clears any zoom.
 */
package com.zenlabex.b2c.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * PhotoView 的手势处理：图片先按比例居中显示，双指缩放（1 倍到最大倍数）、拖动、双击放大/还原，单击回调 OnViewTapListener。
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    /**
     * Fired only for a confirmed single tap, not the first tap of a double tap, with the event's
     * coordinates in view pixels.
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final PhotoView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Only postScale and postTranslate are ever applied here, so its x scale is the zoom relative
     * to the fitted size (1 means fitted).
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * One instance reused by every getDrawMatrix call, so applyMatrix always receives this same
     * object.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Scratch buffer for getValues, so getScale allocates nothing per gesture event.
     */
    private final float[] mValues = new float[9];
    private float mMaxScale = 3.0f;
    private OnViewTapListener mViewTapListener;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoViewAttacher(PhotoView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Lets the pinch act only when it grows below the maximum or shrinks above 1; at
                // scale 3 with max 3, factor 1.1 is ignored, and at scale 1, factor 0.9 is
                // ignored.
                if ((scale < mMaxScale || factor < 1f) && (scale > 1f || factor > 1f)) {
                    // Clamps the result: scale 2.8 times factor 1.2 gives 3.36, clamped to 3, so
                    // the matrix is post-scaled by 3/2.8 about the fingers' focus point, which
                    // stays fixed on screen.
                    float target = Math.max(1f, Math.min(mMaxScale, scale * factor));
                    mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplay();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops a two-finger pinch from also panning the image.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the image with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplay();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mViewTapListener != null) {
                    mViewTapListener.onViewTap(mImageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Toggles the zoom: any scale below the maximum jumps to it, and the maximum
                // returns to 1; at 1.5 with max 3 this post-scales by 2 about the tap point.
                float target = scale < mMaxScale ? mMaxScale : 1f;
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                checkAndDisplay();
                return true;
            }
        });
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a drawable the event is not consumed, so it passes on to other handlers.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // At each finger down, the parent may intercept the gesture only while the image is at
            // fitted size; once zoomed in, drags stay with this view.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        boolean handled = mScaleDetector.onTouchEvent(event);
        // The gesture detector is called first in the expression, so short-circuiting can never
        // keep an event from it.
        handled = mGestureDetector.onTouchEvent(event) || handled;
        return handled;
    }

    /**
     * 图片或控件尺寸变化后重新计算初始（居中适配）矩阵，并清除缩放。
     */
    public void update() {
        Drawable d = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Zero sizes or a missing drawable leave the base matrix as identity. Example: a 2000×1000
        // image in a 1000×1000 area is scaled by 0.5 to 1000×500 and shifted down 250 to centre
        // it.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // The supplementary matrix was reset just above, so the image shows at fitted size again.
        mImageView.applyMatrix(getDrawMatrix());
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private Matrix getDrawMatrix() {
        // Base first, then supplementary, so the user's scale and pan act in view pixels, where
        // gesture focus points are measured.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * 限制拖动范围：图片比控件小时居中，比控件大时边缘不离开控件。
     */
    private void checkAndDisplay() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return;
        }
        // The drawable's bounds, mapped into view coordinates by the current draw matrix.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        float viewWidth = mImageView.getWidth();
        float viewHeight = mImageView.getHeight();
        float dx = 0;
        float dy = 0;
        // If the image fits vertically it is centred: view height 1000 and rect 250..750 give dy =
        // 250 − 250 = 0. If it is taller, an edge that has moved inward is pulled back: top at 40
        // gives dy = −40.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction goes into the supplementary matrix, so later gestures start from the
        // corrected position.
        mSuppMatrix.postTranslate(dx, dy);
        mImageView.applyMatrix(getDrawMatrix());
    }
}
