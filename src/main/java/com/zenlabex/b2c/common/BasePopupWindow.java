/*
 * PopupWindow base that inflates a full-width, wrap-height layout, binds ButterKnife fields to it
 * and dims the host activity's window while shown. It dismisses on a touch released above the
 * R.id.ll_root child or on the back key, and restores full window alpha on dismiss. HTTP requests
 * go through the shared CallServer with the popup itself as the listener.
 */
package com.zenlabex.b2c.common;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * Example  扩展基类PopupWindow
 */
public class BasePopupWindow extends PopupWindow implements HttpListener<BaseEntity>, View.OnClickListener {

    protected static final String TAG = "Logger";
    protected View mView;
    protected Context mContext;
    protected Activity mActivity;

    /**
     * When true, showAtLocation dims the activity window to 0.5 alpha and dismiss restores 1.0. It
     * is read at both points, so turning it off while the popup is shown leaves the window dimmed
     * after dismiss.
     */
    protected boolean mShowBackground = true;

    public BasePopupWindow(Context context, int id) {
        // initData must run first, because initView inflates with mContext and initListener uses
        // mView.
        initData(context);
        initView(id);
        initListener();
    }

    private void initListener() {
        setFocusable(true);
        setOutsideTouchable(true);
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Every layout passed in must contain R.id.ll_root; otherwise findViewById returns
                // null and this line throws on the first touch.
                final int top = v.findViewById(R.id.ll_root).getTop();
                int y = (int) event.getY();
                // Only the release is checked. For example, with ll_root's top at 120, lifting a
                // finger at y=80 dismisses the popup, while at y=150 it stays open. getTop is
                // measured in ll_root's parent, so the comparison lines up when that parent is
                // mView.
                if (event.getAction() == MotionEvent.ACTION_UP && y < top) {
                    dismiss();
                }
                // Returning true consumes every touch delivered to the root view, including the
                // down that precedes the checked ACTION_UP.
                return true;
            }
        });
        // This lets the root view take focus, so the key listener below can receive the back key.
        mView.setFocusableInTouchMode(true);
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
                // This returns false even after dismissing, so the back event is not reported as
                // handled.
                return false;
            }
        });
    }

    private void initView(int id) {
        mView = LayoutInflater.from(mContext).inflate(id, null);
        ButterKnife.bind(this, mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高
        setAnimationStyle(R.style.PopupWindowAnimation);
        setContentView(mView);//设置视图
    }

    private void initData(Context context) {
        this.mContext = context;
        // The cast requires an Activity context; any other Context throws ClassCastException in
        // the constructor.
        mActivity = (Activity) context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only this overload dims the window. showAsDropDown is not overridden, so popups shown
        // that way keep full brightness, while dismiss still sets alpha to 1.0.
        super.showAtLocation(parent, gravity, x, y);
        if (mShowBackground) {
            setBackgroundAlpha(0.5f);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mShowBackground) {
            setBackgroundAlpha(1.0f);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // This changes the alpha of the activity's whole window, not of the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {

    }

    protected void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // When offline, nothing is sent, no callback fires and a toast is always shown.
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance().addRequest(
                    mContext, what, request, this, canCancel, showDialog, false);
        } else {
            ToastUtils.showShortToast("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {

    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {

    }
}
