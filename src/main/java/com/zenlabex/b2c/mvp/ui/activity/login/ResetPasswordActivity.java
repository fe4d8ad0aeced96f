/*
 * Reuses the whole registration screen and changes only four hooks. It builds the registration
 * component itself, sets its own page title and sends its own SMS type for the verification code.
 * It also routes the submitted form to the presenter's password reset instead of registration.
 */
package com.zenlabex.b2c.mvp.ui.activity.login;

import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.component.login.DaggerUserRegisterComponent;
import com.zenlabex.b2c.di.module.mine.UserRegisterModule;

import java.util.Map;

/**
 * 找回密码：与注册页同一界面（手机号、验证码、新密码），提交后由 UserRegisterPresenter 重置密码并回到登录页。
 */
public class ResetPasswordActivity extends RegisterActivity {

    /**
     * Uses the same component and module as registration, so the presenter injected here is the
     * one submit later calls.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserRegisterComponent
                .builder()
                .appComponent(appComponent)
                .userRegisterModule(new UserRegisterModule(this))
                .build()
                .injectR(this);
    }

    @Override
    protected String getPageTitle() {
        return "找回密码";
    }

    @Override
    protected int getSmsType() {
        return 2;
    }

    @Override
    protected void submit(Map<String, Object> params) {
        mPresenter.resetPwd("0", params);
    }
}
