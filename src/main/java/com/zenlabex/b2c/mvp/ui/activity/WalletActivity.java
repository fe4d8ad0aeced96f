/*
 * Shows the user's wallet balance and links to withdrawing, the balance details and the assets
 * pages. Each onResume first shows the cached balance from the TosUserInfo singleton, then
 * requests the user info (code 1). On a "200" reply the parsed user is written into the singleton,
 * synced, and the balance is shown again.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyBalanceDetailActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;

/**
 * 我的钱包：余额（每次回到本页时从 userInfo 刷新），提现、余额明细和我的资产的入口。
 */
public class WalletActivity extends BaseActivity {

    /**
     * The balance text, written only by showBalance.
     */
    private TextView tv_balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // This call passes the title view itself rather than its id.
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("我的钱包");

        tv_balance = (TextView) findViewById(R.id.tv_balance);
        findViewById(R.id.tv_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_balance_detail).setOnClickListener(this);
        findViewById(R.id.tv_assets).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cached value appears at once, so the screen is filled before the network reply
        // arrives.
        showBalance();
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getUserInfoUrl(), RequestMethod.GET, BaseEntity.class);
        // The user info request passes the current user's own id as otherUserId.
        request.add("otherUserId", TosUserInfo.getInstance().getId());
        doHttpRequest(1, request, false, false);
    }

    private void showBalance() {
        String balance = TosUserInfo.getInstance().getBalance();
        // A null balance shows as 0.00; otherwise the value must parse as a decimal and is rounded
        // half up to two places, so "12.345" shows 12.35 and "12.344" shows 12.34.
        tv_balance.setText(new BigDecimal(balance == null ? "0" : balance).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_left is the back image of the title layout, whose listener is this activity.
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_withdraw:
                Navigation.goWithdrawCashPage(this);
                break;
            case R.id.tv_balance_detail:
                Navigation.goPage(this, MyBalanceDetailActivity.class);
                break;
            case R.id.tv_assets:
                Navigation.goMyAssetsPage(this, 0);
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 1) {
            // A non-"200" status only toasts the server message and leaves the cached balance on
            // screen.
            if ("200".equals(baseEntity.status)) {
                TosUser user = JSON.parseObject(JSON.toJSONString(baseEntity.data), TosUser.class);
                if (user != null) {
                    // The singleton is updated and synced before showBalance, which reads the
                    // balance back from it.
                    TosUserInfo.getInstance().update(user);
                    TosUserInfo.getInstance().sync();
                    showBalance();
                }
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Network failures are only logged; the balance shown stays at the cached value.
        Logger.e(response.getException(), "onFailed");
    }
}
