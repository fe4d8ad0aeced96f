/*
 * Lets the user enter a quote amount and a remark for one order and sends them to the server. The
 * order id comes from the launching intent. Tapping the quote button checks the price text and
 * sends a GET request tagged with REQUEST_QUOTE. Responses come back through onSucceed or
 * onFailed, matched by that code. On status "200" it shows a toast, opens the record page for the
 * same order and closes; any other status shows the server message, and a network failure is only
 * logged.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

/**
 * @Descr
 * 立即报价
 */

public class OrderQuoteActivity extends BaseActivity {

    /**
     * These view fields are filled by OrderQuoteActivity_ViewBinding during ButterKnife.bind in
     * initView, so they are null before that call.
     */
    EditText et_price;
    EditText et_remark;
    TextView tv_quote;

    private Context mContext;
    /**
     * This request code is passed to doHttpRequest and matched again in onSucceed and onFailed.
     */
    public static final int REQUEST_QUOTE = 1;
    /**
     * Stays 0 when the intent has no "orderId" extra.
     */
    private int mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_quote);
        // initView must run before initListener, because binding assigns tv_quote; in the other
        // order setOnClickListener would hit a null field.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_quote.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent()!=null){
            mOrderId = getIntent().getIntExtra("orderId",0);
        }
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("立即报价");
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_quote:
                // The price goes through Integer.parseInt, so the amount sent is a whole number,
                // e.g. "120" is sent as 120.
                String price = et_price.getText().toString();
                String remark = et_remark.getText().toString();
                if (TosUtils.isMoney(price)) {
                    getOrderQuoteRequest(mOrderId, Integer.parseInt(price),remark);
                }else {
                    ToastUtils.showShortToast("请输入报价金额");
                }

                break;
        }
    }

    private void getOrderQuoteRequest(int orderId,int paymentAmount,String leaveWord) {
        // All three values travel as parameters of a GET request to the quote URL.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderQuoteUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId",orderId);
        request.add("paymentAmount",paymentAmount);
        request.add("leaveWord",leaveWord);
        doHttpRequest(REQUEST_QUOTE,request,false,false);
    }


    private void parseOrderQuoteResult() {
        ToastUtils.showShortToast("报价成功");
        // Opens the record page for the same order before finishing, so the user lands on the
        // updated quote history.
        Navigation.goOrderRecordPage(mContext,mOrderId);
        finish();
    }

    @Override public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        switch (what) {
            case REQUEST_QUOTE:
                // Calling equals on the literal means a null status falls to the else branch
                // instead of throwing.
                if ("200".equals(baseEntity.status)) {
                    parseOrderQuoteResult();
                }else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
        }
    }

    @Override public void onFailed(int what, Response response) {
        switch (what) {
            case REQUEST_QUOTE:
                // A failure only writes a log entry; the user gets no toast.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }
}
