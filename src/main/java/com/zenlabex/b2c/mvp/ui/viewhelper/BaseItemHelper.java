/*
 * Base class for list item helpers that send HTTP requests and load images. Subclasses build a
 * request, pass it to doHttpRequest with a request id, and override onSucceed and onFailed, which
 * do nothing here, to handle replies by that id.
 */
package com.zenlabex.b2c.mvp.ui.viewhelper;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class BaseItemHelper implements HttpListener<BaseEntity>{

    protected Context _context;

    public BaseItemHelper(Context context) {
        _context = context;
    }

    public Context getContext() {
        return _context;
    }

    /**
     * 加载图片
     */
    protected void loadImage(ImageView imageview, String url) {
        Glide.with(_context).load(url).into(imageview);
    }

    protected void doHttpRequest(int what, Request request, boolean cancelSign, boolean isLoading) {
        if (!NetworkUtils.isConnected()) {
            // A subclass can return false from onNetWorkListener for a given request id to skip
            // the offline toast. Either way the request is dropped and no callback fires.
            if (onNetWorkListener(what))
                ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // Queues the request with the application context rather than _context.
        CallServer.getRequestInstance().addRequest(WEApplication.getInstance(), what, request, this, cancelSign, isLoading, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
    }

    protected boolean onNetWorkListener(int what) {
        return true;
    }
}
