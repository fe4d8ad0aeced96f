/*
 * Shows a popup where the user picks one of three delay reasons for an order and submits it to the
 * server. The constructor fills the activity, context and order fields before inflating the layout
 * and binding views. Only then does it attach click listeners, because the listeners need the
 * bound views. Picking a reason stores its label text, marks that row's icon and enables the save
 * button, and saving sends a GET request with the order id and reason. A "200" status clears the
 * order's delay flag, stores the order in the application object store and dismisses the popup,
 * which also undims the activity.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class UploadSceneDelayPopupWindow extends PopupWindow implements HttpListener<BaseEntity>, View.OnClickListener {

    /**
     * Each of the four views is filled by ButterKnife.bind in initView and is null until then, so
     * nothing may touch them before initView runs.
     */
    @BindView(R.id.tv_change)
    TextView tv_change;

    @BindView(R.id.tv_traffic)
    TextView tv_traffic;

    @BindView(R.id.tv_other)
    TextView tv_other;

    @BindView(R.id.tv_save)
    TextView tv_save;

    private Activity mActivity;
    private Context mContext;
    /**
     * Label text of the last picked reason; it is null until the user taps one of the three reason
     * rows.
     */
    private String mReason;
    private int mOrderId;
    /**
     * The caller's order object; its delay flag is cleared in place after a successful submit.
     */
    private TosGoodsOrder mOrder;

    public UploadSceneDelayPopupWindow(Activity activity, int orderId, TosGoodsOrder order) {
        initData(activity, orderId, order);
        initView();
        initListener();
    }

    private void initListener() {
        tv_change.setOnClickListener(this);
        tv_traffic.setOnClickListener(this);
        tv_other.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        // Save starts disabled, so it can't be tapped before a reason has been chosen and mReason
        // set.
        tv_save.setEnabled(false);
    }

    private void initView() {
        // Inflated with a null parent, so the root's layout params are ignored and the width and
        // height set below decide the popup's size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_upload_scene_delay, null);
        ButterKnife.bind(this, view);
        //宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        setAnimationStyle(R.style.PopupWindowAnimation);
        //设置布局
        setContentView(view);
    }

    private void initData(Activity activity, int orderId, TosGoodsOrder order) {
        mActivity = activity;
        // The Activity is used for inflation and drawables so its theme applies. It is also kept so
        // its window can be dimmed.
        mContext = activity;
        mOrderId = orderId;
        mOrder = order;
    }

    //显示
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host activity to half opacity while the popup is up. Only this show method does
        // so; other show calls leave the activity undimmed.
        super.showAtLocation(parent, gravity, x, y);
        setBackgroundAlpha(0.5f);
    }

    //消失
    @Override
    public void dismiss() {
        // Restores full opacity after any dismiss, including the one after a successful submit.
        super.dismiss();
        setBackgroundAlpha(1.0f);
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which makes the content behind the popup
        // look dimmed.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    private void resetReason(TextView tvReason) {
        // Resets all three reason icons to the unselected image, then sets the selected image on
        // the tapped row, so one row is marked at a time.
        TosUtils.setCompoundDrawableLeft(mContext, tv_change, R.mipmap.upload_scene_delay);
        TosUtils.setCompoundDrawableLeft(mContext, tv_traffic, R.mipmap.upload_scene_delay);
        TosUtils.setCompoundDrawableLeft(mContext, tv_other, R.mipmap.upload_scene_delay);
        TosUtils.setCompoundDrawableLeft(mContext, tvReason, R.mipmap.upload_scene_delay_selected);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                // The visible label text becomes the reason string sent to the server; tapping
                // another row replaces it.
                mReason = tv_change.getText().toString();
                resetReason(tv_change);
                tv_save.setEnabled(true);
                break;
            case R.id.tv_traffic:
                mReason = tv_traffic.getText().toString();
                resetReason(tv_traffic);
                tv_save.setEnabled(true);
                break;
            case R.id.tv_other:
                mReason = tv_other.getText().toString();
                resetReason(tv_other);
                tv_save.setEnabled(true);
                break;
            case R.id.tv_save:
                // Submits only when the stored reason is not an empty string; the button becomes
                // enabled only after a reason row was tapped.
                if (!"".equals(mReason)) {
                    getDelayReasonRequest(mOrderId, mReason);
                }
                break;
        }
    }

    /**
     * 订单延迟提交原因
     */
    private void getDelayReasonRequest(int orderId, String reason) {
        // Request id 1 is the value onSucceed and onFailed check to recognise this reply.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getDelayReasonUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("reason", reason);
        // Passes false for both the cancel sign and the loading flag.
        doHttpRequest(1, request, false, false);
    }

    private void doHttpRequest(int what, Request request, boolean cancelSign, boolean isLoading) {
        // Without a connection, only a short toast is shown and no request is queued, so neither
        // callback fires and the popup stays open.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        CallServer.getRequestInstance().addRequest(mContext, what, request, this, cancelSign, isLoading, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            // Status is compared as a string. Any other value shows the server's message and keeps
            // the popup open so the user can submit again.
            if ("200".equals(baseEntity.status)) {
                mOrder.setDelay(0);
                // Puts the updated order into the application-wide object store under the key
                // tosGoodsOrder before closing.
                WEApplication.getInstance().putObject("tosGoodsOrder", mOrder);
                dismiss();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // A failed request is only logged; the user sees no message and the popup stays open.
            Logger.e(response.getException(), "onFailed");
        }
    }
}
