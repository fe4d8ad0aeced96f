/* Stand-in for EasyPopup (com.zyyoona7.popup): the members this app calls, doing the real work. */
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up builder-style: create(), the setters, then apply(). With background dim on,
 * the activity behind is darkened while the popup shows.
 */
public class EasyPopup {

    private static final float DIM_VALUE = 0.7f;

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private boolean mFocusAndOutsideEnable;
    private boolean isBackgroundDim;
    private ColorDrawable mDimDrawable;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.mContext = context;
        this.mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.mWidth = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.mHeight = height;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.mAnimationStyle = animationStyle;
        return this;
    }

    /** Focusable, and a touch outside dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean isDim) {
        this.isBackgroundDim = isDim;
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != 0) mPopupWindow.setAnimationStyle(mAnimationStyle);
        if (mFocusAndOutsideEnable) {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.<T>findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) return;
        applyDim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    private void applyDim() {
        if (!isBackgroundDim || !(mContext instanceof Activity) || mDimDrawable != null) return;
        ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        mDimDrawable = new ColorDrawable(Color.BLACK);
        mDimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDimDrawable.setAlpha((int) (255 * DIM_VALUE));
        root.getOverlay().add(mDimDrawable);
    }

    private void clearDim() {
        if (mDimDrawable == null) return;
        ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        root.getOverlay().remove(mDimDrawable);
        mDimDrawable = null;
    }
}
