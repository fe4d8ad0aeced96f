/*
 * Wraps each queued request. An optional loading dialog is shown in onStart and dismissed in
 * onFinish. Before a success reaches HttpListener, it checks the HTTP code and the parsed
 * BaseEntity. A missing body or a code other than 200 or 304 is sent down the failure path
 * instead. On failure it maps NoHttp exception types to a toast message and turns a 502 into a
 * ServerError before calling back.
 */
package com.zenlabex.b2c.nohttp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.ServerError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.yolanda.nohttp.rest.RestResponse;

import java.net.ProtocolException;

/**
 * 网络请求回调监听类
 *
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    private static final String TAG = "HttpResponseListener";

    private Context mContext;
    private Request<T> mRequest;
    private HttpListener<T> mCallBack;
    private Dialog mDialog;

    public HttpResponseListener(Context context, Request<T> request, HttpListener<T> callBack, boolean canCancel, boolean isLoading) {
        this.mContext = context;
        this.mRequest = request;
        this.mCallBack = callBack;
        // If the context is null or no dialog is requested, mDialog stays null, and onStart and
        // onFinish then do nothing.
        if (context == null || !isLoading) return;

        mDialog = new Dialog(mContext, R.style.TranslucentTheme);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This runs only when canCancel allowed the dialog to be dismissed, for example
                // with the back key. The request is then cancelled as well.
                mRequest.cancel();
                ToastUtils.showShortToast("请求已取消");
            }
        });
        mDialog.setCancelable(canCancel);
        LinearLayout loadView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_wait_dialog, null);
        ImageView loadingView = (ImageView) loadView.findViewById(R.id.iv_wait);
        Animation loadingAnimation;
        loadingAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_common_rotate);
        // A linear interpolator keeps the spinner turning at a steady speed, instead of easing in
        // and out on each turn.
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(loadingAnimation);
        mDialog.setContentView(loadView);
    }

    @Override
    public void onStart(int what) {
        // The isShowing check stops the dialog from being shown twice for the same request.
        if (mDialog != null && !mDialog.isShowing())
            mDialog.show();
    }

    @Override
    public void onSucceed(int what, Response<T> response) {

        Log.d(TAG, "HttpResponseListener.onSucceed.url: " + response.request().url());
        // The success log shows the parameter keys and only a count of values, while onFailed logs
        // the values themselves.
        Log.d(TAG, "HttpResponseListener.onSucceed.keySet: " + response.request().getParamKeyValues().keySet());
        Log.d(TAG, "HttpResponseListener.onSucceed.valueCount: " + response.request().getParamKeyValues().values().size());
        Log.d(TAG, "HttpResponseListener.onSucceed.responseCode: " + response.responseCode());
        Log.d(TAG, "HttpResponseListener.onSucceed.responseBody: " + (response.get() == null ? "null" : response.get().getClass().getSimpleName()));

        if (mCallBack != null) {
            int responseCode = response.responseCode();
            // The body is cast to BaseEntity, so T must be BaseEntity or a subclass of it; any
            // other type throws ClassCastException here.
            BaseEntity data=(BaseEntity)response.get();

            // 200 and 304 are the only codes accepted. Example: a 500 whose body still parsed is
            // treated as a parse failure.
            if (data==null||(responseCode != 200 && responseCode != 304) ) {
                String msg = "解析错误";

                // The copy keeps the request, cache flag, headers and timing, but drops the
                // result. Routing it through this class's onFailed also shows the toast and
                // applies the 502 check.
                Response<T> errorResponse = new RestResponse<>(response.request(), response.isFromCache(), response.getHeaders(), null, response.getNetworkMillis(), new ParseError(msg));
                onFailed(what, errorResponse);
            } else {
                // 登录失效：清除用户信息并跳转登录页
                if("1001".equals(data.status)){
                    // Status "1001" means the login is no longer valid. The saved user is cleared,
                    // the change is synced, and the app goes to the login page.
                    ToastUtils.showShortToast(data.message);
                    TosUserInfo.getInstance().clear();
                    TosUserInfo.getInstance().sync();
                    Navigation.goLoginPage(mContext);

                }
                // onSucceed is still called after the "1001" handling, so callers must check
                // data.status themselves.
                mCallBack.onSucceed(what, response,response.get());
            }
        }
    }

    @Override
    public void onFailed(int what, Response<T> response) {

        Log.e(TAG, "HttpResponseListener.onFailed.url: " + response.request().url());
        Log.e(TAG, "HttpResponseListener.onFailed.keySet: " + response.request().getParamKeyValues().keySet());
        Log.e(TAG, "HttpResponseListener.onFailed.values: " + response.request().getParamKeyValues().values());
        Log.e(TAG, "HttpResponseListener.onFailed.responseCode: " + response.responseCode());
        Log.e(TAG, "HttpResponseListener.onFailed.getException: " + response.getException());

        // This default message stays for any other exception type or a null exception. The
        // ParseError branch sets the same text.
        String msg = "服务器开小差了";
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {
            msg = "网络错误";
        } else if (exception instanceof TimeoutError) {
            msg = "请求超时";
        } else if (exception instanceof UnKnownHostError) {
            msg = "未发现指定服务器";
        } else if (exception instanceof URLError) {
            msg = "Url错误";
        } else if (exception instanceof NotFoundCacheError) {
            msg = "未找到缓存";
        } else if (exception instanceof ProtocolException) {
            msg = "系统不支持的请求方法";
        } else if (exception instanceof ParseError) {
            msg = "服务器开小差了";
        }

        // The toast is shown on every failure, even when there is no callback.
        ToastUtils.showShortToast(msg);

        if (mCallBack != null) {
            // A 502 is passed on as a copy with a null result and a ServerError. Any other failure
            // is forwarded unchanged.
            if (response.responseCode() == 502) {
                Response<T> errorResponse =
                        new RestResponse<>(response.request(),
                                response.isFromCache(),
                                response.getHeaders(),
                                null,
                                response.getNetworkMillis(),
                                new ServerError("服务器错误"));
                mCallBack.onFailed(what, errorResponse);
            } else {
                mCallBack.onFailed(what, response);
            }
        }
    }

    @Override
    public void onFinish(int what) {
        // NoHttp calls onFinish after either outcome, so the dialog closes whether the request
        // succeeded or failed.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }
}
