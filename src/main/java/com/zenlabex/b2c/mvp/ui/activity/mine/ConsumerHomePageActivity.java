/*
 * Shows another user's profile and lets the viewer chat with or call that user, and add or remove
 * them as a contact. initData reads the user id from the intent and asks the presenter for the
 * profile. initUserInfo then fills the views, sets the contact state and prepares the add-contact
 * payload. The isContact flag, the loaded tosUser and jsonArray are shared between these callbacks
 * and onViewClicked, which acts on taps routed from ConsumerHomePageActivity_ViewBinding.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.chat.utils.Constant;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerConsumerHomePageComponent;
import com.zenlabex.b2c.di.module.mine.ConsumerHomePageModule;
import com.zenlabex.b2c.mvp.contract.mine.ConsumerHomePageContract;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.mine.ConsumerHomePagePresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：消费者主页
 *
 */
public class ConsumerHomePageActivity extends WEActivity<ConsumerHomePagePresenter> implements ConsumerHomePageContract.View {

    /**
     * Intent extra key for the id of the user to show. When the extra is absent, the id read is 0.
     */
    public static final String USER_ID = "USER_ID";

    /**
     * Filled by ConsumerHomePageActivity_ViewBinding and nulled by its unbind.
     */
    ImageView ivHeadImg;

    TextView tvServerName;

    TextView tvServerAddress;

    TextView tvRemarksName;

    TextView tvIphone;

    TextView tvEditContact;

    private ImageLoader imageLoader;
    private int userId;
    private TosUser tosUser;//主页展示的用户信息
    /**
     * Drives both the contact button's label and which branch the chat and edit-contact taps take.
     * It stays false until isAddContact(true) runs.
     */
    private boolean isContact = false;
    private JSONArray jsonArray; //添加联系人json格式


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerConsumerHomePageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .consumerHomePageModule(new ConsumerHomePageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.consumer_home_page_activity, null, false);
    }

    @Override
    protected void initData() {
        // Taken from the app component, so avatar loading goes through the shared image loader.
        imageLoader = mWeApplication.getAppComponent().imageLoader();

        if (getIntent() != null) {
            userId = getIntent().getIntExtra(USER_ID, 0);
        }
        // The profile arrives later through initUserInfo. Until then tosUser and jsonArray are
        // null, and the add-contact and call taps do nothing.
        mPresenter.getUserInfo(userId);
    }

    /**
     * Called with the loaded profile, which is stored for later taps before the views are filled.
     * The profile is dereferenced at once, so it must not be null.
     */
    @Override
    public void initUserInfo(TosUser tosUser) {
        this.tosUser = tosUser;
        imageLoader.loadImage(this, GlideImageConfig.builder()
                .url(tosUser.getAvator())
                .imageView(ivHeadImg).build());
        tvServerName.setText(tosUser.getNickname());
        // City and area are joined with a single space, so city A and area B display as "A B".
        tvServerAddress.setText(tosUser.getCityName() + " " + tosUser.getAreaName());
        tvRemarksName.setText("备  注："+tosUser.getNickname());
        tvIphone.setText("手  机："+tosUser.getMphone());

        if (tosUser.getContactUser() == null) {
            // 未添加为联系人
            isAddContact(false);
        } else {
            // 已添加为联系人
            isAddContact(true);
        }

        try {
            // The array is created before the puts. If a put throws, it is left empty rather than
            // null, and a later add-contact tap sends an empty list.
            jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", tosUser.getNickname());
            jsonObject.put("mobile", tosUser.getMphone());
            // userId here is the signed-in user's id from the TosUserInfo singleton, not the id of
            // the profile being shown.
            jsonObject.put("userId", TosUserInfo.getInstance().getId());
            jsonArray.put(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void isAddContact(boolean isContact) {
        if (isContact) {
            TosUtils.setCompoundDrawableLeft(getApplicationContext(), tvEditContact, R.mipmap.icon_delete);
            tvEditContact.setText("删除联系人");
            this.isContact = true;

        } else {
            TosUtils.setCompoundDrawableLeft(getApplicationContext(), tvEditContact, R.mipmap.icon_add_contacts);
            tvEditContact.setText("添加联系人");
            this.isContact = false;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_chat:
                // Chat requires contact status first, and then a true result from
                // Navigation.checkLogin.
                if (isContact) {
                    if (Navigation.checkLogin(this)) {
                        // A new TosUserInfo is built for the shown user rather than changing the
                        // singleton instance, which still supplies the signed-in token elsewhere.
                        TosUserInfo userInfo = new TosUserInfo();
                        userInfo.setId(tosUser.getId());
                        userInfo.setAvator(tosUser.getAvator());
                        userInfo.setNickname(tosUser.getNickname());
                        userInfo.setMphone(tosUser.getMphone());
                        Constant.getGoodUserDetailEntityData(this, 3,null,userInfo);

                    }
                } else {
                    UiUtils.makeText("请先添加为联系人");
                }
                break;
            case R.id.rl_edit_contact:
                if (isContact) {
                    //删除联系人
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", TosUserInfo.getInstance().getToken());
                    map.put("mobile", tosUser.getMphone());
                    mPresenter.deleteContact(map);
                } else {
                    //添加联系人
                    if (jsonArray == null) {
                        break;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", TosUserInfo.getInstance().getToken());
                    // The payload list is sent as its JSON text under the key
                    // tosMessageContactList.
                    map.put("tosMessageContactList", jsonArray.toString());
                    mPresenter.addContact(map);
                }
                break;
            case R.id.iv_play_phone:
                //打电话
                if (tosUser == null) {
                    break;
                }
                Navigation.goSystemPhonePage(this,tosUser.getMphone());
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {

    }
}
