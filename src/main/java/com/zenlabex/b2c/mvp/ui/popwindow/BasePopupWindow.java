/*
 * Wraps an Android PopupWindow around a layout inflated from the owning Activity and dims that
 * Activity's window while the popup shows. Every show* method sets the window alpha when
 * isShowBack is true, then places the popup. Any dismissal, through dismiss() or directly on
 * popupWindow, runs the dismiss listener, which restores full alpha and calls closePager. Helper
 * methods look up child views by id and quietly skip ids that are not found.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

public class BasePopupWindow {
    protected PopupWindow popupWindow;
    protected View view;
    /**
     * Also used for later dims and keyboard calls; update(Context) can replace it.
     */
    protected Activity mActivity;
    private View.OnClickListener mOnClickListener;
    /**
     * When false, no show or dismiss path touches the window alpha.
     */
    private boolean isShowBack = true;
    /**
     * One-shot switch: false suppresses the next close callback only, after which closePager
     * resets it to true.
     */
    private boolean isValid = true;//控制回调

    /**
     * Besides setting the alpha, this adds FLAG_DIM_BEHIND, which dimBackground never does.
     */
    protected void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    public BasePopupWindow(Context mContext, int layoutId) {
        this(mContext, layoutId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context mContext, int layoutId, int popWidth, int popHeight) {
        // The Context must be an Activity, otherwise this cast throws ClassCastException.
        this.mActivity = (Activity) mContext;
        LayoutInflater inflater = mActivity.getLayoutInflater();
        view = inflater.inflate(layoutId, null, false);
        popupWindow = new PopupWindow(view, popWidth, popHeight);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Fires on every dismissal, including direct popupWindow.dismiss() calls that bypass
        // dismiss() below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isShowBack) setBackgroundAlpha(1f);
                closePager();
            }
        });
        popupWindow.setFocusable(true);
        //点击外部关闭
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    //设置外界是否可以点击消失
    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    //点击外界消失
    public void setOutsideTouchable(boolean focusable) {
        popupWindow.setOutsideTouchable(focusable);
    }

    /**
     * Only `to` is applied; `from` is ignored, so calling (1f, 0.5f) sets the window alpha to 0.5.
     */
    public void dimBackground(float from, float to) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = to;
        mActivity.getWindow().setAttributes(lp);

    }

    public void showAtTop(View view) {
        if (isShowBack) dimBackground(0.5f, 1f);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        update();
    }

    public void showAsDropDown(View view) {
        if (isShowBack) dimBackground(1f, 0.5f);
        popupWindow.showAsDropDown(view);
        update();
    }

    /**
     * Empty hook that subclasses may override; most show methods call it after showing,
     * showAtBottom before.
     */
    public void update() {
    }

    public void update(Context mContext) {
        this.mActivity = (Activity) mContext;
    }

    public void showAtCenter(View view) {
        if (isShowBack) dimBackground(1f, 0.5f);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        update();
    }

    public void showAsDropDown(View view, int xOff, int yOff) {
        if (isShowBack) dimBackground(1f, 0.5f);
        popupWindow.showAsDropDown(view, xOff, yOff);
        update();
    }

    //从底部出现
    public void showAtBottom(View view) {
        if (isShowBack) dimBackground(1f, 0.5f);
        update();
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Restores alpha to 1 before dismissing; the dismiss listener then sets it to 1 again through
     * setBackgroundAlpha.
     */
    public void dismiss() {
        if (isShowBack) dimBackground(0.5f, 1f);
        popupWindow.dismiss();
    }

    public View getView() {
        return view;
    }

    public void setOnClickListener(int id, View.OnClickListener onClickListener) {
        View v = view.findViewById(id);
        if (v == null)
            return;
        v.setOnClickListener(onClickListener);
    }

    /**
     * Example: after setOnClosePagerListener(false), the next close skips the callback and re-arms
     * it, so the close after that fires normally.
     */
    protected void closePager() {
        if (mOnClickListener != null && isValid) {
            mOnClickListener.onClick(view);
        } else {
            isValid = true;
        }
    }

    public void setOnClosePagerListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnClosePagerListener(boolean isValid) {
        this.isValid = isValid;
    }

    //设置文字
    public void setText(int viewId, String text) {
        View v = view.findViewById(viewId);
        if (v == null)
            return;
        if (v instanceof Button) {
            ((Button) v).setText(text);
        } else if (v instanceof TextView) {
            ((TextView) v).setText(text);
        } else if (v instanceof EditText) {
            ((EditText) v).setText(text);
        }
    }

    //设置文字
    public void setText(int viewId, int stringId) {
        View v = view.findViewById(viewId);
        if (v == null)
            return;
        if (v instanceof Button) {
            ((Button) v).setText(stringId);
        } else if (v instanceof TextView) {
            ((TextView) v).setText(stringId);
        } else if (v instanceof EditText) {
            ((EditText) v).setText(stringId);
        }
    }

    public void setVisibility(int viewId, int visibility) {
        View v = view.findViewById(viewId);
        if (v == null)
            return;
        v.setVisibility(visibility);
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public BasePopupWindow setIsShowBack(boolean isShowBack) {
        this.isShowBack = isShowBack;
        return this;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * The token comes from the given view, so that view must be attached to a window.
     */
    protected void hideSoftKeyboard(View view) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
