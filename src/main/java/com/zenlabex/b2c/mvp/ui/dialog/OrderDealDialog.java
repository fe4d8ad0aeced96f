/*
 * Shows the project agreement page in a dialog and records on the server that the user agreed.
 * Creation binds the views, loads the page once and wires the agree area. Each show() locks that
 * area for a 15-second countdown, and the countdown unlocks it when it finishes. Tapping the agree
 * area posts a request tagged 1, and the HTTP callbacks route the reply back here. A status of
 * "200" marks the project agreement as read in the shared user info, notifies the data-change
 * listener and closes the dialog; any other status shows the server's message.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TimeCountUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * 项目协议弹窗
 */

public class OrderDealDialog extends Dialog implements HttpListener<BaseEntity> {
    @BindView(R.id.wv_deal)
    WebView wv_deal;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    @BindView(R.id.tv_time_1)
    TextView tv_time_1;
    @BindView(R.id.tv_time_2)
    TextView tv_time_2;
    @BindView(R.id.tv_time_3)
    TextView tv_time_3;

    private Context mContext;
    private TimeCountUtils mCountUtils;

    public OrderDealDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        ll_agree.setClickable(false);
        ll_agree.setBackgroundResource(R.drawable.shape_common_gray_bg);
        tv_time_1.setVisibility(View.VISIBLE);
        tv_time_3.setVisibility(View.VISIBLE);
        // The countdown helper gets tv_time_2 together with a 15000 ms span and a 1000 ms step.
        // This override keeps the helper's own finish step, then re-enables the agree area and
        // hides the two labels around the counter.
        mCountUtils = new TimeCountUtils(15000, 1000, "", "", tv_time_2) {
            @Override
            public void onFinish() {
                super.onFinish();
                ll_agree.setClickable(true);
                ll_agree.setBackgroundResource(R.drawable.shape_common_orange_bg);
                tv_time_1.setVisibility(View.INVISIBLE);
                tv_time_3.setVisibility(View.INVISIBLE);
            }
        };
        mCountUtils.start();
    }

    @Override
    public void dismiss() {
        // Cancelling and dropping the helper keeps its finish step from changing the views after
        // the dialog closes; the next show() builds a new one.
        super.dismiss();
        if (mCountUtils != null) {
            mCountUtils.cancel();
            mCountUtils = null;
        }
    }

    private void initListener() {
        ll_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postAgreeDealRequest();
            }
        });
    }

    private void initData() {
        // The page loads only once, at creation, and is not reloaded when the dialog is shown
        // again.
        wv_deal.loadUrl("https://interface.platform.example/tos-server/app_project_agreement.html");
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_deal, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    private void postAgreeDealRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postAgreeDealUrl(),
                RequestMethod.POST, BaseEntity.class);
        // 请求的flag表明是那个请求
        doHttpRequest(1, request, false, false);
    }

    private void parseAgreeDealResult() {
        TosUserInfo.getInstance().setProjectOrderAgreementReadStatus(1);
        // The data-change listener is called without a null check, so it must be registered before
        // the user can agree.
        mOnDataChangeListener.onDataChange();
        dismiss();
    }

    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // With no connection the request is never queued and only a short toast appears. Otherwise
        // the dialog passes itself as listener, so the reply returns to onSucceed or onFailed
        // carrying the same what value.
        if (NetworkUtils.isConnected())
            CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
        else
            ToastUtils.showShortToast("网络未连接，请检查网络");
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        if (what == 1) {
            if ("200".equals(result.status)) {
                // 请求成功
                parseAgreeDealResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // A transport failure is only logged; the dialog stays open and the agree area stays
        // enabled for another try.
        if (what == 1)
            Logger.e(response.getException(), "onFailed");
    }

    public interface OnDataChangeListener {
        void onDataChange();
    }

    private OnDataChangeListener mOnDataChangeListener;

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        mOnDataChangeListener = listener;
    }
}
