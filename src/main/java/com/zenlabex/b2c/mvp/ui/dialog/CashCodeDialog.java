/*
 * Shows the user's phone number, asks the server to send a verification code, then submits the
 * entered code and notifies a listener when the server accepts it. Clicks on tv_code and tv_sure
 * start HTTP requests tagged 1 (send) and 2 (check). onSucceed routes each result by that tag.
 * After a send it starts the 60-second resend countdown; after a check it calls
 * OnConfirmClickListener and dismisses. Nothing is sent while offline, and transport failures are
 * only logged.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TimeCountUtils;
import com.zenlabex.b2c.app.utils.TosUtils;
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
 * 描述：提现验证码弹框
 */

public class CashCodeDialog extends Dialog implements View.OnClickListener, HttpListener<BaseEntity> {
    private Context mContext;
    TextView tv_numb;
    EditText et_code;
    TextView tv_code;
    TextView tv_sure;
    /**
     * Countdown that keeps tv_code disabled between sends; it is created in initData and started
     * only after the server accepts a send request.
     */
    private TimeCountUtils mCountUtils;
    /**
     * Optional; when it is null, a successful check just dismisses the dialog.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    public CashCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData and initListener use the fields that
        // ButterKnife.bind fills in.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_code.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    private void initData() {
        tv_numb.setText(TosUserInfo.getInstance().getMphone());
        // Runs for 60 000 ms and ticks every 1000 ms. Each tick shows whole seconds left, e.g.
        // 59400 ms remaining displays 59s. tv_code stays unclickable until onFinish restores its
        // label and color.
        mCountUtils = new TimeCountUtils(60 * 1000L, 1000L, "", "", tv_code) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_code.setClickable(false);
                tv_code.setText("已发送(" + millisUntilFinished / 1000 + "s)");
                TosUtils.setTextColor(mContext, tv_code, R.color.color_999999);
            }

            @Override
            public void onFinish() {
                tv_code.setClickable(true);
                tv_code.setText("获取验证码");
                TosUtils.setTextColor(mContext, tv_code, R.color.color_54A0EC);
            }
        };
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cash_code, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                postSendsCashCodeRequest();
                break;
            case R.id.tv_sure:
                String code = et_code.getText().toString().trim();
                // The input is trimmed, so a whitespace-only entry is rejected with a toast and no
                // request is made.
                if (code.length() == 0) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                postCheckCashCodeRequest(code);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void postSendsCashCodeRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postSendsCashCodeUrl(), RequestMethod.POST, BaseEntity.class);
        // Tag 1 selects the send branch in onSucceed and onFailed; the request is not cancelable
        // and shows no loading dialog.
        doHttpRequest(1, request, false, false);
    }

    private void parseSendsCashCodeResult() {
        ToastUtils.showShortToast("发送成功");
        mCountUtils.start();
    }

    /**
     * 确认验证码
     */
    private void postCheckCashCodeRequest(String code) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCheckCashCodeUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("code", code);
        // Tag 2 selects the check branch in onSucceed; the trimmed code is sent in the "code" form
        // field.
        doHttpRequest(2, request, false, false);
    }

    private void parseCheckCashCodeResult() {
        if (mOnConfirmClickListener != null) {
            mOnConfirmClickListener.onConfirmClick();
        }
        dismiss();
    }

    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // When offline, the request is dropped with a toast and this listener gets no callback, so
        // the countdown does not start.
        if (NetworkUtils.isConnected()) {
            CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
        } else {
            ToastUtils.showShortToast("网络未连接，请检查网络");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // Only status "200" counts as success; any other status shows the server's message as a
        // toast and leaves the dialog open.
        if (what == 1) {
            String status = baseEntity.status;
            if ("200".equals(status)) {
                parseSendsCashCodeResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            String status = baseEntity.status;
            if ("200".equals(status)) {
                parseCheckCashCodeResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Both tags are only logged, so the user sees no toast on a transport failure and tv_code
        // stays clickable.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

}
