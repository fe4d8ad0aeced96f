/*
 * Binds service order cards and runs the grab-order flow from each card's button. A click on a
 * grabbable order (status 7) by a qualifying user stores the bean in mServiceBean and sends a
 * permission check. The reply opens either the notice dialog or a popup that links to a course
 * page. Confirming the notice dialog sends the grab request, and its reply marks the order taken
 * (status 8) and rebinds the list. onSucceed routes replies by request code: 3 for the permission
 * check and 1 for the grab.
 */
package com.zenlabex.b2c.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MajorServiceBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.dialog.OrderDealDialog;
import com.zenlabex.b2c.mvp.ui.dialog.OrderNoticeDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.List;

public class MajorServiceAdapter extends BaseQuickAdapter<MajorServiceBean> implements HttpListener<BaseEntity> {
    /**
     * Activity that hosts the dialogs and popups and is used for navigation.
     */
    private Activity mActivity;
    private TosPopupDialog mTosPopupDialog;
    private TosPopupDialog mPermissionPopup; // 接单权限
    private OrderDealDialog mDealDialog;
    private OrderNoticeDialog mNoticeDialog;
    /**
     * The order the user last tapped grab on. The dialog callback and the parse methods all act on
     * it, so it is set before the permission request goes out.
     */
    private MajorServiceBean mServiceBean;

    public MajorServiceAdapter(int layoutResId, List<MajorServiceBean> data, Activity activity) {
        super(layoutResId, data);
        this.mActivity = activity;
        // The dialogs and popups are built once here and reused for every row.
        mTosPopupDialog = TosPopupDialog.newInstance(mActivity);
        mPermissionPopup = TosPopupDialog.newInstance(mActivity);
        mDealDialog = new OrderDealDialog(mActivity, R.style.TranslucentTheme);
        // When the deal dialog reports changed data, all rows are rebound.
        mDealDialog.setOnDataChangeListener(new OrderDealDialog.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                notifyDataSetChanged();
            }
        });
        mNoticeDialog = new OrderNoticeDialog(mActivity, R.style.TranslucentTheme,
            R.layout.dialog_order_notice);
        // Confirming the notice dialog sends the grab request for the stored order.
        mNoticeDialog.setOnConfirmClickListener(new OrderNoticeDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                getServiceStatusRequest(mServiceBean.getId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final MajorServiceBean majorServiceBean) {
        Glide.with(mContext).load(majorServiceBean.getIcon()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));
        // 地址
        TextView tvAddress = helper.getView(R.id.tv_address);
        // The location is comma separated. Three parts show the last two, so "A,B,C" shows "B C".
        // Two parts show both. Anything else shows the raw string.
        String[] address = majorServiceBean.getLocation().split(",");
        if (address.length == 3) {
            tvAddress.setText(address[1] + " " + address[2]);
        } else if (address.length == 2) {
            tvAddress.setText(address[0] + " " + address[1]);
        } else {
            tvAddress.setText(majorServiceBean.getLocation());
        }
        helper.setText(R.id.tv_title, majorServiceBean.getTypeName());
        TextView tvType = helper.getView(R.id.tv_type);
        // Service types 0 and 1 map to the repair and install labels; any other value gets the
        // other label.
        if (majorServiceBean.getServiceType() == 0) tvType.setText("维修");
        else if (majorServiceBean.getServiceType() == 1) tvType.setText("安装");
        else tvType.setText("其他");
        helper.setText(R.id.tv_note, majorServiceBean.getDescriptions());
        helper.setText(R.id.tv_time, majorServiceBean.getAppointment());
        TextView tvPrice = helper.getView(R.id.tv_price);
        // A zero flag hides the price, and INVISIBLE keeps its space. The amount is rounded half
        // up to two places and trailing zeros are then stripped: 12.505 shows 12.51, 30.00 shows
        // 30, and 7.50 shows 7.5.
        if (majorServiceBean.getShowPaymentAmount() == 0) {
            tvPrice.setVisibility(View.INVISIBLE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + majorServiceBean.getPaymentAmount().setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString());
        }
        TextView tvOrder = helper.getView(R.id.tv_order);
        // Only status 7 can be grabbed; that button gets the orange style and a click handler.
        if (majorServiceBean.getOrderStatus() == 7) {
            tvOrder.setText("接 单");
            tvOrder.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
            tvOrder.setBackgroundResource(R.drawable.shape_common_orange_bg);
            tvOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only user type 2 with server status 1 may grab. Anyone else gets a toast and
                    // no request is sent.
                    if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance()
                        .getServerStatus() == 1) {
                        mServiceBean = majorServiceBean;
                        getOrderPermissionRequest(mServiceBean.getId());
                    } else {
                        ToastUtils.showShortToast("维修派单，只有认证合作商可以接单，请前往我的页面进行资质认证");
                    }
                }
            });
        } else {
            tvOrder.setText("已被抢");
            tvOrder.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tvOrder.setBackgroundResource(R.drawable.shape_common_gray_bg);
            // The listener is cleared because a recycled row may still hold the one bound for a
            // grabbable order.
            tvOrder.setOnClickListener(null);
        }
    }

    /**
     * 获取抢单数据
     */
    private void getServiceStatusRequest(int orderId) {
        // Grab request with code 1, sent once the notice dialog is confirmed.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance()
                .getUpdateOrderStatusByOrderId(),
            RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析抢单结果
     */
    private void parseServiceStatusResult(BaseEntity entity) {
        // Either way the order is set to status 8 and all rows rebind, so its button turns gray.
        // On data 1 the order detail page also opens before the toast.
        if (Integer.parseInt(entity.data.toString()) == 1) {
            Navigation.goOrderDetailPage(mActivity, mServiceBean.getId(), null,
                1, null, 1);
            ToastUtils.showShortToast("接单成功");
            mServiceBean.setOrderStatus(8);
            notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast("该订单已被抢");
            mServiceBean.setOrderStatus(8);
            notifyDataSetChanged();
        }
    }

    /**
     * 解析检测接口是否被抢的结果
     */
    private void parseCheckOrderResult(BaseEntity entity) {
        if (Integer.parseInt(entity.data.toString()) == 1) {
            getServiceStatusRequest(mServiceBean.getId());
        } else {
            ToastUtils.showShortToast("该订单已被抢");
            mServiceBean.setOrderStatus(8);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取订单权限数据
     */
    private void getOrderPermissionRequest(int orderId) {
        // Permission check with code 3 for the order being grabbed.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderPermissionUrl(),
            RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(3, request, false, false);
    }

    /**
     * 解析订单权限结果
     */
    private void parseOrderPermissionResult(BaseEntity entity) {
        // entity.data is turned into JSON text and parsed back so its fields can be read as a
        // JSONObject. When no object results, the notice dialog opens for the stored order.
        // Otherwise the popup's right button opens the college detail page using the object's id
        // field.
        final JSONObject dataObject = JSON.parseObject(JSON.toJSONString(entity.data));
        if (dataObject == null) {
            mNoticeDialog.setOrderId(mServiceBean.getId());
            mNoticeDialog.show();
        } else {
            // 该接单类型需要获取技能
            mPermissionPopup.setMsg("您当前还没有该维修类目的接单权限，赶快去316学院学习")
                .setLeftButton("取消", null)
                .setRightButton("学习", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = dataObject.getIntValue("id");
                        Navigation.goCollegeDetailPage(mActivity, id);
                    }
                }).showAtCenter(mActivity.getWindow().getDecorView());
        }
    }

    /**
     * 网络请求
     */
    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // Without a connection only a toast appears and nothing is sent, so the grab flow stops at
        // this step.
        if (NetworkUtils.isConnected()) CallServer.getRequestInstance().
            addRequest(mContext, what, request, this, canCancel, showDialog, false);
        else ToastUtils.showShortToast("网络未连接，请检查网络");
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        if (what == 1) {
            // A status other than "200" only shows the server message, and the stored order keeps
            // its status.
            if ("200".equals(result.status)) {
                parseServiceStatusResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            if ("200".equals(result.status)) {
                parseCheckOrderResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 3) {
            if ("200".equals(result.status)) {
                parseOrderPermissionResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Failures are only logged; the row and the stored order are left unchanged.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
