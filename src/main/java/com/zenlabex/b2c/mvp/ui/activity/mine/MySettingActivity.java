/*
 * Settings screen whose action button offers login or logout depending on the stored user id, plus
 * entries that open the phone-change, password-change and about pages. initView supplies the
 * layout, setupActivityComponent injects the presenter through Dagger, and initData fills in the
 * title, button text and version. initData runs again whenever a successful UserInfoEvent arrives
 * on the event bus. Logout goes through a confirmation dialog that shows a loading message and
 * asks the presenter to log out.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.AppUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerMySettingComponent;
import com.zenlabex.b2c.di.module.mine.MySettingModule;
import com.zenlabex.b2c.event.UserInfoEvent;
import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.mine.MySettingPresenter;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UpdatePasswordActivity;
import com.zenlabex.b2c.mvp.ui.dialog.NewCommonDialog;

import org.simple.eventbus.Subscriber;

import butterknife.BindView;
import butterknife.OnClick;

public class MySettingActivity extends WEActivity<MySettingPresenter> implements MySettingContract.View{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected View initView() {
        // Inflated with no parent and without attaching it, leaving placement to whoever calls
        // initView.
        View view = LayoutInflater.from(this).inflate(R.layout.mine_setting_activity,null,false);
        return view;
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置");

        // An id of 0 means no signed-in user, so the button offers login; any other id offers
        // logout.
        if(TosUserInfo.getInstance().getId() == 0){
            tvBtn.setText("登  录");
        }else {
            tvBtn.setText("退  出");
        }
        // The version name is read from the installed package, not from a constant.
        tv_version.setText(AppUtils.getAppVersionName(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarImmerse(R.id.rl_action);
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component and a module holding this view, then
        // injects mPresenter, which the logout dialog later calls.
        DaggerMySettingComponent
                .builder()
                .appComponent(appComponent)
                .mySettingModule(new MySettingModule(this))
                .build()
                .inject(this);
    }


    @OnClick({R.id.btn_back, R.id.rl_change_phone, R.id.rl_change_pwd, R.id.tv_btn, R.id.rl_about_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_change_phone:
                Navigation.goPage(this, ChangePhoneActivity.class);
                break;
            case R.id.rl_change_pwd:
                Navigation.goPage(this, UpdatePasswordActivity.class);
                break;
            case R.id.rl_about_me:
                Navigation.goPage(this, AboutUsActivity.class);
                break;
            case R.id.tv_btn:
                // Uses the same id test as initData. With a signed-in user, the button text
                // changes and a confirmation dialog opens; without one, the login screen opens.
                if (TosUserInfo.getInstance().getId() != 0) {
                    tvBtn.setText("登  录");
                    commonDialog();
                } else {
                    Navigation.goPage(this, LoginActivity.class);
                }
                break;
        }
    }



    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the loading message that the logout dialog started with startLoading.
        stopLoading();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void killMyself() {
        // showLoading has an empty body in this class, so only finish has an effect.
        showLoading();
        finish();
    }


    /**
     * Registered with the event bus; only an event with isSuccess set refreshes the screen texts.
     */
    @Subscriber
    private void updata(UserInfoEvent event){
        if(event.isSuccess){
            initData();
        }
    }


    private void commonDialog() {
        final NewCommonDialog newCommonDialog = new NewCommonDialog(this);
        newCommonDialog.getDialogContent().setText("确定要退出登录吗？");
        newCommonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive choice shows the loading message and calls logout on the presenter.
                // The dialog is dismissed right after that call returns.
                startLoading("退出登录");
                mPresenter.logout();
                newCommonDialog.dismiss();
            }
        });
        newCommonDialog.show();
    }

    @Override
    protected void initStatusBar() {

    }
}
