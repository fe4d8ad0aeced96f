/*
 * Edits the user's nickname. initData fills the text field from the NICKNAME extra and wires three
 * buttons: back finishes, the clear icon empties the field, and save trims the input. If anything
 * is left after trimming, save sends a column/content update for nickname to the presenter, which
 * reports back through the view methods.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerUserCenterComponent;
import com.zenlabex.b2c.di.module.mine.UserCenterModule;
import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.presenter.mine.UserCenterPresenter;

/**
 * 修改昵称：界面同 mine.EditUserNameActivity（act_edit_user_name），保存后由 UserCenterPresenter 更新 nickname 列。
 */
public class EditUserNameActivity extends WEActivity<UserCenterPresenter> implements UserCenterContract.View {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserCenterComponent
                .builder()
                .appComponent(appComponent)
                .userCenterModule(new UserCenterModule(this))
                .build()
                .injectEN(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.act_edit_user_name, null, false);
    }

    /**
     * Kept as a field because the clear and save listeners both read it after initData has
     * returned.
     */
    private EditText etName;

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        etName = (EditText) findViewById(R.id.et_name);
        // A missing NICKNAME extra leaves the field empty.
        etName.setText(getIntent().getStringExtra("NICKNAME"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });
        TextView tvSubmit = (TextView) findViewById(R.id.tv_action_submit);
        tvSubmit.setText("保存");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, and "  Tom " is sent as
                // "Tom".
                String name = etName.getText().toString().trim();
                if (name.length() == 0) {
                    UiUtils.makeText("请输入昵称");
                    return;
                }
                // The presenter call takes the column name as data rather than a fixed field, so
                // "nickname" here picks what gets changed.
                TosMap map = new TosMap();
                map.put("column", "nickname");
                map.put("content", name);
                mPresenter.updateUserInfo(map);
            }
        });
    }

    /**
     * Left empty: this page only edits the name.
     */
    @Override
    public void updateHeadImg(String url) {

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

    @Override
    public void killMyself() {
        stopLoading();
        finish();
    }
}
