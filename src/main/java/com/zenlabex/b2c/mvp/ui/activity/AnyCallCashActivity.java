/*
 * Shows the member's consumer card balance and links to the recharge screen. The balance is
 * requested in onStart rather than onCreate, so it is fetched again each time the screen comes
 * back into view, such as after returning from recharging. A successful reply is parsed for its
 * "Money" field, which goes into the shared static AnyCallActivity.mAnyMoney and into tv_cash.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class AnyCallCashActivity extends BaseActivity {

    private Context mContext;
    TextView tv_cash;
    TextView tv_pays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_cash);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a balance changed on the recharge screen shows once the user
        // comes back.
        postAnyCallUserInfoRequest();
    }

    private void initListener() {
        tv_pays.setOnClickListener(this);
    }

    /**
     * Empty; nothing is prepared before the first request.
     */
    private void initData() {
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this).setTitleText("消费卡余额");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_pays:
                Navigation.goAnyCallRechargePage(mContext);
                break;
        }
    }

    // 获取会员信息：POST
    private void postAnyCallUserInfoRequest() {
        BaseRequest baseRequest = new BaseRequest(AnyUrls.getInstance().postAnyCallUserInfoUrl(), RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        // The request carries only the token; request code 1 routes the reply to onSucceed or
        // onFailed.
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parseAnyCallUserInfoResult(BaseEntity baseEntity) {
        if (baseEntity != null && baseEntity.json != null && baseEntity.json.toString().length() > 0) {
            // 解析数据
            JSONObject jsonObject = JSON.parseObject(baseEntity.json.toString());
            // Stored in AnyCallActivity's static field, shared beyond this screen, and shown as
            // sent, with no number formatting.
            AnyCallActivity.mAnyMoney = jsonObject.getString("Money");

            // 填充数据
            tv_cash.setText(AnyCallActivity.mAnyMoney);

        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            if (2000 == baseEntity.errorCode.intValue()) {
                // 执行请求的结果
                parseAnyCallUserInfoResult(baseEntity);
            } else {
                // Any code other than 2000 shows the server's data text and leaves the previous
                // balance on screen.
                ToastUtils.showShortToast(baseEntity.data.toString());
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // Failures are only logged; tv_cash keeps whatever it showed before.
            Logger.e(response.getException(), "onFailed");
        }
    }
}
