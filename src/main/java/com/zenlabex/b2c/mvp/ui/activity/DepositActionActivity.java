/*
 * Shows the deposit page in one of two modes, chosen by the "depositType" intent extra: 0 (pay) or
 * 1 (balance and withdrawal). Any other value keeps the layout's default texts, and the action
 * button then only closes the page. onCreate binds views, reads the mode, attaches listeners, and
 * then requests the amount with request id 1. onSucceed parses the amount into mDepositPrice and
 * displays it. The action button passes mDepositPrice to the payment or extraction page and
 * finishes, so tapping it before the response arrives passes 0.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.SpannableStringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

/**
 *  保证金->页面
 */
public class DepositActionActivity extends BaseActivity {

    private Context mContext;

    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_action)
    TextView tv_action;
    @BindView(R.id.tv_question)
    TextView tv_question;

    /**
     * Stays 0 until a successful response is parsed.
     */
    private float mDepositPrice;
    /**
     * -1 means no mode and matches the getIntExtra default.
     */
    private int mDepositType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_action);
        // Must come before initData, because ButterKnife.bind assigns the tv_hint and tv_action
        // fields that initData writes to.
        initView();
        initData();
        initListener();
        // Runs after initData, because the request's type parameter depends on mDepositType.
        getDepositPriceRequest();
    }

    private void initListener(){
        tv_action.setOnClickListener(this);
        tv_question.setOnClickListener(this);
    }

    private void initData(){
        if (getIntent() != null){
            mDepositType = getIntent().getIntExtra("depositType",-1);
        }
        if (mDepositType == 0){
            tv_hint.setText("需要缴纳(元)");
            tv_action.setText("确认缴纳");
        }else if (mDepositType == 1){
            tv_hint.setText("保证金余额(元)");
            tv_action.setText("解冻提现");
        }
    }

    private void initView(){
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));//沉浸式处理
        // The title bar's left image and right text use this activity as listener and are handled
        // by the iv_left and tv_right cases in onClick.
        new CommonTitleLayout(this)
                .setTitleText("保证金")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setRightText("记录")
                .setRightTextListener(this);
    }

    @Override
    public void onClick(View v) {
        String url;
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                Navigation.goDepositRecordPage(mContext);
                break;
            case R.id.tv_action:
                // For any mode other than 0 or 1, nothing opens, but the page still finishes.
                if (mDepositType == 0){
                    Navigation.goDepositPaymentPage(mContext,mDepositPrice);
                }else if (mDepositType == 1){
                    Navigation.goDepositExtractPage(mContext,mDepositPrice);
                }
                finish();
                break;
            case R.id.tv_question:
                // The opened URL carries the user's uid and token. url2, title, content and imgUrl
                // are passed alongside without user parameters, and 5 and true are forwarded
                // unchanged.
                url = "https://interface.example/tos-server/app_deposit_pay.html?uid="
                        + TosUserInfo.getInstance().getId()
                        + "&token=" + TosUserInfo.getInstance().getToken()
                        + "&show_pay=1";
                String title = "示例平台保证金";
                String content = "现在缴纳，立享网格化认领、优先派单权、线下培训等6大权益";
                String url2 = "https://interface.example/tos-server/app_deposit_pay.html?show_pay=1";
                String imgUrl = "http://img.example/tos-img/20190724/91421126e8e44dccb3784e4763c8eb4c.png";
                Navigation.goWebViewPage(mContext,5,true,url,title,content,url2,imgUrl);
                break;
        }
    }

    private void getDepositPriceRequest(){
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getDepositPriceUrl(), RequestMethod.GET, BaseEntity.class);
        // Only balance mode sends type=1; pay mode sends no type parameter.
        if (mDepositType == 1){
            request.add("type",1);
        }
        // Request id 1 matches the case 1 branches in onSucceed and onFailed.
        doHttpRequest(1,request,false,false);
    }

    private void parseDepositPriceResult(BaseEntity entity){
        // If data is null, the price text keeps its layout value.
        if (entity.data != null){
            // parseFloat throws NumberFormatException if data is not numeric text. For example,
            // "500" becomes 500.0f and is shown as "¥" at 0.6 size followed by "500.0".
            mDepositPrice = Float.parseFloat(entity.data.toString());
            String price = mDepositPrice + "";
            tv_price.setText(SpannableStringUtils.getBuilder("")
                    .append("¥").setProportion(0.6f)
                    .append(price).create()
            );

        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        switch (what){
            case 1:
                // The status is compared as the string "200". Any other status shows the server's
                // message instead.
                if ("200".equals(baseEntity.status)){
                    parseDepositPriceResult(baseEntity);
                }else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
        }

    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what){
            case 1:
                // A failure is only logged, so mDepositPrice stays 0.
                Logger.e(response.getException(),"onFailed");
                break;
        }
    }
}
