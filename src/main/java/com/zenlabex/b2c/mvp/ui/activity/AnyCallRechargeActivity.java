/*
 * Lets the user top up with a recharge card. The phone field is prefilled from the stored user
 * info, and the recharge button checks that phone, card number and card secret are all non-empty
 * before posting them with the shared token. The response either shows the server's message, sets
 * the success flag and closes the screen, or only shows the message.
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
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

/**
 * 充值
 */
public class AnyCallRechargeActivity extends BaseActivity {

    private Context mContext;

    EditText et_phone;
    EditText et_number;
    EditText et_secrets;
    TextView tv_recharge;

    /**
     * Static, so it outlives this screen; it is set only after a successful recharge, and nothing
     * in this class resets it.
     */
    public static boolean isRechargeSucceed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_recharge);

        // initView must run first because it binds the fields that initData and initListener use.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_recharge.setOnClickListener(this);
    }

    private void initData() {
        et_phone.setText(TosUserInfo.getInstance().getMphone());
        et_number.requestFocus();
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout.setLeftImage(R.mipmap.icon_back_black).
                setLeftImageListener(this).setTitleText("充值");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_recharge:

                // Fields are checked in screen order, and the first empty one shows its own toast
                // and stops the click; only the length is checked, so whitespace passes.
                if (et_phone.getText().length() == 0) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }

                if (et_number.getText().length() == 0) {
                    ToastUtils.showShortToast("请输入充值卡号");
                    return;
                }

                if (et_secrets.getText().length() == 0) {
                    ToastUtils.showShortToast("请输入充值卡密");
                    return;
                }

                postAnyCallRechargeRequest(et_phone.getText().toString(), et_number.getText().toString(), et_secrets.getText().toString());
                break;

            default:
                break;
        }
    }

    /**
     * 任意云充值
     */
    private void postAnyCallRechargeRequest(String mobile, String cardno, String pwd) {
        // Sends whatever token AnyCallActivity currently holds in mAnyToken.
        BaseRequest<BaseEntity> request = new BaseRequest<>(AnyUrls.getInstance().postAnyCallRechargeUrl(),
                RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        request.add("Mobile", mobile);
        request.add("Cardno", cardno);
        request.add("Pwd", pwd);
        // Id 1 lets onSucceed and onFailed tell this call's reply apart.
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int i, Response<BaseEntity> response, BaseEntity t) {
        if (i == 1) {
            // Error code 2000 is the success case; in both branches the data field is shown as the
            // message text.
            if (2000 == t.errorCode) {
                ToastUtils.showShortToast(t.data.toString());
                isRechargeSucceed = true;
                finish();

            } else {
                ToastUtils.showShortToast(t.data.toString());
            }

        }
    }

    @Override
    public void onFailed(int i, Response<BaseEntity> response) {
        // A transport failure is logged and shown as a generic network message.
        if (i == 1) {
            Logger.e(response.getException(), "onFailed");
            ToastUtils.showShortToast("充值请求失败，请检查网络后重试");
        }
    }
}
