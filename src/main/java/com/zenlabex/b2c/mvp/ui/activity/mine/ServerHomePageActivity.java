/*
 * Loads one service provider's profile and shows its nickname and avatar. initData builds a title
 * bar with a back button and asks the presenter to load the user named by the userId extra. The
 * presenter then passes the result to updateView. The presenter's other calls map to stopLoading,
 * a toast, startActivity and finish.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerServerHomePageComponent;
import com.zenlabex.b2c.di.module.mine.ServerHomePageModule;
import com.zenlabex.b2c.mvp.contract.mine.ServerHomePageContract;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.presenter.mine.ServerHomePagePresenter;

/**
 * 服务商主页：按 userId 加载服务商资料并显示头像、昵称。
 */
public class ServerHomePageActivity extends WEActivity<ServerHomePagePresenter> implements ServerHomePageContract.View {

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerServerHomePageComponent
                .builder()
                .appComponent(appComponent)
                .serverHomePageModule(new ServerHomePageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_server_home_page, null, false);
    }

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
                .setTitleText("服务商主页");
        // Without a userId extra, the id passed is 0.
        mPresenter.loadUser(getIntent().getIntExtra("userId", 0));
    }

    /**
     * Looks the views up on each call instead of caching them. Glide loads the avatar URL into
     * iv_image asynchronously, so the image can appear after the name.
     */
    @Override
    public void updateView(TosUser tosUser) {
        ((TextView) findViewById(R.id.tv_name)).setText(tosUser.getNickname());
        Glide.with(this).load(tosUser.getAvatarUrl()).into((ImageView) findViewById(R.id.iv_image));
    }

    /**
     * Left empty, so nothing is shown when loading starts; hideLoading and killMyself still call
     * stopLoading.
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
        stopLoading();
        finish();
    }
}
