/*
 * Runs the insurance step for an order. The user ticks a consent label and may open the insurance
 * terms page. On confirm, the dialog first asks the server whether identity details are on file,
 * then requests insurance for the stored order id. Requests are tagged 1 for the identity check
 * and 2 for insurance, and onSucceed dispatches on that tag. A result of 0 in either reply sends
 * the user to the upload-card page, and 1 moves the chain on, ending in goMapPage, which the
 * cancel label also calls directly. If the order id is left at 0, the chain stops after the
 * identity check.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class OrderInsureDialog extends Dialog implements HttpListener<BaseEntity>, View.OnClickListener {
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_insure)
    TextView tv_insure;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    private Context mContext;

    public interface OnInsureSuccessListener {
        void onInsureSuccess();
    }

    private OnInsureSuccessListener mOnInsureSuccessListener;

    public OrderInsureDialog(Context context, int themeResId) {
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

    private void initListener() {
        tv_agree.setOnClickListener(this);
        tv_insure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    private void initData() {

    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_insure, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }


    /**
     * Consent flag toggled by tv_agree. While it is false, confirm is refused with a toast, and
     * dismiss() clears it.
     */
    private boolean isAgree;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                if (isAgree) {
                    isAgree = false;
                    TosUtils.setCompoundDrawableLeft(mContext, tv_agree, R.mipmap.order_agreement_no);
                } else {
                    isAgree = true;
                    TosUtils.setCompoundDrawableLeft(mContext, tv_agree, R.mipmap.order_agreement_yes);
                }
                break;

            case R.id.tv_insure:
                Navigation.goWebViewPageWithID(mContext, "https://interface.platform.example/tos-server/safe_law.html", false, 4, "示例平台保险条款");
                break;

            case R.id.tv_cancel:
                // Cancel skips insurance but still runs goMapPage, so the listener fires just as
                // it does after a successful insurance.
                goMapPage();
                break;

            case R.id.tv_confirm:
                if (isAgree) {
                    getQueryServerInfoRequest();
                } else {
                    ToastUtils.showShortToast("请确认保险条款");
                }
                break;

            default:
                break;
        }
    }

    private int mOrderId;

    public void setOrderId(int id) {
        mOrderId = id;
    }

    private void goMapPage() {
        // An order id of 0 means none was set, and the step is skipped. Otherwise the id is
        // published through the MainActivity static field, location starts if MainActivity holds a
        // location helper, and the listener is told. The dialog does not dismiss itself here.
        if (mOrderId != 0) {
            MainActivity.mOrderId = mOrderId;
            if (MainActivity.mLocationUtils != null)
                MainActivity.mLocationUtils.startBDLocation();
            if (mOnInsureSuccessListener != null)
                mOnInsureSuccessListener.onInsureSuccess();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting the flag and the icon means every reopening starts unticked.
        isAgree = false;
        TosUtils.setCompoundDrawableLeft(mContext, tv_agree, R.mipmap.order_agreement_no);
    }

    /**
     * 保险之前
     */
    public void getQueryServerInfoRequest() {
        // 查询服务者是否提交实名认证/执照信息
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryServerInfoUrl(),
                RequestMethod.GET, BaseEntity.class);
        // 请求的flag表明是那个请求
        doHttpRequest(1, request, false, false);
    }

    private void parseQueryServerInfoResult(BaseEntity result) {
        // The reply's data must be text holding an integer, or Integer.parseInt throws. For
        // example, "1" leads on to the insurance request, "0" to the upload page, and any other
        // number does nothing.
        int status = Integer.parseInt(result.data.toString());
        if (status == 0) {
            // 请先完善身份信息
            ToastUtils.showShortToast("请先完善身份信息");
            Navigation.goUploadCardPage(mContext);
        } else if (status == 1) {
            // Without an order id there is nothing to insure, so the chain ends without a message.
            if (mOrderId == 0)
                return;
            postOrderInsureRequest(mOrderId);
        }
    }


    /**
     * 保险
     */
    private void postOrderInsureRequest(int id) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postOrderInsureUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("orderId", id);
        // 请求的flag表明是那个请求
        doHttpRequest(2, request, false, false);
    }

    private void parseOrderInsureResult(BaseEntity result) {
        // 保险之后
        int status = Integer.parseInt(result.data.toString());
        // This uses the same coding as the identity check: 0 sends the user to complete identity
        // details, and 1 means insured, which moves on to goMapPage.
        if (status == 0) {
            // 请先完善身份信息
            ToastUtils.showShortToast("请先完善身份信息");
            Navigation.goUploadCardPage(mContext);
        } else if (status == 1) {
            // 保险成功，此处跳转地图页面
            goMapPage();
        }
    }

    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // Offline, nothing is queued and only a toast is shown. Online, this dialog is the
        // listener, so the reply comes back to onSucceed tagged with what.
        if (NetworkUtils.isConnected())
            CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
        else
            ToastUtils.showShortToast("网络未连接，请检查网络");
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        // Only a status of "200" reaches a parse step; any other status shows the server's message
        // and ends the chain.
        if (what == 1) {
            if ("200".equals(result.status)) {
                // 请求成功
                parseQueryServerInfoResult(result);
            } else {
                // 失败
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            if ("200".equals(result.status)) {
                // 请求成功
                // 保险之后，跳转地图页面
                parseOrderInsureResult(result);
            } else {
                // 失败
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // For both tags the exception is only logged; the user sees no message and can tap confirm
        // again.
        if (what == 1)
            Logger.e(response.getException(), "onFailed");
        else if (what == 2)
            Logger.e(response.getException(), "onFailed");
    }

    public void setOnInsureSuccessListener(OnInsureSuccessListener listener) {
        mOnInsureSuccessListener = listener;
    }
}
