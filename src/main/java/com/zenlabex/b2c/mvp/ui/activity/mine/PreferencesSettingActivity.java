/*
 * Lets the user switch four preference categories on or off, pick tags in each, and save the
 * result as a JSON list through the presenter. initData reads the device id, asks the presenter
 * for the tag lists and sets each switch from static flags in Constants, so switch state outlives
 * this screen. Lists arrive through getDefaultList, and one TagAdapter per group arrives through
 * setAdapter, indexed 0 to 3 in the same order as getFlowLayout. Saving builds one entry per
 * category from the flags and the selected tag positions, then passes them with the user token to
 * setPreference.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerPreferencesComponent;
import com.zenlabex.b2c.di.module.mine.PreferencesModule;
import com.zenlabex.b2c.mvp.contract.mine.PreferenceSettingContract;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceItem;
import com.zenlabex.b2c.mvp.model.entity.mine.PreferenceJsonItem;
import com.zenlabex.b2c.mvp.presenter.mine.PreferencesPresenter;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class PreferencesSettingActivity extends WEActivity<PreferencesPresenter> implements PreferenceSettingContract.View{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_action_submit)
    TextView tvActionSubmit;
    @BindView(R.id.iv_second_hand)
    ImageView ivSecondHand;
    @BindView(R.id.fl_second_hand)
    TagFlowLayout flSecondHand;
    @BindView(R.id.iv_new_goods)
    ImageView ivNewGoods;
    @BindView(R.id.fl_new_goods)
    TagFlowLayout flNewGoods;
    @BindView(R.id.iv_repair)
    ImageView ivRepair;
    @BindView(R.id.fl_repair)
    TagFlowLayout flRepair;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.fl_service)
    TagFlowLayout flService;

    /**
     * Filled by getFlowLayout in the order second-hand, new goods, repair, service, which matches
     * setAdapter's indices.
     */
    List<TagFlowLayout> flowLayoutList = new ArrayList<>();
    /**
     * The tag item lists for each group, replaced by getDefaultList; selected tag positions in the
     * flow layouts index into them.
     */
    List<PreferenceItem> second = new ArrayList<>();
    List<PreferenceItem> newGoods = new ArrayList<>();
    List<PreferenceItem> repair = new ArrayList<>();
    List<PreferenceItem> service = new ArrayList<>();

    /**
     * Reused across saves: it is cleared at the start of each submit and refilled with four
     * entries.
     */
    List<PreferenceJsonItem> json = new ArrayList<>();

    private boolean secondIsOpen = true;
    private boolean newGoodsIsOpen = true;
    private boolean repairIsOpen = true;
    private boolean serviceIsOpen = true;


    @Override
    protected View initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.preferences_setting_activity,null,false);
        return view;
    }

    @Override
    protected void initData() {
        tvTitle.setText("偏好设置");
        tvActionSubmit.setText("保存");

        // getDeviceId needs the phone-state permission and may return null. The assignment inside
        // the Timber call stores the value in deviceId while logging it at error level.
        TelephonyManager TelephonyMgr = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = TelephonyMgr.getDeviceId();
        Timber.e(deviceId = szImei);

        // Asks the presenter to load the tag lists; getDefaultList and setAdapter are the view
        // methods that take the lists and adapters.
        mPresenter.getPreferenceList();

        // Icons and tag visibility start from the shared Constants flags, so a switch toggled
        // earlier shows that state when the screen reopens.
        showPreference(Constants.isRepairOpen, ivRepair, flRepair);
        showPreference(Constants.isSecondOpen, ivSecondHand, flSecondHand);
        showPreference(Constants.isNewOpen, ivNewGoods, flNewGoods);
        showPreference(Constants.isServiceOpen, ivService, flService);
    }

    /**
     * A switched-on preference shows its tags, a switched-off one hides them.
     */
    private void showPreference(boolean open, ImageView switchView, View tagsView) {
        switchView.setImageResource(open ? R.mipmap.icon_preference_open : R.mipmap.icon_preference_close);
        tagsView.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Set in initData and copied into every entry sent on save.
     */
    private String deviceId;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPreferencesComponent
                .builder()
                .appComponent(appComponent)
                .preferencesModule(new PreferencesModule(this))
                .build()
                .inject(this);

    }

    /**
     * Accumulator for getSelectedTypeStr; it is a field so the anonymous subscriber can append to
     * it.
     */
    private String str;

    @OnClick({R.id.btn_back, R.id.iv_second_hand, R.id.iv_new_goods, R.id.iv_repair, R.id.iv_service, R.id.tv_action_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;


            // Each switch flips its static flag in Constants and updates icon and tag visibility
            // the way showPreference does. The new state lasts as long as the process.
            case R.id.iv_second_hand:
                if(Constants.isSecondOpen){
                    Constants.isSecondOpen = false;
                    ivSecondHand.setImageResource(R.mipmap.icon_preference_close);
                    flSecondHand.setVisibility(View.GONE);
                }else {
                    Constants.isSecondOpen = true;
                    ivSecondHand.setImageResource(R.mipmap.icon_preference_open);
                    flSecondHand.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_new_goods:
                if(Constants.isNewOpen){
                    Constants.isNewOpen = false;
                    ivNewGoods.setImageResource(R.mipmap.icon_preference_close);
                    flNewGoods.setVisibility(View.GONE);
                }else {
                    Constants.isNewOpen = true;
                    ivNewGoods.setImageResource(R.mipmap.icon_preference_open);
                    flNewGoods.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_repair:
                if(Constants.isRepairOpen){
                    Constants.isRepairOpen = false;
                    ivRepair.setImageResource(R.mipmap.icon_preference_close);
                    flRepair.setVisibility(View.GONE);
                }else {
                    Constants.isRepairOpen = true;
                    ivRepair.setImageResource(R.mipmap.icon_preference_open);
                    flRepair.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_service:
                if(Constants.isServiceOpen){
                    Constants.isServiceOpen = false;
                    ivService.setImageResource(R.mipmap.icon_preference_close);
                    flService.setVisibility(View.GONE);
                }else {
                    Constants.isServiceOpen = true;
                    ivService.setImageResource(R.mipmap.icon_preference_open);
                    flService.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_action_submit:
                // Always builds four entries, one per category, each with push flag 1 when
                // switched on and 0 when off. Tag selections are sent even for categories that are
                // off. For example, repair off with tags 0 and 2 selected gives catagoryType 4,
                // pushCatagory 0 and the ids of repair items 0 and 2.
                Map<String,Object> map = new HashMap<>();
                json.clear();
                map.put("token", TosUserInfo.getInstance().getToken());
                if(Constants.isSecondOpen){
                    json.add(getPreferenceJsonItem("1","1",second,flSecondHand.getSelectedList()));
                }else {
                    json.add(getPreferenceJsonItem("1","0",second,flSecondHand.getSelectedList()));
                }
                if(Constants.isNewOpen){
                    json.add(getPreferenceJsonItem("0","1",newGoods,flNewGoods.getSelectedList()));
                }else {
                    json.add(getPreferenceJsonItem("0","0",newGoods,flNewGoods.getSelectedList()));
                }
                if(Constants.isRepairOpen){
                    json.add(getPreferenceJsonItem("4","1",repair,flRepair.getSelectedList()));
                }else {
                    json.add(getPreferenceJsonItem("4","0",repair,flRepair.getSelectedList()));
                }
                if(Constants.isServiceOpen){
                    json.add(getPreferenceJsonItem("56","1",service,flService.getSelectedList()));
                }else {
                    json.add(getPreferenceJsonItem("56","0",service,flService.getSelectedList()));
                }
                Gson gson = new Gson();
                // The list goes out as one JSON string under settingPrefsList, next to the token,
                // rather than as nested objects.
                String s = gson.toJson(json);
                Log.i("Logger", "onViewClicked.s: "+s);
                map.put("settingPrefsList",s);
                mPresenter.setPreference(map);
                break;
        }
    }

    /**
     * Fills one entry with client type 0, the device id read in initData, an empty setting time
     * and the comma-joined id string from getSelectedTypeStr.
     */
    private PreferenceJsonItem getPreferenceJsonItem(String catagoryType, String pushCatagory, List<PreferenceItem> category, Set<Integer> selectedList) {
        PreferenceJsonItem preferenceJsonItem = new PreferenceJsonItem();
        preferenceJsonItem.setCatagoryType(catagoryType);
        preferenceJsonItem.setPushCatagory(pushCatagory);
        preferenceJsonItem.setClientType("0");
        preferenceJsonItem.setDeviceNo(deviceId);
        preferenceJsonItem.setSetingTime("");
        preferenceJsonItem.setTypeIdStr(getSelectedTypeStr(category,selectedList));
        return preferenceJsonItem;
    }

    /**
     * Maps each selected position to the id of the item at that position in category, then joins
     * the ids with commas in the set's iteration order. Observable.from with no scheduler runs
     * synchronously, so str is complete before the trailing comma is cut. For example, positions 0
     * and 2 over items with ids 11, 12 and 13 give "11,13". An empty selection returns an empty
     * string, and the size check keeps substring from running on an empty str.
     */
    private String getSelectedTypeStr(List<PreferenceItem> category, Set<Integer> selectedList) {
        str = "";
        if(selectedList.size()>0){
            Observable.from(selectedList)
                    .map(new Func1<Integer, String>() {
                        @Override
                        public String call(Integer integer) {
                            return category.get(integer).getId()+"";
                        }
                    }).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    str = str + s+",";
                }
            });
            // Removes the comma added after the last id.
            str = str.substring(0,str.length()-1);
        }else {
            str = "";
        }

        return str;
    }


    @Override
    public void launchActivity(Intent intent) {

    }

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
    public void killMyself() {
        finish();
    }

    @Override
    public void setAdapter(TagAdapter tagAdapter, int i) {
        // Index 0 to 3 picks second-hand, new goods, repair and service; any other value is
        // ignored.
        switch (i){
            case 0:
                flSecondHand.setAdapter(tagAdapter);
                break;
            case 1:
                flNewGoods.setAdapter(tagAdapter);
                break;
            case 2:
                flRepair.setAdapter(tagAdapter);
                break;
            case 3:
                flService.setAdapter(tagAdapter);
                break;
        }
    }

    @Override
    public void getDefaultList(List<PreferenceItem> second, List<PreferenceItem> newGoods, List<PreferenceItem> repair, List<PreferenceItem> service) {
        // The lists are replaced by reference, not copied, so later selections index into whatever
        // lists the presenter passed.
        this.second = second;
        this.newGoods = newGoods;
        this.repair = repair;
        this.service = service;

    }

    @Override
    public List<TagFlowLayout> getFlowLayout() {
        // Appends the four layouts in setAdapter's index order to the shared field list and
        // returns that list.
        flowLayoutList.add(flSecondHand);
        flowLayoutList.add(flNewGoods);
        flowLayoutList.add(flRepair);
        flowLayoutList.add(flService);
        return flowLayoutList;
    }
}
