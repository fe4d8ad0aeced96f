/*
 * Bottom-sheet order form for redeeming points goods. Callers create it with newInstance and must
 * call setIntegralsGoods before showing or submitting. goodsType picks which fields show and which
 * are required, and onBuy checks them, asks for confirmation, then posts the order. The address
 * field closes this sheet and opens a SelectAddressPopup; any dismissal of that popup reopens this
 * sheet, and a chosen address fills in the text and the three region codes. A "200" response opens
 * the purchased-goods screen and closes the sheet.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.SelectAddressBean;
import com.zenlabex.b2c.mvp.model.entity.mine.TosIntegralsGoods;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyBuyIntegralGoodsActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class BuyIntegralsGoodsPopWindow extends BasePopupWindow implements HttpListener<BaseEntity>, View.OnClickListener {
    private EditText et_buy_address;
    private EditText et_buy_name;
    private EditText et_buy_phone;
    private EditText et_buy_remark;
    private TextView et_buy_province;
    private TextView btn_sure;

    private TosIntegralsGoods integralsGoods;

    private SelectAddressPopup mLocationPopup;
    /**
     * Defaults to 0, so before setIntegralsGoods runs the sheet behaves as if it held physical
     * goods.
     */
    private int goodsType;//商品类型，0为实物

    /**
     * Filled only by the address picker; they stay null until an address is chosen, and are still
     * posted then.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;


    public static BuyIntegralsGoodsPopWindow newInstance(Context mContext) {
        return new BuyIntegralsGoodsPopWindow(mContext);
    }

    private BuyIntegralsGoodsPopWindow(Context mContext) {
        super(mContext, R.layout.popup_buy_integrals_goods);
        // The base constructor also requests MATCH_PARENT width, and this sets it again on the
        // created window.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle();
        initViews();
        initLocationPopup();
    }

    private void setAnimationStyle() {
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
    }

    @Override
    public void showAtBottom(View view) {
        // Type 0 shows all four address fields; any other type hides name, province and address,
        // while phone and remark are always shown.
        if (goodsType == 0) {
            //实物
            ((View) et_buy_name.getParent()).setVisibility(View.VISIBLE);
            ((View) et_buy_phone.getParent()).setVisibility(View.VISIBLE);
            ((View) et_buy_province.getParent()).setVisibility(View.VISIBLE);
            ((View) et_buy_address.getParent()).setVisibility(View.VISIBLE);
        } else {
            //虚拟物品
            ((View) et_buy_name.getParent()).setVisibility(View.GONE);
            ((View) et_buy_province.getParent()).setVisibility(View.GONE);
            ((View) et_buy_address.getParent()).setVisibility(View.GONE);
        }
        ((View) et_buy_phone.getParent()).setVisibility(View.VISIBLE);
        ((View) et_buy_remark.getParent()).setVisibility(View.VISIBLE);
        super.showAtBottom(view);
    }

    private void initViews() {
        et_buy_name = (EditText) view.findViewById(R.id.et_buy_name);
        et_buy_phone = (EditText) view.findViewById(R.id.et_buy_phone);
        et_buy_province = (TextView) view.findViewById(R.id.et_buy_province);
        et_buy_address = (EditText) view.findViewById(R.id.et_buy_address);
        et_buy_remark = (EditText) view.findViewById(R.id.et_buy_remark);
        btn_sure = (TextView) view.findViewById(R.id.btn_sure);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.btn_sure).setOnClickListener(this);
        et_buy_province.setOnClickListener(this);
    }

    /**
     * integralsGoods must not be null, since getGoodsType is read at once.
     */
    public void setIntegralsGoods(TosIntegralsGoods integralsGoods) {
        this.integralsGoods = integralsGoods;
        goodsType = integralsGoods.getGoodsType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                onBuy();
                break;
            case R.id.et_buy_province:
                showAddress();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void onBuy() {
        hideSoftKeyboard(btn_sure);
        // Required fields by type: 0 needs name, phone, region and address; 2 needs none; any
        // other value needs only phone. Only the first missing field is reported.
        if (goodsType == 0 && et_buy_name.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入收货人姓名");
            return;
        }
        if (goodsType != 2 && et_buy_phone.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        if (goodsType == 0 && et_buy_province.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入省市区");
            return;
        }
        if (goodsType == 0 && et_buy_address.getText().toString().trim().length() == 0) {
            ToastUtils.showShortToast("请输入详细地址");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示");
        builder.setMessage("请确认您的信息，提交订单后平台将在3个工作日内发货，请耐心等待！");
        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Fields hidden for virtual goods are still read and sent, and are usually empty.
                postCreateTosIntegralsOrder(et_buy_phone.getText().toString().trim(), et_buy_name.getText().toString().trim(), et_buy_address.getText().toString().trim(),
                        et_buy_remark.getText().toString().trim());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    private void postCreateTosIntegralsOrder(String mphone, String userName, String address, String remarks) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCreateTosIntegralsOrder(), RequestMethod.POST,
                BaseEntity.class);
        // Throws if integralsGoods was never set, or if its id or needed points are null.
        request.add("goodsId", integralsGoods.getId().intValue());
        request.add("integrals", integralsGoods.getServerNeededIntegrals().intValue());
        request.add("mphone", mphone);
        request.add("userName", userName);
        request.add("provinceCode", provinceCode);
        request.add("cityCode", cityCode);
        request.add("areaCode", areaCode);
        request.add("address", address);
        request.add("remarks", remarks);
        // Request code 1 routes the reply to the case 1 branches below; it cannot be cancelled and
        // shows no dialog.
        doHttpRequest(1, request, false, false);
    }

    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // With no connection only a toast is shown and nothing is queued.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        CallServer.getRequestInstance()
                .addRequest(mActivity, what, request, this, canCancel, showDialog, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        switch (what) {
            case 1:
                // Status is compared as the string "200"; any other status shows the server
                // message and keeps the sheet open.
                if ("200".equals(result.status)) {
                    Navigation.isLoginAndGoPage(mActivity, MyBuyIntegralGoodsActivity.class);
                    dismiss();
                } else {
                    ToastUtils.showShortToast(result.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                // Failures are only logged, so the user sees no message and the sheet stays open.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    private void showAddress() {
        hideSoftKeyboard(et_buy_province);
        // Dismisses the window directly, so the base dismiss listener still restores the alpha and
        // runs closePager.
        popupWindow.dismiss();
        mLocationPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择地址
     */
    private void initLocationPopup() {
        mLocationPopup = new SelectAddressPopup(mActivity, R.layout.popup_select_address_2);
        mLocationPopup.setOnSelectAddressListener(new SelectAddressPopup.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(SelectAddressBean bean) {
                // Joins the names with slashes, e.g. names A, B and C become "A/B/C".
                String strLocation = bean.getProvName() + "/" + bean.getCityName() + "/" + bean.getAreaName();
                et_buy_province.setText(strLocation);
                provinceCode = bean.getProvCode();
                cityCode = bean.getCityCode();
                areaCode = bean.getAreaCode();
            }
        });
        // Runs on every dismissal of the picker, whether or not an address was chosen, so this
        // sheet always comes back.
        mLocationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showAtBottom(mActivity.getWindow().getDecorView());
                // Sets the window alpha back to 0.5 about 200 ms after the sheet reopens.
                et_buy_province.postDelayed(() -> dimBackground(1.0f, 0.5f), 200);

            }
        });
    }
}
