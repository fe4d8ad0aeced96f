/*
 * Collects a nickname and password to finish registering the phone number and SMS code passed in
 * by the previous screen, then hands the request to the injected UserRegisterPresenter. initData
 * reads the two intent extras. It also wires text watchers that recolor the confirm button while
 * typing, and a touch listener that reveals the password only while it is held. onViewClicked
 * validates both inputs, builds the request map and starts a loading state. The presenter later
 * calls hideLoading to stop that state and killMyself to close both this screen and LoginActivity.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.app.utils.Utils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.login.DaggerUserRegisterComponent;
import com.zenlabex.b2c.di.module.mine.UserRegisterModule;
import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;
import com.zenlabex.b2c.mvp.presenter.login.UserRegisterPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 完善注册资料
 */
public class CompleteDataActivity extends WEActivity<UserRegisterPresenter> implements View.OnTouchListener, UserRegisterContract.View {
    /**
     * These view fields are assigned by CompleteDataActivity_ViewBinding; initData dereferences
     * them, so binding has to happen first.
     */
    ImageView btnBack;
    TextView tvTitle;
    TextView tvActionSubmit;
    EditText etName;
    EditText etPwd;
    ImageView ivDisplay;
    TextView etServerProvision;
    TextView tvConfirm;
    /**
     * Filled from the inputs only when confirm is tapped, so these hold the last submitted values.
     */
    private String password;
    /**
     * Read from the intent in initData; getStringExtra yields null when an extra was not put.
     */
    private String phone;
    private String code;
    private String nickName;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component around a module holding this view, and injectC(this)
        // supplies this activity's members, including the mPresenter used in onViewClicked.
        DaggerUserRegisterComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userRegisterModule(new UserRegisterModule(this)).build()
                .injectC(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.complete_data_activity, null, false);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra(Constants.PHONE_NUMBER);
        code = getIntent().getStringExtra(Constants.SMS_CODE);
        tvTitle.setText("完善资料");
        ivDisplay.setOnTouchListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            // temp caches the latest text from onTextChanged so afterTextChanged can check the
            // name's length.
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
                // Confirm turns red once the trimmed password is longer than five characters and
                // the name is non-empty; name "a" with password "123456" gives 6 > 5 and 1 > 0, so
                // it turns red. The name is not trimmed here, so a single space counts.
                if(etPwd.getText().toString().trim().length()>5 && temp.length() > 0) {
                    tvConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_btn_red_bg));
                }else {
                    tvConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                }

            }

        });
        etPwd.addTextChangedListener(new TextWatcher() {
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
                // Mirrors the name watcher, except that the name is trimmed here and the untrimmed
                // password must exceed five characters.
                if(etName.getText().toString().trim().length()>0 && temp.length() > 5){
                    tvConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_btn_red_bg));
                }else {
                    tvConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                }
            }
        });
    }

    /*
     * 点击事件
     * */
    public void onViewClicked(View view) {
        // Every bound clickable view routes here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Only the nickname is trimmed; spaces in the password are kept and counted.
                nickName = etName.getText().toString().trim();
                password = etPwd.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    UiUtils.makeText("请输入用户名");
                    Utils.getFocusAndshowInputMethod(this, etName);
                    return;
                }
                // Accepts 1 to 16 characters from the CJK range U+4E00 to U+9FA5, ASCII digits and
                // letters, and underscore. "abc_1" passes, "abc 1" fails on the space, and any
                // 17-character name fails on length.
                if (!nickName.matches("^[\\u4E00-\\u9FA50-9a-zA-Z_]{1,16}$")) {
                    UiUtils.makeText("用户名由1-16位中英文数字和_组成");
                    Utils.getFocusAndshowInputMethod(this, etName);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    UiUtils.makeText("请输入密码");
                    Utils.getFocusAndshowInputMethod(this, etPwd);
                    return;
                }
                // Only a lower bound is checked, so "12345" is rejected while any length from six
                // upward passes.
                if (password.length() < 6) {
                    UiUtils.makeText("请输入6-16位密码");
                    Utils.getFocusAndshowInputMethod(this, etPwd);
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("mphone", phone);
                // The raw password is wrapped as "tos_" + password + "_" before SignUtil.SHA1, so
                // "123456" is hashed as "tos_123456_", and the map carries only that result.
                map.put("password", SignUtil.SHA1("tos_" + password + "_"));
                map.put("nickname", nickName);
                map.put("code", UiUtils.MD5encode(code));
                map.put("token", Constants.BASE_TOKEN);
                map.put("userFrom", 2);
                // hideLoading ends this indicator by calling stopLoading.
                startLoading("正在注册");
                mPresenter.registerUser("0", map);
                TosEvent.setTosEventClick("event_click_2");
                break;
            case R.id.et_server_provision:
                Navigation.goWebViewPageWithID(this, "https://interface.service.example/tos-server/law2.html", false, 4, null);
                break;
            default:
        }

    }

    /*
     * 监听输入框密码可见不可见状态
     * */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN switches to plain-text display and ACTION_UP restores masking, so the
        // password shows only while the icon is pressed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case MotionEvent.ACTION_UP:
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
        // Returning true consumes the touch, which keeps the later events of the gesture,
        // including ACTION_UP, coming to this listener.
        return true;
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
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
        // Closes the LoginActivity beneath this screen through the app manager before finishing
        // this one.
        mWeApplication.getAppManager().killActivity(LoginActivity.class);
        finish();
    }
}
