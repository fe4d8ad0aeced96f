/*
 * Lets a user sign in with a phone number and either a password or an SMS code, switching between
 * the modes through the type field: 0 for password and 1 for SMS code. Text watchers recolor the
 * login button as the input becomes plausible. onViewClicked validates the input and sends login
 * or SMS-code requests through the injected LoginPresenter, which answers through showMessage,
 * launchActivity and killMyself. showMessage reads type to decide whether "200" means a finished
 * login or a sent code, and a sent code starts a 60-second countdown on the resend button.
 * launchActivity forwards the typed phone and code as the extras CompleteDataActivity reads.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.app.utils.Utils;
import com.zenlabex.b2c.chat.runtimepermissions.PermissionsManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.login.DaggerLoginComponent;
import com.zenlabex.b2c.di.module.login.LoginModule;
import com.zenlabex.b2c.mvp.contract.login.LoginContract;
import com.zenlabex.b2c.mvp.presenter.login.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 登陆界面
 */
public class LoginActivity extends WEActivity<LoginPresenter> implements LoginContract.View {
    TextView tvPwdLogin;
    TextView tvSmsCodeLogin;
    EditText etPhoneNumber;
    EditText etImportCode;
    TextView forgetPwd;
    TextView getSmsCode;
    TextView tvLogin;
    TextView tv_login_change;
    /**
     * Mode flag shared by the code watcher, onViewClicked and showMessage; only updateLoginView
     * and updateLoginView2 change it.
     */
    private int type = 0;
    /**
     * phone and code keep the last values read from the inputs, and a code request refreshes phone
     * too; launchActivity forwards whatever they hold.
     */
    private String phone;
    private String code;
    /**
     * Created on first use by startTiming, reused for later sends, and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private SystemBarTintManager tintManager;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger login component around a module holding this view and injects this
        // activity, which supplies mPresenter.
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.act_login, null, false);
    }

    @Override
    protected void initData() {
        // Recolors the login button when the phone changes. Red needs exactly 11 phone characters
        // and at least 4 trimmed characters in the code field, whatever the mode.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An 11-digit number with the code "1234" gives red; a 10-digit number stays grey.
                if (etImportCode.getText().toString().trim().length() >= 4 && temp.length() == 11) {
                    tvLogin.setBackgroundResource(R.drawable.shape_login_btn_red_bg);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.shape_login_btn_bg);
                }
            }
        });
        etImportCode.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code rule depends on mode: in SMS mode it must be exactly 4 characters, in
                // password mode more than 4. So "1234" turns the button red only in SMS mode, and
                // "12345" only in password mode.
                if (type == 1) {
                    if (etPhoneNumber.getText().toString().trim().length() == 11 && temp.length() == 4) {
                        tvLogin.setBackgroundResource(R.drawable.shape_login_btn_red_bg);
                    } else {
                        tvLogin.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    }
                } else {
                    if (etPhoneNumber.getText().toString().trim().length() == 11 && temp.length() > 4) {
                        tvLogin.setBackgroundResource(R.drawable.shape_login_btn_red_bg);
                    } else {
                        tvLogin.setBackgroundResource(R.drawable.shape_login_btn_bg);
                    }
                }
            }
        });
    }

    /*
     * 点击事件
     * */
    public void onViewClicked(View view) {
        // Both tab ids share one handler, which picks the mode from the clicked id.
        switch (view.getId()) {
            case R.id.tv_pwd_login:
            case R.id.tv_sms_code_login:
                updateLoginView(view.getId());

                break;
            case R.id.tv_login:
                phone = etPhoneNumber.getText().toString().trim();
                code = etImportCode.getText().toString().trim();
                // The phone checks run in both modes, before the mode-specific checks;
                // Utils.checkPhoneNumber decides whether the format is valid.
                if (TextUtils.isEmpty(phone)) {
                    UiUtils.makeText("请输入手机号码");
                    Utils.getFocusAndshowInputMethod(this, etPhoneNumber);
                    return;
                }
                if (!Utils.checkPhoneNumber(phone)) {
                    UiUtils.makeText("手机号格式不对");
                    Utils.getFocusAndshowInputMethod(this, etPhoneNumber);
                    return;
                }
                // Password mode needs a non-empty value of at least six characters; only the lower
                // bound named in the message is checked.
                if (type == 0) {
                    if (TextUtils.isEmpty(code)) {
                        UiUtils.makeText("请输入密码");
                        Utils.getFocusAndshowInputMethod(this, etImportCode);
                        return;
                    }
                    if (code.length() < 6) {
                        UiUtils.makeText("请输入6-16位密码");
                        Utils.getFocusAndshowInputMethod(this, etImportCode);
                        return;
                    }
                } else {
                    // In SMS mode an empty code also fails here, since its length 0 is below 4.
                    if (code.length() < 4) {
                        UiUtils.makeText("验证码错误");
                        Utils.getFocusAndshowInputMethod(this, etImportCode);
                        return;
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("mphone", phone);
                // The map carries one secret: a password processed by SignUtil.password, or a code
                // hashed by UiUtils.MD5encode, and type tells the request which one it holds.
                if (type == 0) {
                    map.put("password", SignUtil.password(code));
                } else {
                    map.put("code", UiUtils.MD5encode(code));
                }
                map.put("type", type);
                map.put("token", Constants.BASE_TOKEN);
                // hideLoading, launchActivity and killMyself each call stopLoading to end this
                // indicator.
                startLoading("正在登录");
                mPresenter.login("0", map);
                TosEvent.setTosEventClick("event_click_1");
                break;
            case R.id.tv_go_register:
                Navigation.goRegisterAccountPage(this);
                break;
            case R.id.forget_pwd:
                Navigation.goPage(this, ResetPasswordActivity.class);
                break;
            // Runs the same phone checks as login; the countdown starts only once showMessage
            // reports "200".
            case R.id.get_sms_code:
                phone = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    UiUtils.makeText("请输入手机号码");
                    Utils.getFocusAndshowInputMethod(this, etPhoneNumber);
                    return;
                }
                if (!Utils.checkPhoneNumber(phone)) {
                    UiUtils.makeText("手机号格式不对");
                    Utils.getFocusAndshowInputMethod(this, etPhoneNumber);
                    return;
                }
                mPresenter.getSmsCode("0", phone, Constants.BASE_TOKEN, 0);
                break;
            // Flips the mode instead of choosing it from an id.
            case R.id.tv_login_change:
                updateLoginView2();
                break;
            case R.id.iv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /*
     * 界面密码登录和手机登录之间的切换
     * */
    private void updateLoginView(int id) {
        // Any id other than tv_pwd_login selects SMS mode, and type is set to match the chosen
        // mode.
        if (R.id.tv_pwd_login == id) {
            etImportCode.setHint("请输入密码");
            TosUtils.setCompoundDrawableBottom(getApplicationContext(), tvPwdLogin, R.mipmap.icon_login_arrow);
            TosUtils.setCompoundDrawableBottom(getApplicationContext(), tvSmsCodeLogin, 0);
            // The password variation masks input, while the visible-password variation used in SMS
            // mode shows the code as typed.
            etImportCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            forgetPwd.setVisibility(View.VISIBLE);
            getSmsCode.setVisibility(View.GONE);
            tvPwdLogin.setTextColor(getResources().getColor(R.color.action_color));
            tvSmsCodeLogin.setTextColor(getResources().getColor(R.color.font_656565));
            type = 0;
        } else {
            TosUtils.setCompoundDrawableBottom(getApplicationContext(), tvPwdLogin, 0);
            TosUtils.setCompoundDrawableBottom(getApplicationContext(), tvSmsCodeLogin, R.mipmap.icon_login_arrow);
            etImportCode.setHint("验证码");
            etImportCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            forgetPwd.setVisibility(View.GONE);
            getSmsCode.setVisibility(View.VISIBLE);
            tvPwdLogin.setTextColor(getResources().getColor(R.color.font_656565));
            tvSmsCodeLogin.setTextColor(getResources().getColor(R.color.action_color));
            type = 1;
        }
        // Clearing the field fires the code watcher with an empty text, which resets the button to
        // grey under the new mode.
        etImportCode.setText("");
    }

    /**
     * Flips between the modes: from SMS mode (type 1) it switches to password mode and back again.
     * It also relabels tv_login_change to offer the other mode.
     */
    private void updateLoginView2() {
        //密码登录
        if (type == 1) {
            etImportCode.setHint("请输入密码");
            TosUtils.setCompoundDrawableBottom(getApplicationContext(), tvPwdLogin, R.mipmap.icon_login_arrow);
            TosUtils.setCompoundDrawableBottom(getApplicationContext(), tvSmsCodeLogin, 0);
            etImportCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            forgetPwd.setVisibility(View.VISIBLE);
            getSmsCode.setVisibility(View.GONE);
            tvPwdLogin.setTextColor(getResources().getColor(R.color.action_color));
            tvSmsCodeLogin.setTextColor(getResources().getColor(R.color.font_656565));
            tv_login_change.setText("使用短信验证码登录");
            type = 0;
        } else {
            TosUtils.setCompoundDrawableBottom(getApplicationContext(), tvPwdLogin, 0);
            TosUtils.setCompoundDrawableBottom(getApplicationContext(), tvSmsCodeLogin, R.mipmap.icon_login_arrow);
            etImportCode.setHint("验证码");
            etImportCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            forgetPwd.setVisibility(View.GONE);
            getSmsCode.setVisibility(View.VISIBLE);
            tvPwdLogin.setTextColor(getResources().getColor(R.color.font_656565));
            tvSmsCodeLogin.setTextColor(getResources().getColor(R.color.action_color));
            tv_login_change.setText("使用密码登录");
            type = 1;
        }
        // Same field reset as in updateLoginView, so the button goes grey after the switch.
        etImportCode.setText("");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        stopLoading();

    }

    @Override
    public void showMessage(String message) {
        // One callback serves both requests, so type decides how message is read. In password mode
        // "200" closes the screen; in SMS mode "200" means a code was sent and starts the
        // countdown.
        if (type == 0) {
            if (TextUtils.equals("200", message)) {
                finish();
            } else {
                UiUtils.makeText("登陆失败");
            }
        } else {
            if (TextUtils.equals("200", message)) {
                UiUtils.makeText("验证码已经发送");
                startTiming();
            } else {
                UiUtils.makeText("验证码发送失败");
            }
        }
    }

    @Override
    public void launchActivity(Intent intent) {
        // Stops the loading started in onViewClicked, passes phone and code to the next screen,
        // and closes this one.
        stopLoading();
        intent.putExtra(Constants.PHONE_NUMBER, phone);
        intent.putExtra(Constants.SMS_CODE, code);
        startActivity(intent);
        finish();
    }

    @Override
    public void killMyself() {
        stopLoading();
        finish();
    }

    @Override
    protected void initStatusBar() {
        // The translucent-status flag lets the layout draw under the status bar, and the tint
        // manager paints the status and navigation bars transparent.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(android.R.color.transparent));
    }

    //开始计时
    private void startTiming() {
        if (countDownTimer == null) {
            // Runs for 60000 ms with a 1000 ms tick. A tick with 59000 ms left shows "59秒后重发", and
            // integer division also turns 59500 ms into 59.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getSmsCode.setEnabled(false);
                    getSmsCode.setText(millisUntilFinished / 1000 + "秒后重发");
                }

                @Override
                public void onFinish() {
                    getSmsCode.setEnabled(true);
                    getSmsCode.setText("重新发送");
                }
            };
        }
        // The single timer is reused rather than a new one being created for each send.
        countDownTimer.start();
    }

    /*
     * 销毁计时器
     * */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // onFinish is called directly to re-enable the resend button and restore its label,
            // and cancel then stops any further ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /*
     * 动态权限
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the granted and denied results to the shared PermissionsManager so it can update
        // from them.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
