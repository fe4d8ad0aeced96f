/*
 * Lets the user pay the deposit amount passed in the intent by one of three methods: the Ali
 * helper, the Wex helper or the account balance. Tapping a method row stores mPaymentType and
 * redraws all three rows so only the chosen one shows the "yes" mark. The pay button posts the
 * matching request, and its request code (1, 2 or 3) routes the reply in onSucceed to the matching
 * parse method. Ali and Wex hand the server data to their helpers and report back later as a
 * PayResultEvent on the event bus, while a balance payment succeeds at once. Both success paths
 * open the deposit status page with no bean and close this screen.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.SpannableStringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.AliPayUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.WexPayUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.event.PayResultEvent;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.order.WxPayParams;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *  保证金缴纳
 */
public class DepositPaymentActivity extends BaseActivity {
    /**
     * These views are assigned by DepositPaymentActivity_ViewBinding during ButterKnife.bind, so
     * they stay package-private and are null until initView runs.
     */
    TextView tv_aliPay;
    TextView tv_wexPay;
    TextView tv_yuePay;
    TextView tv_total;
    TextView tv_payment;

    private Context mContext;

    /**
     * 0 = Ali, 1 = Wex, 2 = balance; as an int field it starts at 0, so pressing pay before
     * picking a row takes the Ali path.
     */
    private int mPaymentType;
    /**
     * Read from the "depositPrice" extra and shown in the total; it is compared with the balance
     * only, and no request here sends it.
     */
    private float mDepositPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_payment);
        // Registration lets payResult receive the PayResultEvent posted after an external payment;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // initView has to run first because ButterKnife.bind assigns the text views that initData
        // and initListener use.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_aliPay.setOnClickListener(this);
        tv_wexPay.setOnClickListener(this);
        tv_yuePay.setOnClickListener(this);
        tv_payment.setOnClickListener(this);
    }

    private void initData() {
        if(getIntent() != null){
            // getFloatExtra gives 0f when the extra is missing, so the total then reads "¥0.0".
            mDepositPrice = getIntent().getFloatExtra("depositPrice",0f);
        }
        //余额支付
        CharSequence yue = SpannableStringUtils.getBuilder("")
                .append("余额支付 (可用")
                .append("¥" + TosUserInfo.getInstance().getBalance())
                .setForegroundColor(getResources().getColor(R.color.color_EB4C43))
                .append("元)")
                .create();
        // For a balance string "120.5" the row reads "余额支付 (可用¥120.5元)", with only the amount part
        // in red.
        tv_yuePay.setText(yue);

        // String.valueOf(float) always prints a decimal, so a price of 500f shows as "¥500.0".
        CharSequence total = SpannableStringUtils.getBuilder("")
                .append("合计：")
                .append("¥" + String.valueOf(mDepositPrice))
                .setForegroundColor(getResources().getColor(R.color.color_EB4C43))
                .create();
        tv_total.setText(total);
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        // The back arrow reports its clicks to onClick here, where the R.id.iv_left case closes
        // the screen.
        new CommonTitleLayout(this)
                .setTitleText("保证金缴纳")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_aliPay:
                mPaymentType = 0;
                resetTextView(tv_aliPay,R.mipmap.zhifubao);
                break;
            case R.id.tv_wexPay:
                mPaymentType = 1;
                resetTextView(tv_wexPay,R.mipmap.weixin);
                break;
            case R.id.tv_yuePay:
                // The balance is a string parsed here, so a null or non-numeric balance throws
                // instead of showing the toast. With price 500 and balance "300" the toast shows
                // and the earlier choice stays as it was. The check runs only when this row is
                // picked.
                if(mDepositPrice > Float.parseFloat(TosUserInfo.getInstance().getBalance())){
                    ToastUtils.showShortToast("余额不足");
                    return;
                }
                mPaymentType = 2;
                resetTextView(tv_yuePay,R.mipmap.icon_balance_pay);
                break;
            case R.id.tv_payment:
                // Only 0, 1 and 2 are ever assigned, so one branch always runs.
                if(mPaymentType == 0){
                    postDepositPayFromAliRequest();
                }else if(mPaymentType == 1){
                    postDepositPayFromWexRequest();
                }else if(mPaymentType == 2){
                    postDepositPayFromYueRequest();
                }
                break;
        }
    }

    /**
     *  设置图标
     */
    private void resetTextView( TextView textView, int icon){
        // New drawables are built on each call, and setBounds is required because
        // setCompoundDrawables draws with the bounds as given and shows nothing at zero size.
        Drawable drawable_zhifubao = mContext.getResources().getDrawable(R.mipmap.zhifubao);
        drawable_zhifubao.setBounds(0, 0, drawable_zhifubao.getMinimumWidth(), drawable_zhifubao.getMinimumHeight());

        Drawable drawable_weixin = mContext.getResources().getDrawable(R.mipmap.weixin);
        drawable_weixin.setBounds(0, 0, drawable_weixin.getMinimumWidth(), drawable_weixin.getMinimumHeight());

        Drawable drawable_balance_pay = mContext.getResources().getDrawable(R.mipmap.icon_balance_pay);
        drawable_balance_pay.setBounds(0, 0, drawable_balance_pay.getMinimumWidth(), drawable_balance_pay.getMinimumHeight());

        Drawable drawable = mContext.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        Drawable pay_icon_yes = mContext.getResources().getDrawable(R.mipmap.pay_icon_yes);
        pay_icon_yes.setBounds(0, 0, pay_icon_yes.getMinimumWidth(), pay_icon_yes.getMinimumHeight());
        Drawable pay_icon_no = mContext.getResources().getDrawable(R.mipmap.pay_icon_no);
        pay_icon_no.setBounds(0, 0, pay_icon_no.getMinimumWidth(), pay_icon_no.getMinimumHeight());

        // All three rows are first reset to their own icon plus the "no" mark. The chosen row is
        // then overwritten next, so this order is what leaves exactly one row marked.
        tv_aliPay.setCompoundDrawables(drawable_zhifubao,null,pay_icon_no,null);
        tv_wexPay.setCompoundDrawables(drawable_weixin,null,pay_icon_no,null);
        tv_yuePay.setCompoundDrawables(drawable_balance_pay,null,pay_icon_no,null);

        // The caller must pass the icon that belongs to this row, or the row ends up showing
        // another method's icon.
        textView.setCompoundDrawables(drawable,null,pay_icon_yes,null);
    }


    /**
     *  保证金支付宝支付
     */
    private void postDepositPayFromAliRequest(){
        BaseRequest mRequest = new BaseRequest(TosUrls.getInstance().postDepositPayFromAliUrl(), RequestMethod.POST, BaseEntity.class);
        // Request code 1 is what onSucceed uses to send this reply to
        // parseDepositPayFromAliResult.
        doHttpRequest(1, mRequest, false,true);
    }
    private void parseDepositPayFromAliResult(BaseEntity baseEntity){
        // The whole data payload is used as the order string through toString. If data is null
        // nothing is launched and no message is shown.
        String orderInfo = baseEntity.data != null ? baseEntity.data.toString() : null;
        if(orderInfo != null){
            AliPayUtils.pay(this,orderInfo);
        }
    }

    /**
     *  保证金微信支付
     */
    private void postDepositPayFromWexRequest(){
        BaseRequest mRequest = new BaseRequest(TosUrls.getInstance().postDepositPayFromWexUrl(), RequestMethod.POST, BaseEntity.class);
        doHttpRequest(2, mRequest, false,true);
    }
    private void parseDepositPayFromWexResult(BaseEntity baseEntity){
        // The data is turned into JSON text and parsed back so it can be read as WxPayParams. If
        // that yields null, no payment is started.
        WxPayParams payParams = JSON.parseObject(JSON.toJSONString(baseEntity.data), WxPayParams.class);
        if(payParams != null){
            WexPayUtils.pay(this,payParams);
        }
    }


    /**
     *  保证金余额支付
     */
    private void postDepositPayFromYueRequest(){
        BaseRequest mRequest = new BaseRequest(TosUrls.getInstance().postDepositPayFromYueUrl(), RequestMethod.POST, BaseEntity.class);
        doHttpRequest(3, mRequest, false,true);
    }
    private void parseDepositPayFromYueResult(){
        // Passing null leaves no status bean, and DepositStatusActivity shows its "paid" layout
        // when it receives none.
        Navigation.goDepositStatusPage(mContext,null);
        finish();
    }


    /**
     *  保证金缴纳结果回调
     */
    @Subscriber
    private void payResult(PayResultEvent event) {
        // A failed or cancelled external payment is ignored here, so the user stays on this screen
        // and can pay again.
        if(event.isSuccess){
            Navigation.goDepositStatusPage(mContext,null);
            finish();
        }
    }


    /**
     *  响应成功
     */
    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        // Success is the string "200" in status; any other status shows the server message, and
        // that request's flow stops there.
        if(what == 1){
            if ("200".equals(baseEntity.status)) {
                parseDepositPayFromAliResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }else if(what == 2){
            if ("200".equals(baseEntity.status)) {
                parseDepositPayFromWexResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }else if(what == 3){
            if ("200".equals(baseEntity.status)) {
                parseDepositPayFromYueResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }
    /**
     *  响应失败
     */
    @Override
    public void onFailed(int what, Response response) {
        // Network failures are only logged, for all three codes, and the user sees no message.
        if(what == 1){
            Logger.e(response.getException(),"onFailed");
        }else if(what == 2){
            Logger.e(response.getException(),"onFailed");
        }else if(what == 3){
            Logger.e(response.getException(),"onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the bus from calling payResult on a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
