/*
 * Changes the password using old, new and confirm fields. initData sets up the title bar and a
 * submit listener. The listener trims the three inputs, checks them, shows a loading dialog and
 * calls the presenter's modifyPwd. The presenter later ends the loading through hideLoading or
 * killMyself.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMySettingComponent;
import com.zenlabex.b2c.di.module.mine.MySettingModule;
import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;
import com.zenlabex.b2c.mvp.presenter.mine.MySettingPresenter;

/**
 * 修改密码：原密码、新密码、确认新密码，提交后由 MySettingPresenter 修改。
 */
public class UpdatePasswordActivity extends WEActivity<MySettingPresenter> implements MySettingContract.View {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMySettingComponent
                .builder()
                .appComponent(appComponent)
                .mySettingModule(new MySettingModule(this))
                .build()
                .injectU(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_update_password, null, false);
    }

    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private EditText et_confirm_pwd;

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
                .setTitleText("修改密码");
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = et_old_pwd.getText().toString().trim();
                String newPwd = et_new_pwd.getText().toString().trim();
                String confirmPwd = et_confirm_pwd.getText().toString().trim();
                // The old and new passwords must each have at least 6 characters after trimming;
                // for example, an old password of "12345" stops here. The confirm field is checked
                // only by comparing it with the new password below.
                if (oldPwd.length() < 6 || newPwd.length() < 6) {
                    UiUtils.makeText("请输入6-16位密码");
                    return;
                }
                // The comparison uses the trimmed values, so "abc123 " and "abc123" count as
                // equal.
                if (!newPwd.equals(confirmPwd)) {
                    UiUtils.makeText("两次输入的新密码不一致");
                    return;
                }
                // showLoading is empty, so this call is what shows the indicator, and hideLoading
                // or killMyself later clears it.
                startLoading("正在提交");
                mPresenter.modifyPwd(oldPwd, newPwd);
            }
        });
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
        UiUtils.makeText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Stops the dialog opened on submit before the page closes.
     */
    @Override
    public void killMyself() {
        stopLoading();
        finish();
    }
}
