/*
 * Shows a notice for one order: each time the dialog is shown it sends a GET request for that
 * order's notice and, when the server answers with status "200", puts the returned data into the
 * content text. The order id must be set with setOrderId before show(), since show() reads it for
 * the request. The confirm button notifies an optional listener and then closes the dialog, while
 * the close icon only closes it. Results come back through onSucceed and onFailed, matched by
 * request code 1.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseDialog;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class OrderNoticeDialog extends BaseDialog {
    TextView tv_content;
    TextView tv_confirm;
    ImageView iv_dismiss;
    private OnConfirmClickListener mOnConfirmClickListener;
    /**
     * Read by show(); stays 0 until setOrderId is called.
     */
    private int mOrderId;

    public void setOrderId(int orderId) {
        mOrderId = orderId;
    }

    public OrderNoticeDialog(Context context, int width, int height) {
        super(context, width, height);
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
        // The request is sent after the window is up, and on every show, so reopening the dialog
        // fetches the notice again.
        super.show();
        getOrderNoticeRequest(mOrderId);
    }

    private void initListener() {
        tv_confirm.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The listener is optional; with none set, confirm just closes the dialog.
                if (null != mOnConfirmClickListener) {
                    mOnConfirmClickListener.onConfirmClick();
                }
                dismiss();
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void getOrderNoticeRequest(int orderId) {
        BaseRequest<BaseEntity> requestModel = new BaseRequest<>(TosUrls.getInstance().getOrderNoticeUrl(), RequestMethod.GET, BaseEntity.class);
        requestModel.add("orderId", orderId);
        // status is always sent as 5 alongside the order id; code 1 is the request code that
        // onSucceed and onFailed check.
        requestModel.add("status", 5);
        doHttpRequest(1, requestModel, false, false);
    }

    private void parseOrderNoticeResult(BaseEntity result) {
        // Null or empty data leaves the current text untouched, whether it came from the layout or
        // from an earlier showing.
        if (null != result.data
                && result.data.toString().length() > 0) {
            tv_content.setText(result.data.toString());
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        if (what == 1) {
            // Any other status shows the server's message as a short toast and leaves the content
            // unchanged.
            if ("200".equals(result.status)) {
                parseOrderNoticeResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    private void initData() {
    }

    private void initView() {
    }
}
