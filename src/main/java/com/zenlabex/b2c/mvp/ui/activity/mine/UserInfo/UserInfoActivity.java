/*
 * Shows the signed-in user's avatar, nickname, sex and region, read from the shared TosUserInfo
 * singleton, and lets the user change each one. initData gets the image loader and fills the
 * views. Taps in onViewClicked open a photo picker or other pages. onActivityResult turns what
 * those pages return into presenter calls for the head image, the region, or a column/content
 * update. updateHeadImg reloads the avatar from a URL, and a UserInfoChangeEvent on the event bus
 * refreshes the nickname and sex text. setupActivityComponent must inject mPresenter before any of
 * these calls run.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.utils.GlideCircleTransform;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerUserCenterComponent;
import com.zenlabex.b2c.di.module.mine.UserCenterModule;
import com.zenlabex.b2c.event.mine.UserInfoChangeEvent;
import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.mine.UserCenterPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.simple.eventbus.Subscriber;

/**
 * 修改个人信息
 */

public class UserInfoActivity extends WEActivity<UserCenterPresenter> implements UserCenterContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_edit_area_arrow)
    ImageView ivEditAreaArrow;

    private ImageLoader imageLoader;
    private TosUserInfo tosUserInfo;
    /**
     * Sex code copied from the user info in initUserInfo: 0 unknown, 1 male, 2 female, 3 private;
     * any other value leaves it at the int default 0.
     */
    private int sexType;//性别代码

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module is given this view, and inject fills mPresenter through the members injector.
        DaggerUserCenterComponent.builder().appComponent(appComponent)
                .userCenterModule(new UserCenterModule(this))
                .build().inject(this);
    }

    @Override
    protected View initView() {
        // Inflated with no parent and not attached, so the returned view is the layout root as
        // declared.
        return LayoutInflater.from(this).inflate(R.layout.mine_user_info_activity, null, false);
    }

    @Override
    protected void initData() {
        // Must be set before initUserInfo, which loads the avatar through it.
        imageLoader = mWeApplication.getAppComponent().imageLoader();
        tvTitle.setText("用户信息");
        initUserInfo();
    }

    /**
     * The seven ids match the click listeners set up in the view binding, each of which forwards
     * the clicked view here.
     */
    @OnClick({R.id.btn_back, R.id.iv_head_img, R.id.rl_edit_head_img, R.id.rl_edit_name, R.id.rl_edit_sex,
            R.id.rl_edit_area, R.id.rl_edit_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
                this.finish();
                break;
            case R.id.rl_edit_head_img://修改头像
                // The head image row opens the picker only when Navigation.checkLogin returns
                // true; tapping the avatar itself opens the same picker without that check.
                if (Navigation.checkLogin(this)) {
                    // One photo, camera offered, GIFs hidden, no preview; the choice comes back
                    // under PhotoPicker.REQUEST_CODE in onActivityResult.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .start(this, PhotoPicker.REQUEST_CODE);
                }
                break;
            case R.id.iv_head_img:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(this, PhotoPicker.REQUEST_CODE);
                break;
            case R.id.rl_edit_name://修改姓名
                // Uses the tosUserInfo field, which initUserInfo must have set first.
                Navigation.goEditNikcNamePage(this, tosUserInfo.getNickname());
                break;
            case R.id.rl_edit_area://选择地区
                // User type 2 with server status 1 locks the region, so only a toast is shown;
                // initUserInfo uses the same test to hide the arrow.
                if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) {
                    ToastUtils.showShortToast("已认证的个人信息无法修改，如需修改，请联系316客服！");
                } else {
                    // Request 1004 is handled in onActivityResult only when the result code is
                    // 2004.
                    Navigation.goChoiceAddressPage4Result(this, 1004);
                }
                break;
            case R.id.rl_edit_address://选择地址
                //跳转到地址维护页面
                Navigation.goAddressSelectPage(this);
                break;
            case R.id.rl_edit_sex://选择性别
                // Request 10001 is handled whatever the result code, as long as data is present.
                Navigation.goEditGender(this, 10001, TosUserInfo.getInstance().getSex());
                break;
        }
    }

    private void initUserInfo() {
        tosUserInfo = TosUserInfo.getInstance();
        // The avatar is loaded with the application context and cropped to a circle by
        // GlideCircleTransform.
        imageLoader.loadImage(getApplicationContext(), GlideImageConfig.builder()
                .url(TosUserInfo.getInstance().getAvator())
                .imageView(ivHeadImg)
                .transformation(new GlideCircleTransform(UserInfoActivity.this.getApplicationContext()))
                .build());

        tvName.setText(tosUserInfo.getNickname());
        // City and area are joined by one space, e.g. "CityA" and "AreaB" give "CityA AreaB".
        tvArea.setText(tosUserInfo.getCityName() + " " + tosUserInfo.getAreaName());

        // Sex codes 0 to 3 set both the label and sexType; any other code leaves the default text
        // and sexType 0.
        if (TosUserInfo.getInstance().getSex() == 0) {
            tvSex.setText("未知");
            sexType = 0;
        } else if (TosUserInfo.getInstance().getSex() == 1) {
            tvSex.setText("男");
            sexType = 1;
        } else if (TosUserInfo.getInstance().getSex() == 2) {
            tvSex.setText("女");
            sexType = 2;
        } else if (TosUserInfo.getInstance().getSex() == 3) {
            tvSex.setText("保密");
            sexType = 3;
        }

        // The arrow is only ever hidden here and is not shown again by this code.
        if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) {
            ivEditAreaArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateHeadImg(String imgUrl) {
        imageLoader.loadImage(getApplicationContext(), GlideImageConfig.builder()
                .url(imgUrl)
                .imageView(ivHeadImg)
                .transformation(new GlideCircleTransform(UserInfoActivity.this.getApplicationContext()))
                .build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no data exits before any branch, so nothing on screen or in the singleton
        // changes.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            // With a photo count of 1, the first entry is the only selection.
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            mPresenter.updateHeadImg(photos.get(0));
        } else if (resultCode == 2004 && requestCode == 1004) {
            // The label and the singleton are updated before the request is sent; missing codes
            // default to 0.
            tvArea.setText(data.getStringExtra("CITY") + " " + data.getStringExtra("AREA"));
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("province", data.getIntExtra("PROVINCE_CODE", 0));
            params.put("city", data.getIntExtra("CITY_CODE", 0));
            params.put("area", data.getIntExtra("CODE", 0));
            params.put("provinceName", data.getStringExtra("PROVINCE"));
            params.put("cityName", data.getStringExtra("CITY"));
            params.put("areaName", data.getStringExtra("AREA"));
            TosUserInfo.getInstance().setAreaName(data.getStringExtra("AREA"));
            TosUserInfo.getInstance().setCityName(data.getStringExtra("CITY"));
            TosUserInfo.getInstance().setProvinceName(data.getStringExtra("PROVINCE"));
            mPresenter.updateUserRegion(params);
        } else if (requestCode == 10001) {

            // Falls back to 1 when no sexCode is returned; the label is not changed here but by
            // the UserInfoChangeEvent handler.
            int sexCode = data.getIntExtra("sexCode", 1);
            TosMap map = new TosMap();
            map.put("column", "sex");
            map.put("content", sexCode);
            mPresenter.updateUserInfo(map);
        }
    }

    /**
     * Handles bus events of this type; on success it rereads the nickname and sex from the
     * singleton, and sex 0 leaves the current label.
     */
    @Subscriber
    private void UserInfoChangeEvent(UserInfoChangeEvent event) {
        if (event.isSuccess) {
            tvName.setText(TosUserInfo.getInstance().getNickname());
            if (TosUserInfo.getInstance().getSex() == 1) {
                tvSex.setText("男");
            } else if (TosUserInfo.getInstance().getSex() == 2) {
                tvSex.setText("女");
            } else if (TosUserInfo.getInstance().getSex() == 3) {
                tvSex.setText("保密");
            }
        }
    }

    /**
     * These contract callbacks are empty, so loading, message, navigation and close requests have
     * no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
    }

}
