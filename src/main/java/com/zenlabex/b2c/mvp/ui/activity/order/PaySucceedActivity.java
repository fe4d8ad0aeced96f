/*
 * Shows the payment-success screen for one order. initData reads the order id from the launching
 * Intent and, when it is positive, asks the PayPresenter for that order's details. Those details
 * come back through initPaySuccess, which fills in the order number and date. Of the
 * PayContract.View callbacks, only initPaySuccess does anything here. The back button posts a
 * MainOnClickChangeEvent before closing, and the detail link opens the order detail for the same
 * orderId.
 */
package com.zenlabex.b2c.mvp.ui.activity.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.order.DaggerPayComponent;
import com.zenlabex.b2c.di.module.order.PayModule;
import com.zenlabex.b2c.event.home.MainOnClickChangeEvent;
import com.zenlabex.b2c.mvp.contract.order.PayContract;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.order.WxPayParams;
import com.zenlabex.b2c.mvp.presenter.order.PayPresenter;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PaySucceedActivity extends WEActivity<PayPresenter> implements PayContract.View {
    /**
     * Intent extra key under which callers pass the order id as an int.
     */
    public static final String ORDER_ID = "ORDER_ID";
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds 0 when the extra is missing; in that case no detail request is made and the detail
     * link is opened with 0.
     */
    private int orderId;
    private String orderSn;
    private String url;
    private int goodsId;
    private int orderType;

    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {
        // PayModule gets this activity as its view, so presenter results reach the callbacks
        // below; mPresenter, which initData uses, comes from this injection.
        DaggerPayComponent.builder()
                .appComponent(appComponent)
                .payModule(new PayModule(this))
                .build().injectS(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.pay_succeed_activity, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("支付成功");
        if (getIntent() != null){
            orderId = getIntent().getIntExtra(ORDER_ID, 0);
            // Non-positive ids skip the request, so the order number and date keep whatever the
            // layout shows.
            if (orderId > 0){
                mPresenter.getPaySuccessOrderDetailInfo(orderId);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_check_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Posts the event on the default EventBus before finish(), so subscribers hear
                // about it as this screen closes.
                EventBus.getDefault().post(new MainOnClickChangeEvent(true,false,null, 1));
                finish();
                break;
            case R.id.tv_check_detail:
                // Uses the orderId read from the Intent rather than the fetched details, so this
                // works even if initPaySuccess has not run.
                Navigation.goGoodsOrderDetail(this, orderId);
                finish();
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void getWxPaY(WxPayParams wxPayParams) {

    }

    @Override
    public void getPayPage(String aliPayParams) {

    }

    @Override
    public void initPaySuccess(TosGoodsOrder tosGoodsOrder) {
        tvOrderNum.setText("订单号：" + tosGoodsOrder.getOrderSn());
        // Only the text before the first space is shown, so a create time of "X Y" displays as
        // "X"; a value with no space is shown whole.
        List<String> strings = Arrays.asList(tosGoodsOrder.getCreateTime().split(" "));
        tvDate.setText("时间：" + strings.get(0));
        orderSn = tosGoodsOrder.getOrderSn();
        url = tosGoodsOrder.getOrderDetailUrl();
        goodsId = tosGoodsOrder.getGoodsId();
        orderType = tosGoodsOrder.getGoodsType();
    }
}
