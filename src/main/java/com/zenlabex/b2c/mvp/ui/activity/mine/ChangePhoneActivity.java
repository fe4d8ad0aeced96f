/*
 * Lets the signed-in shopper replace the phone number on the account. Taps reach onViewClicked
 * through the listeners installed by ChangePhoneActivity_ViewBinding, which also fills the input
 * fields. Sending a code and submitting each validate the inputs locally first, and only pass them
 * to the injected presenter when the checks succeed.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerChangePhoneComponent;
import com.zenlabex.b2c.di.module.mine.ChangePhoneModule;
import com.zenlabex.b2c.mvp.contract.mine.ChangePhoneContract;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.mine.ChangePhonePresenter;

/**
 * 描述： 修改购物者手机号
 */
public class ChangePhoneActivity extends WEActivity<ChangePhonePresenter> implements ChangePhoneContract.View {

    /**
     * Filled by ChangePhoneActivity_ViewBinding and nulled again by its unbind, so these fields
     * are usable only while bound.
     */
    EditText etPwd;
    EditText etPhone;
    TextView tvTitle;
    EditText etCode;
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerChangePhoneComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .changePhoneModule(new ChangePhoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_change_phone, null, false);
    }

    @Override
    protected void initData() {

        // Relabels the shared title bar and makes its submit action visible. Taps on that action
        // reach updatePhone through onViewClicked.
        tvTitle.setText("更换手机");
        tvSubmit.setText("确定");
        tvSubmit.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                hideSoftKeyboard();
                onBackPressed();
                break;

            case R.id.tv_action_submit:
                updatePhone();
                break;
            case R.id.tv_sendcode:
                sendSMS();
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSMS() {
        // Only a minimum length is checked. A 10-character entry is rejected, while 11 or more
        // characters pass, whether or not they are digits.
        if (etPhone.getText().toString().length() < 11) {
            UiUtils.makeText("请输入正确的手机号！");
            return;
        }
        TosUserInfo tosUserInfo = TosUserInfo.getInstance();
        // Sends the stored user id turned into a string, the typed number, the stored token and
        // the fixed value 3.
        mPresenter.getSmsCode(tosUserInfo.getId() + "", etPhone.getText().toString(), tosUserInfo.getToken(), 3);
    }

    /**
     * The checks run in this order: phone length, a different number from the current one, a
     * password of at least 6 characters, and a code of exactly 4 characters. The first failure
     * shows a toast and stops, so the presenter is called only when all four pass. For example, a
     * 5-character code fails the last check even when everything else is valid.
     */
    public void updatePhone() {
        String mPhone = etPhone.getText().toString();
        if (mPhone.length() < 11) {
            UiUtils.makeText("请输入正确的手机号！");
            return;
        }
        // Compared with the number held in the TosUserInfo singleton, so re-entering the current
        // number is refused.
        if (mPhone.equals(TosUserInfo.getInstance().getMphone())) {
            UiUtils.makeText("请输入新的手机号！");
            return;
        }
        String pwd = etPwd.getText().toString();
        if (pwd.length() < 6) {
            UiUtils.makeText("请输入正确的密码！");
            return;
        }
        String code = etCode.getText().toString();
        if (code.length() != 4) {
            UiUtils.makeText("验证码不正确！");
            return;
        }
        mPresenter.updatePhone(mPhone, pwd, code);

    }
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }
}
