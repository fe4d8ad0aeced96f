/*
 * Shows the online payment screen for one order and sends the chosen payment to the presenter.
 * initData reads the order id from the intent, asks the presenter for the order detail and shows
 * the user's balance. initPaySuccess then stores the order total and requests the count of usable
 * service coins over a direct HTTP call, whose reply arrives in onSucceed. The three pay
 * checkboxes act as a single choice, kept that way by onCheckedChanged and by the row clicks in
 * onViewClicked. A chosen coin comes back through onActivityResult, which lowers the shown amount
 * and forces balance payment when nothing is left to pay.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.AliPayUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.NoDoubleClickUtils;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.order.DaggerPayComponent;
import com.zenlabex.b2c.di.module.order.PayModule;
import com.zenlabex.b2c.event.PayResultEvent;
import com.zenlabex.b2c.mvp.contract.order.PayContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.CoinBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.order.WxPayParams;
import com.zenlabex.b2c.mvp.presenter.order.PayPresenter;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;
import com.zenlabex.b2c.mvp.ui.dialog.PwdInputDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 在线支付
 */
public class PayActivity extends WEActivity<PayPresenter> implements PayContract.View, CompoundButton.OnCheckedChangeListener, HttpListener<BaseEntity> {
    /**
     * These view fields are filled by PayActivity_ViewBinding from the pay_activity layout and set
     * back to null by its unbind, so they can only be used between those two points.
     */
    ImageView btnBack;
    TextView tvTitle;
    TextView tvActionSubmit;
    LinearLayout rlAction;
    CheckBox cbAlipay;
    RelativeLayout rlAlipay;
    CheckBox cbWxpay;
    RelativeLayout rlWxpay;
    CheckBox cbBalancePay;
    RelativeLayout rlBalancePay;
    TextView tvAmount;
    TextView tvPay;
    TextView tv_alipay;
    TextView tv_wechat;
    RelativeLayout rl_coin;
    TextView tv_nothing;
    TextView tv_number;
    TextView tv_coin;
    TextView tv_balance;

    //支付方式
    public static final String WXPAY = "wechat"; //微信
    public static final String ALIPAY = "alipay"; //支付宝
    /**
     * The order being paid. It is read from the ORDER_ID extra and is 0 when that extra is absent.
     * It is sent with every request this screen makes and with every page it opens.
     */
    private int orderId;
    private Context mContext;
    private String url;
    private String orderSn;
    /**
     * The order payment total set in initPaySuccess. It stays 0.0 until the order detail arrives,
     * and onActivityResult subtracts coin prices from it.
     */
    private double mTotalPrice;
    private int goodsId;
    /**
     * The service coin picked on the coin page, which stays null until one is returned. Its id is
     * sent as userCoinId only when it is non-zero.
     */
    private CoinBean mCoinBean;
    private CallServer mCallServer;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a PayModule bound to this view and injects the
        // activity. The mPresenter used from initData onward is set through
        // PayActivity_MembersInjector.
        DaggerPayComponent
                .builder()
                .appComponent(appComponent)
                .payModule(new PayModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.pay_activity, null, false);
    }

    @Override
    protected void initData() {
        // Both fields must be set before any HTTP request, because doHttpRequest passes them to
        // CallServer.
        mContext = this;
        mCallServer = CallServer.getRequestInstance();
        tvActionSubmit.setVisibility(View.GONE);
        tvTitle.setText("在线支付");

        // Alipay is checked before the listeners are attached, so onCheckedChanged does not run
        // for this default state.
        cbAlipay.setChecked(true);
        cbAlipay.setOnCheckedChangeListener(this);
        cbWxpay.setOnCheckedChangeListener(this);
        cbBalancePay.setOnCheckedChangeListener(this);

        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("ORDER_ID", 0);
            mPresenter.getOrderDetailInfo(orderId);
        }

        // compareTo ignores scale, so a balance of 0.00 still takes the zero branch. Otherwise
        // trailing zeros are dropped, so a balance of 12.50 shows as (可用12.5元).
        BigDecimal bigDecimal = new BigDecimal(TosUserInfo.getInstance().getBalance());
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
            tv_balance.setText("(可用0元)");
        } else {
            tv_balance.setText("(可用" + bigDecimal.stripTrailingZeros().toPlainString() + "元)");
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {
        // Opens the payment success page for this order and asks the app manager to close
        // ConfirmOrderActivity. It then finishes this screen.
        Navigation.goPaySuccessPage(this, orderId);
        mWeApplication.getAppComponent().appManager().killActivity(ConfirmOrderActivity.class);
        finish();
    }

    @Override
    public void hideLoading() {
        // Submits balance payment for the current user id with payType 3 and paySource 0.
        // userCoinId is added when a coin with a non-zero id is chosen.
        TosMap tosMap = new TosMap();
        tosMap.put("orderId", orderId);
        tosMap.put("payType", 3);
        tosMap.put("paySource", 0);
        if(mCoinBean != null && mCoinBean.getId() != 0) {
            tosMap.put("userCoinId", mCoinBean.getId());
        }
        mPresenter.balancePay(TosUserInfo.getInstance().getId(), tosMap);
    }

    @Override
    public void showMessage(String message) {
        // The message is shown as the amount. Only the exact text 0.00 counts as nothing to pay; a
        // value like 0 or 0.0 leaves the pay options as they are.
        tvAmount.setText(message);

        if (message.equals("0.00")) {
            tv_alipay.setTextColor(getResources().getColor(R.color.color_common_gray));
            tv_wechat.setTextColor(getResources().getColor(R.color.color_common_gray));

            // These icons are used for the disabled state; onActivityResult puts zhifubao and
            // weixin back when an amount is due again.
            TosUtils.setCompoundDrawableLeft(mContext, tv_alipay,R.mipmap.pay_icon_alipay);
            TosUtils.setCompoundDrawableLeft(mContext, tv_wechat,R.mipmap.pay_icon_wechat);

            // Both the row and its checkbox are made unclickable, because a click on either one
            // can change the choice.
            rlAlipay.setClickable(false);
            cbAlipay.setClickable(false);
            rlWxpay.setClickable(false);
            cbWxpay.setClickable(false);

            cbAlipay.setChecked(false);
            cbWxpay.setChecked(false);
            cbBalancePay.setChecked(true);
        }
    }

    /**
     * Handles clicks forwarded from the views bound in PayActivity_ViewBinding. commitMap and
     * paySource are built on every click, but only the pay branch reads them.
     */
    public void onViewClicked(View view) {
        Map<String, Object> commitMap = new HashMap<>();
        Integer paySource = 0;
        switch (view.getId()) {
            case R.id.btn_back:
                // Back goes to this order's detail page before closing the screen.
                Navigation.goGoodsOrderDetail(PayActivity.this, orderId);
                finish();
                break;
            case R.id.tv_pay:
                // NoDoubleClickUtils drops a quick second tap, so one press of pay starts one
                // payment request.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The first checked box decides, in the order Alipay, WeChat, balance. When
                    // none is checked, nothing is sent.
                    if (cbAlipay.isChecked()) {
                        commitMap.put("orderId", orderId);
                        // Alipay sends payType 1 together with the user's token in a plain
                        // HashMap. WeChat below uses a TosMap with payType 2 and no token.
                        commitMap.put("payType", 1);
                        commitMap.put("paySource", paySource);
                        commitMap.put("token", TosUserInfo.getInstance().getToken());
                        if(mCoinBean != null && mCoinBean.getId() != 0) {
                            commitMap.put("userCoinId", mCoinBean.getId());
                        }
                        mPresenter.goAlipay(TosUserInfo.getInstance().getId(), commitMap);
                    } else if (cbWxpay.isChecked()) {
                        TosMap tosMap = new TosMap();
                        tosMap.put("orderId", orderId);
                        tosMap.put("payType", 2);
                        tosMap.put("paySource", paySource);
                        if(mCoinBean != null && mCoinBean.getId() != 0) {
                            tosMap.put("userCoinId", mCoinBean.getId());
                        }
                        mPresenter.goWxpay(TosUserInfo.getInstance().getId(), tosMap);
                    } else if (cbBalancePay.isChecked()) {
                        // Balance payment opens the password dialog instead of sending a request
                        // directly from here.
                        inputPwd();
                    }
                }
                break;
            case R.id.rl_alipay:
                // A row click sets all three boxes explicitly, which gives the same result that
                // onCheckedChanged reaches when only the chosen box is checked.
                cbAlipay.setChecked(true);
                cbWxpay.setChecked(false);
                cbBalancePay.setChecked(false);
                break;
            case R.id.rl_wxpay:
                cbAlipay.setChecked(false);
                cbWxpay.setChecked(true);
                cbBalancePay.setChecked(false);
                break;
            case R.id.rl_balance_pay:
                cbAlipay.setChecked(false);
                cbWxpay.setChecked(false);
                cbBalancePay.setChecked(true);
                break;
            case R.id.rl_coin:
                Navigation.goSelectCoinPage(PayActivity.this, orderId);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_alipay:
                if (isChecked) {
                    cbWxpay.setChecked(false);
                    cbBalancePay.setChecked(false);
                }
                break;
            case R.id.cb_wxpay:
                if (isChecked) {
                    cbAlipay.setChecked(false);
                    cbBalancePay.setChecked(false);
                }
                break;
            case R.id.cb_balance_pay:
                if (isChecked) {
                    cbAlipay.setChecked(false);
                    cbWxpay.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void getPayPage(String url) {
        // Passes the url received from the presenter to AliPayUtils, which starts the Alipay
        // payment.
        AliPayUtils.pay(PayActivity.this, url);
    }

    @Override
    public void getWxPaY(WxPayParams wxPayParams) {
        //微信注册支付
        IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, null);
        // 注册到微信
        msgApi.registerApp(wxPayParams.getAppid());

        // Every PayReq field, including the sign, is copied unchanged from the received params.
        // The appId set here is the same one passed to registerApp above.
        PayReq request = new PayReq();
        request.appId = wxPayParams.getAppid();
        request.partnerId = wxPayParams.getPartnerid();
        request.prepayId = wxPayParams.getPrepayid();
        request.packageValue = wxPayParams.getPackageValue();
        request.nonceStr = wxPayParams.getNoncestr();
        request.timeStamp = wxPayParams.getTimestamp();
        request.sign = wxPayParams.getSign();

        msgApi.sendReq(request);
    }

    @Override
    public void initPaySuccess(TosGoodsOrder tosGoodsOrder) {
        // mTotalPrice, set here, is the value onActivityResult subtracts coin prices from. The
        // coin count request is sent only after these fields have been stored.
        url = tosGoodsOrder.getOrderDetailUrl();
        orderSn = tosGoodsOrder.getOrderSn();
        mTotalPrice = tosGoodsOrder.getPayment().doubleValue();
        goodsId = tosGoodsOrder.getGoodsId();
        postCoinSumRequest(orderId);
    }

    @Subscriber
    private void payResult(PayResultEvent event) {
        if (event.isSuccess) {
            Navigation.goPaySuccessPage(PayActivity.this, orderId);
            finish();
        }

    }

    private void inputPwd() {
        PwdInputDialog pwdInputDialog = new PwdInputDialog(PayActivity.this);
        EditText pwdEditText = pwdInputDialog.getEditText();
        pwdInputDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password text is read when the positive button is pressed, and the dialog is
                // dismissed right after the check is handed to the presenter.
                mPresenter.checkPwd(pwdEditText.getText().toString());
                pwdInputDialog.dismiss();
            }
        });
        pwdInputDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pwdInputDialog.dismiss();
            }
        });
        pwdInputDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with request code 1011, result code 2011 and non-null data is handled. Any
        // other reply leaves mCoinBean unchanged.
        if (requestCode == 1011 && resultCode == 2011 && data != null) {
            mCoinBean = (CoinBean) data.getSerializableExtra("CoinBean");
            Log.i("Logger", "onActivityResult.getId: "+mCoinBean.getId());
            Log.i("Logger", "onActivityResult.getPrice: "+mCoinBean.getPrice());
            // A price of 0 shows 不使用服务币. Otherwise the discount is shown as -¥ followed by the
            // price, and in both cases the coin count is hidden.
            if (mCoinBean.getPrice() == 0) {
                tv_nothing.setVisibility(View.VISIBLE);
                tv_nothing.setText("不使用服务币");
                tv_number.setVisibility(View.INVISIBLE);
                tv_coin.setVisibility(View.INVISIBLE);
            } else {
                tv_nothing.setVisibility(View.INVISIBLE);
                tv_number.setVisibility(View.INVISIBLE);
                tv_coin.setVisibility(View.VISIBLE);
                tv_coin.setText("-¥ " + mCoinBean.getPrice());
            }

            // Example: a total of 30.0 with a coin price of 10.0 gives a surplus of 20.0, shown as
            // 20.00 after rounding half up to two places. A coin priced 30.0 gives a surplus of 0,
            // which leaves only balance pay. A coin priced above the total skips this block, so
            // the amount and pay options stay as they were.
            if (mTotalPrice >= mCoinBean.getPrice()) {
                double surplus = mTotalPrice - mCoinBean.getPrice();
                tvAmount.setText("" + new BigDecimal(surplus).setScale(2, BigDecimal.ROUND_HALF_UP));
                if (surplus == 0) {
                    tv_alipay.setTextColor(getResources().getColor(R.color.color_common_gray));
                    tv_wechat.setTextColor(getResources().getColor(R.color.color_common_gray));

                    TosUtils.setCompoundDrawableLeft(mContext, tv_alipay,R.mipmap.pay_icon_alipay);
                    TosUtils.setCompoundDrawableLeft(mContext, tv_wechat,R.mipmap.pay_icon_wechat);

                    rlAlipay.setClickable(false);
                    cbAlipay.setClickable(false);
                    rlWxpay.setClickable(false);
                    cbWxpay.setClickable(false);

                    cbAlipay.setChecked(false);
                    cbWxpay.setChecked(false);
                    cbBalancePay.setChecked(true);
                } else {
                    // While money is still due, Alipay and WeChat get back their dark text, their
                    // normal icons and their clickability. The current checkbox choice is kept.
                    tv_alipay.setTextColor(getResources().getColor(R.color.color_common_dark_black));
                    tv_wechat.setTextColor(getResources().getColor(R.color.color_common_dark_black));

                    TosUtils.setCompoundDrawableLeft(mContext, tv_alipay,R.mipmap.zhifubao);
                    TosUtils.setCompoundDrawableLeft(mContext, tv_wechat,R.mipmap.weixin);

                    rlAlipay.setClickable(true);
                    cbAlipay.setClickable(true);
                    rlWxpay.setClickable(true);
                    cbWxpay.setClickable(true);
                }
            }
        }
    }

    /**
     * 获取可用服务币数量
     */
    private void postCoinSumRequest(int orderId) {
        // Sent with what set to 1, so the reply goes to the case 1 branches of onSucceed and
        // onFailed. No cancel flag is set and no progress dialog is shown.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCoinSumUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        switch (what) {
            case 1:
                // The status is compared as the string 200. data is serialized back to JSON text
                // and reparsed by fastjson to read its userCoinsSum field.
                if ("200".equals(baseEntity.status)) {
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseEntity.data));
                    int userCoinsSum = jsonObject.getInteger("userCoinsSum");
                    // Zero coins shows tv_nothing; any other count is shown in a form such as
                    // 3张可用.
                    if (userCoinsSum == 0) {
                        tv_nothing.setVisibility(View.VISIBLE);
                    } else {
                        tv_number.setVisibility(View.VISIBLE);
                        tv_number.setText(userCoinsSum + "张可用");
                    }
                } else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                // A failed coin count request is only logged, and the coin row keeps what it
                // already showed.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    public void doHttpRequest(int what, Request<BaseEntity> request, boolean isCancel, boolean isShowProgress) {
        // Without a network connection the request is dropped after a toast, so neither onSucceed
        // nor onFailed runs for it.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // Queues the request on the shared CallServer with this activity as listener, and passes
        // isCancel and isShowProgress through unchanged.
        mCallServer.addRequest(mContext, what, request, this, isCancel, isShowProgress, false);
    }
}
