/*
 * Registers a user with a phone number, SMS code and password through UserRegisterPresenter, which
 * the Dagger component injects. The code button checks the phone number, asks the presenter for an
 * SMS of type getSmsType and starts a 60 second countdown. Submitting checks the inputs, hashes
 * the code and password, adds the token and passes the map to submit(Map), which adds userFrom and
 * calls the presenter. getPageTitle, getSmsType and submit(Map) are protected hooks that
 * subclasses can override.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.app.utils.Utils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.login.DaggerUserRegisterComponent;
import com.zenlabex.b2c.di.module.mine.UserRegisterModule;
import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;
import com.zenlabex.b2c.mvp.presenter.login.UserRegisterPresenter;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册：手机号、短信验证码、密码，提交后由 UserRegisterPresenter 注册并登录。
 */
public class RegisterActivity extends WEActivity<UserRegisterPresenter> implements UserRegisterContract.View {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module given this view, then injects
        // mPresenter into this activity.
        DaggerUserRegisterComponent
                .builder()
                .appComponent(appComponent)
                .userRegisterModule(new UserRegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // The layout is inflated with no parent and returned for the base class to use.
        return LayoutInflater.from(this).inflate(R.layout.activity_register, null, false);
    }

    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    /**
     * The resend button; the countdown disables it and changes its text.
     */
    private TextView tv_code;
    /**
     * Created on the first code request and reused afterwards.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initData() {
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitleText(getPageTitle());
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        tv_code = (TextView) findViewById(R.id.tv_code);
        // The phone number must pass the check before any SMS is asked for; the countdown starts
        // right after the request is made, without waiting for its result.
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString().trim();
                if (!Utils.checkPhoneNumber(phone)) {
                    UiUtils.makeText("手机号格式不对");
                    return;
                }
                mPresenter.getSmsCode("0", phone, Constants.BASE_TOKEN, getSmsType());
                startTiming();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Title hook; this class uses "注册".
     */
    protected String getPageTitle() {
        return "注册";
    }

    /**
     * 短信类型，与 RegisterAccountActivity 发送注册验证码时一致。
     */
    protected int getSmsType() {
        return 1;
    }

    private void submit() {
        String phone = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pwd = et_pwd.getText().toString().trim();
        // Checks run in order and stop at the first failure: phone format, code of at least 4
        // characters, password of at least 6 characters.
        if (!Utils.checkPhoneNumber(phone)) {
            UiUtils.makeText("手机号格式不对");
            return;
        }
        if (code.length() < 4) {
            UiUtils.makeText("验证码错误");
            return;
        }
        // A 5 character password is rejected here, while 6 or more passes this check.
        if (pwd.length() < 6) {
            UiUtils.makeText("请输入6-16位密码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mphone", phone);
        // The code is sent as its MD5encode digest and the password goes through
        // SignUtil.password, so neither is sent as typed.
        params.put("code", UiUtils.MD5encode(code));
        params.put("password", SignUtil.password(pwd));
        params.put("token", Constants.BASE_TOKEN);
        // The loading started here is stopped by hideLoading or killMyself.
        startLoading("正在提交");
        submit(params);
    }

    protected void submit(Map<String, Object> params) {
        // Adds userFrom 2 to the checked and hashed fields before handing the map to the
        // presenter.
        params.put("userFrom", 2);
        mPresenter.registerUser("0", params);
    }

    private void startTiming() {
        if (countDownTimer == null) {
            // Ticks once a second for 60 seconds; the button stays disabled while ticking and is
            // enabled again in onFinish.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_code.setEnabled(false);
                    // Integer division drops the remainder, so 45999 ms left shows "45秒后重发".
                    tv_code.setText(millisUntilFinished / 1000 + "秒后重发");
                }

                @Override
                public void onFinish() {
                    tv_code.setEnabled(true);
                    tv_code.setText("重新发送");
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from changing the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Left empty because submit shows the loading itself with startLoading.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Stops the loading before finishing so it does not stay shown when the page closes.
        stopLoading();
        finish();
    }
}
