/*
 * Dialog base that inflates a layout by resource id, binds ButterKnife fields on this instance to
 * it and sets it as the content. It sends HTTP requests through the shared CallServer with itself
 * as the listener. Subclasses override onSucceed, onFailed and onClick; unlike the activity base,
 * it always shows a toast when offline.
 */
package com.zenlabex.b2c.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * Example  扩展基类Dialog
 */
public class BaseDialog extends Dialog implements View.OnClickListener, HttpListener<BaseEntity> {

    private Context mContext;

    public BaseDialog(Context context, int style, int id) {
        super(context, style);
        // The order matters: initData must set mContext before initView inflates with it.
        initData(context);
        initView(id);
        initListener();
    }

    /**
     * 初始化视图
     */
    private void initView(int id) {
        // The layout is inflated with a null parent, so the root's layout_* attributes in the XML
        // have no parent to apply to.
        View view = LayoutInflater.from(mContext).inflate(id, null);
        // Binding happens before setContentView, so fields annotated in subclasses are filled from
        // this inflated view.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    /**
     * 初始化数据
     */
    private void initData(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Only Request<BaseEntity> is accepted, because this dialog is the listener. When offline,
     * nothing is sent and no callback fires.
     */
    protected void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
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
