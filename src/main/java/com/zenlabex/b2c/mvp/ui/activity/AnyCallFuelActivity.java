/*
 * Shows a paged list of nearby fuel stations with an image banner, three filter popups, an area
 * picker and map navigation to a chosen station. onCreate starts two requests: the banner image
 * list and a token request. A good token leads to a user check, then a registration if the user is
 * missing, and then a one-shot location fix. The fix fills mLatitude and mLongitude and triggers a
 * pull-to-refresh, which loads page one of the station list, and load-more fetches later pages
 * through mIndex. Responses arrive in onSucceed and onFailed, which branch on the integer code
 * each request was sent with: 1 banner, 2 token, 3 user check, 4 register, 5 station list.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.utils.EncodeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallFuelAdapter;
import com.zenlabex.b2c.app.utils.BDLocationUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelBean;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelFilterBean;
import com.zenlabex.b2c.mvp.model.entity.MainBannerBean;
import com.zenlabex.b2c.mvp.model.entity.SelectAddressBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.AnyCallFuelFilterPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.MapNavigationPopupWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.SelectAddressPopup;
import com.zenlabex.b2c.mvp.ui.widget.MainBannerImageLoader;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 随叫随到加油页面
 */

public class AnyCallFuelActivity extends BaseActivity {

    ImageView iv_close;
    ImageView iv_money;
    ImageView iv_order;
    TextView tv_location;
    TextView tv_priority;
    TextView tv_distance;
    TextView tv_classify;
    Banner ba_fuel;
    SmartRefreshLayout sr_fuel;
    RecyclerView rv_fuel;

    private Context mContext;

    private SelectAddressPopup mLocationPopup;
    private AnyCallFuelFilterPopup mPriorityPopup;
    private AnyCallFuelFilterPopup mDistancePopup;
    private AnyCallFuelFilterPopup mClassifyPopup;

    /**
     * Query filters sent with every station request. Each filter popup replaces one of them and
     * then triggers a refresh, so the list is always reloaded from page one after a change.
     */
    private int mPriority = 1;
    private int mDistance = 50000;
    private String mClassify = "OIL_2";
    /**
     * Coordinates are kept as the strings sent in the request. They stay empty until a location
     * fix or a geocoded area from the location popup sets them.
     */
    private String mLatitude = "";
    private String mLongitude = "";
    /**
     * 1-based page number of the station list. Refresh resets it to 1 and load-more increments it
     * before sending. A rejected or failed code-5 response steps it back down, so the next
     * load-more asks for the same page again. parseAnyCallFuelResult clears the list only when it
     * is 1.
     */
    private int mIndex = 1;

    private BDLocationUtils mLocationUtils;
    /**
     * Public and static, so the last fix received here can still be read from other classes after
     * this activity ends. Every location callback overwrites it, including one the listener treats
     * as having no fix.
     */
    public static BDLocation mBDLocation;

    //-- 服务商地址 --//
    private String mServerDestination;
    //-- 加油站地址 --//
    private String mUserDestination;
    //-- 服务商位置 --//
    private LatLng mServerLocation;
    //-- 加油站位置 --//
    private LatLng mUserLocation;

    private MapNavigationPopupWindow mNavigationPopup;

    /**
     * mList is the same instance handed to the adapter, so adding to it or clearing it shows on
     * screen only after notifyDataSetChanged.
     */
    private List<MainBannerBean> mBannerList;
    private List<AnyCallFuelBean> mList;
    private AnyCallFuelAdapter mAdapter;
    private View mFootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_fuel);
        // Order matters. initView sets mContext, which initData uses to build the location client
        // and the layout manager. initListener then dereferences mLocationUtils and mAdapter,
        // which initData creates.
        initView();
        initData();
        initListener();
        // The banner and token requests run independently. The station list does not load here; it
        // waits for the location fix that the token chain eventually starts.
        getAnyCallBannerRequest(15);
        postAnyCallTokenRequest(TosUserInfo.getInstance().getMphone(), "YOUR_ANY_CALL_PARENT_ID");
    }

    private void initListener() {
        iv_close.setOnClickListener(this);
        iv_money.setOnClickListener(this);
        iv_order.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_priority.setOnClickListener(this);
        tv_distance.setOnClickListener(this);
        tv_classify.setOnClickListener(this);
        sr_fuel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, so parseAnyCallFuelResult replaces the list
                // instead of appending to it.
                mIndex = 1;
                postAnyCallFuelRequest(mPriority, mDistance, mClassify, mLatitude, mLongitude, mIndex);
            }
        });
        sr_fuel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request is sent. onSucceed and onFailed undo it on
                // failure, but only while it is above 1.
                mIndex++;
                postAnyCallFuelRequest(mPriority, mDistance, mClassify, mLatitude, mLongitude, mIndex);
            }
        });
        mLocationUtils.setBDLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Log.d("Logger", "onReceiveLocation.latitude: " + bdLocation.getLatitude());
                Log.d("Logger", "onReceiveLocation.longitude: " + bdLocation.getLongitude());
                mBDLocation = bdLocation;
                // The code treats Double.MIN_VALUE in either coordinate as no fix. In that case it
                // sends the user to the system settings screen instead of loading stations.
                if (bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    // The current position becomes the origin used by the navigation popup. The
                    // address is replaced only when the SDK supplies one, so an earlier address
                    // can remain.
                    mServerLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    if (bdLocation.getAddrStr() != null) {
                        mServerDestination = bdLocation.getAddrStr();
                    }
                    mLatitude = String.valueOf(bdLocation.getLatitude());
                    mLongitude = String.valueOf(bdLocation.getLongitude());
                    // autoRefresh runs the refresh listener above, which loads page 1 with the new
                    // coordinates.
                    sr_fuel.autoRefresh();
                } else {
                    ToastUtils.showShortToast("定位失败，请打开定位权限");
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
                //-- 关闭定位功能 --//
                mLocationUtils.stopBDLocation();
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick: " + position);
                // The position indexes mList directly and opens the detail page for that station
                // bean.
                Navigation.goAnyCallFuelDetailPage(mContext, mList.get(position));
            }
        });
        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("Logger", "mAdapter.onItemChildClick: " + position);
                //-- 加油站位置 --//
                try {
                    // Station coordinates arrive as strings. A null or unparsable value leaves
                    // mUserLocation null, which sends control to the toast below instead of
                    // opening the popup.
                    mUserLocation = new LatLng(Double.parseDouble(mList.get(position).getLatitude()), Double.parseDouble(mList.get(position).getLongitude()));
                } catch (NumberFormatException | NullPointerException e) {
                    mUserLocation = null;
                }
                mUserDestination = mList.get(position).getGasAddress();
                // All four values are required. mServerLocation stays null until a valid location
                // fix arrives, so tapping a station's child view before that shows only the toast.
                if (mUserLocation != null && mServerLocation != null && mUserDestination != null && mServerDestination != null) {
                    mNavigationPopup.setLatLngType(1);
                    mNavigationPopup.setUserLocation(mUserLocation);
                    mNavigationPopup.setServerLocation(mServerLocation);
                    mNavigationPopup.setUserDestination(mUserDestination);
                    mNavigationPopup.setServerDestination(mServerDestination);
                    mNavigationPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUtils.showShortToast("获取加油站定位或服务商定位失败");
                }
            }
        });

    }

    private void initData() {
        // The location client is only configured here. It is started from onSucceed after the user
        // check or the registration succeeds, and it is stopped in the listener after the first
        // result.
        mLocationUtils = new BDLocationUtils(mContext);
        mLocationUtils.initBDLocation("bd09ll", 0);

        mBannerList = new ArrayList<>();
        ba_fuel.setImageLoader(new MainBannerImageLoader());
        //-- 指示器靠右 --//
        ba_fuel.setIndicatorGravity(7);

        mList = new ArrayList<>();
        mAdapter = new AnyCallFuelAdapter(R.layout.item_any_call_fuel, mList);
        rv_fuel.setAdapter(mAdapter);
        // The adapter shares mList, so the parse method updates the list in place rather than
        // building a new adapter.
        rv_fuel.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        // Must run first, because the footer inflation and every popup created below use mContext.
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // Inflated with sr_fuel as the parent only for layout parameters and not attached to it.
        // The footer is added to the adapter when a page comes back short, marking the end of the
        // list.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_fuel, false);
        initLocationPopup();
        initPriorityPopup();
        initDistancePopup();
        initClassifyPopup();
        initNavigationPopup();
    }

    //-- 定位信息 --//
    private void initLocationPopup() {
        mLocationPopup = new SelectAddressPopup(mContext, R.layout.popup_select_address_2);
        mLocationPopup.setOnSelectAddressListener(new SelectAddressPopup.OnSelectAddressListener() {
            @Override
            public void onSelectAddress(SelectAddressBean bean) {
                Log.i("Logger", "mLocationPopup.onSelectAddress: " + bean.toString());
                // Builds province, city and area names into one string and turns it into
                // coordinates through TosUtils. If that returns null, the old coordinates stay and
                // no refresh happens.
                tv_location.setText(bean.getAreaName());
                String address = bean.getProvName() + bean.getCityName() + bean.getAreaName();
                Address location = TosUtils.getAddressByLocation(mContext, address);
                if (location != null) {
                    mLatitude = String.valueOf(location.getLatitude());
                    mLongitude = String.valueOf(location.getLongitude());
                    sr_fuel.autoRefresh();
                } else {
                    ToastUtils.showShortToast("切换定位失败");
                }
            }
        });
    }

    //-- 智能排序 --//
    private void initPriorityPopup() {
        mPriorityPopup = new AnyCallFuelFilterPopup(mContext, R.layout.popup_any_call_fuel_filter);
        mPriorityPopup.setPriorityList();
        mPriorityPopup.setOnItemClickListener(new AnyCallFuelFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(AnyCallFuelFilterBean bean) {
                Log.i("Logger", "mPriorityPopup.onItemClick: " + bean.toString());
                tv_priority.setText(bean.getNames());
                // The popup value is a string parsed with Integer.valueOf. It becomes the priority
                // sent on the next request, which autoRefresh starts at page 1.
                mPriority = Integer.valueOf(bean.getValue());
                sr_fuel.autoRefresh();
            }
        });
    }

    private void initDistancePopup() {
        mDistancePopup = new AnyCallFuelFilterPopup(mContext, R.layout.popup_any_call_fuel_filter);
        mDistancePopup.setDistanceList();
        mDistancePopup.setOnItemClickListener(new AnyCallFuelFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(AnyCallFuelFilterBean bean) {
                Log.i("Logger", "mDistancePopup.onItemClick: " + bean.toString());
                tv_distance.setText(bean.getNames());
                // Same flow as the priority filter, but the parsed value replaces the distance
                // sent with the request.
                mDistance = Integer.valueOf(bean.getValue());
                sr_fuel.autoRefresh();
            }
        });
    }

    private void initClassifyPopup() {
        mClassifyPopup = new AnyCallFuelFilterPopup(mContext, R.layout.popup_any_call_fuel_filter);
        mClassifyPopup.setClassifyList();
        mClassifyPopup.setOnItemClickListener(new AnyCallFuelFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(AnyCallFuelFilterBean bean) {
                Log.i("Logger", "mClassifyPopup.onItemClick: " + bean.toString());
                tv_classify.setText(bean.getNames());
                // The classification value is kept as a string and sent as the oilNum parameter.
                mClassify = bean.getValue();
                sr_fuel.autoRefresh();
            }
        });
    }

    private void initNavigationPopup() {
        mNavigationPopup = new MapNavigationPopupWindow(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //-- 关闭页面 --//
            case R.id.iv_close:
                finish();
                break;
            //-- 金额页面 --//
            case R.id.iv_money:
                Navigation.goAnyCallCashPage(mContext);
                break;
            //-- 定位信息弹出菜单 --//
            case R.id.tv_location:
                // The area picker opens from the bottom of the window, while the three filter
                // popups drop down below the v_line view.
                mLocationPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            //-- 智能排序弹出菜单 --//
            case R.id.tv_priority:
                mPriorityPopup.showAsDropDown(findViewById(R.id.v_line));
                break;
            //-- 附近距离弹出菜单 --//
            case R.id.tv_distance:
                mDistancePopup.showAsDropDown(findViewById(R.id.v_line));
                break;
            //-- 加油分类弹出菜单 --//
            case R.id.tv_classify:
                mClassifyPopup.showAsDropDown(findViewById(R.id.v_line));
                break;
        }
    }

    /**
     * 广告图片接口
     */
    private void getAnyCallBannerRequest(int index) {
        // Sent with code 1, which onSucceed routes to parseAnyCallBannerResult when the status is
        // the string "200".
        BaseRequest<BaseEntity> request = new BaseRequest(TosUrls.getInstance().getQueryImageListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("position", index);
        doHttpRequest(1, request, false, false);
    }

    /**
     * 广告图片接口结果
     */
    private void parseAnyCallBannerResult(BaseEntity data) {
        // data.data is serialized back to JSON and parsed into banner beans. The list is cleared
        // first, so each result replaces the earlier images rather than adding to them.
        List<MainBannerBean> temp_appList = JSON.parseArray(JSON.toJSONString(data.data), MainBannerBean.class);
        mBannerList.clear();
        mBannerList.addAll(temp_appList);
        ba_fuel.setImages(mBannerList);
        //-- 点击图片展示详情 --//
        ba_fuel.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.i("Logger", "ba_fuel.OnBannerClick: " + position);
                //-- 跳转页面类型 4: 加载H5页面[WebView] --//
                if (mBannerList.get(position).getAppType() == 4) {
                //-- 页面链接地址 --//
                    String url = mBannerList.get(position).getTypeParams();
                    // An id of 0 is treated as having no logged-in user, so the link opens
                    // unchanged. Otherwise the nickname and avatar are appended as query
                    // parameters.
                    if (TosUserInfo.getInstance().getId() == 0){
                        Navigation.goWebViewPageWithID(mContext, url, mBannerList.get(position).isNeedShared(), 4, mBannerList.get(position).getTitle());
                    } else {
                        String nickname = TosUserInfo.getInstance().getNickname();
                        // The separator depends on whether the link already has a query. For
                        // example, page?a=1 becomes page?a=1&userName=...&userImage=..., while
                        // page becomes page?userName=...&userImage=....
                        if (url.contains("?")){
                            // A null nickname is sent as an empty string. The avatar goes through
                            // String.valueOf, so a null avatar is sent as the text null.
                            url = url + "&userName=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim()) + "&userImage=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
                        } else {
                            url = url + "?userName=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim()) + "&userImage=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
                        }
                        Navigation.goWebViewPageWithID(mContext, url, mBannerList.get(position).isNeedShared(), 4, mBannerList.get(position).getTitle());
                    }
                }
            }
        });

        // Started only after the images and the click listener are set on the banner.
        ba_fuel.start();
    }

    /**
     * 获取随叫随到令牌接口
     * <p>
     * 注册用户Mobile ParentId
     */
    private void postAnyCallTokenRequest(String userName, String ParentId) {
        // Sends whatever token AnyCallActivity.mAnyToken currently holds, then asks for a new one
        // with the user's phone number and the parent id. The result comes back under code 2.
        BaseRequest<BaseEntity> request = new BaseRequest(AnyUrls.getInstance().postAnyCallTokenUrl(), RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        request.add("Mobile", userName);
        request.add("ParentId", ParentId);
        doHttpRequest(2, request, false, false);
    }

    /**
     * 获取随叫随到令牌结果
     */
    private void parseAnyCallTokenResult(BaseEntity data) {
        // Only a non-empty token is stored, in the static field shared with AnyCallActivity, and
        // the user check that sends it follows. An empty token ends the chain silently, so
        // location never starts.
        if (data != null && data.data != null && data.data.toString().length() > 0) {
            AnyCallActivity.mAnyToken = data.data.toString();
            postAnyCallCheckUserRequest();
        }
    }

    /**
     * 随叫随到[判断用户是否存在]
     * <p>
     * errorCode	2000 已存在；	1000 不存在，需要注册
     */
    private void postAnyCallCheckUserRequest() {
        // Code 3. onSucceed starts location on errorCode 2000 and registers on 1000. Any other
        // code does nothing.
        BaseRequest<BaseEntity> request = new BaseRequest(AnyUrls.getInstance().postAnyCallCheckUserUrl(), RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        //-- 不需要参数 --//
        doHttpRequest(3, request, false, false);
    }

    /**
     * 随叫随到[注册用户]
     * <p>
     * Mobile ParentId Password
     */
    private void postAnyCallRegisterRequest(String userName, String parentId, String pwd) {
        // Code 4. A successful registration starts location, just as an existing user does.
        BaseRequest<BaseEntity> request = new BaseRequest(AnyUrls.getInstance().postAnyCallRegisterUrl(), RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        request.add("Mobile", userName);
        request.add("ParentId", parentId);
        request.add("Password", pwd);
        doHttpRequest(4, request, false, false);
    }

    /**
     * 随叫随到[加油首页]
     * <p>
     * parentId mobile priority distance oilNum latitude longitude pageNo page_size
     */
    private void postAnyCallFuelRequest(int priority, int distance, String oilNum, String latitude, String longitude, int pageNo) {
        // Unlike the other requests, this one passes an empty token. The user's phone number and
        // the parent id identify the caller instead.
        BaseRequest<BaseEntity> request = new BaseRequest(AnyUrls.getInstance().postAnyCallFuelUrl(), RequestMethod.POST, BaseEntity.class, "");
        request.add("parentId", "YOUR_ANY_CALL_PARENT_ID");
        request.add("mobile", TosUserInfo.getInstance().getMphone());
        request.add("priority", priority);
        request.add("distance", distance);
        request.add("oilNum", oilNum);
        request.add("latitude", latitude);
        request.add("longitude", longitude);
        request.add("pageNo", pageNo);
        // The page size must match the 10 used in parseAnyCallFuelResult to detect the last page.
        request.add("page_size", 10);
        doHttpRequest(5, request, false, false);
    }

    /**
     * 随叫随到[加油首页]结果
     */
    private void parseAnyCallFuelResult(BaseEntity data) {
        if (data != null) {
            if (data.json != null && data.json.toString().length() > 0) {
                // Stations are read from data.json, not data.data as the banner is. The token
                // result reads data.data.
                List<AnyCallFuelBean> list = JSON.parseArray(data.json.toString(), AnyCallFuelBean.class);
                if (mIndex == 1){
                    mList.clear();
                }
                mList.addAll(list);
                // A page shorter than 10 is taken as the last one, so load-more is disabled and
                // the footer is shown. For example, 23 stations arrive as 10, 10 and 3, and the
                // third response switches load-more off.
                if (list.size() < 10){
                    sr_fuel.setEnableLoadMore(false);
                    mAdapter.addFooterView(mFootView);
                } else {
                    sr_fuel.setEnableLoadMore(true);
                    mAdapter.addFooterView(null);
                }
                mAdapter.notifyDataSetChanged();
                Log.d("Logger", "parseAnyCallFuelResult.mList: " + mList.size());
            } else {
                // With no json, page 1 empties the list, but a later page keeps the rows already
                // shown. In both cases load-more is turned off and a toast is shown.
                if (mIndex == 1) {
                    mList.clear();
                }
                sr_fuel.setEnableLoadMore(false);
                mAdapter.addFooterView(null);
                mAdapter.notifyDataSetChanged();
                ToastUtils.showShortToast("暂无数据");
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
        if (what == 1) {
            //--广告图片--//
            if ("200".equals(data.status)) {
                parseAnyCallBannerResult(data);
            } else {
                ToastUtils.showShortToast(data.message);
            }
        } else if (what == 2) {
            //-- 随叫随到[令牌获取] --//
            if (2000 == data.errorCode) {
                parseAnyCallTokenResult(data);
            } else {
                ToastUtils.showShortToast(data.data != null ? data.data.toString() : data.message);
            }
        } else if (what == 3) {
            //-- 判断当前用户是否存在 --//
            //存在
            if (2000 == data.errorCode) {
                // The user exists, so the chain moves straight to the location fix. The fix then
                // triggers the first station load.
                mLocationUtils.startBDLocation();
                //不存在
            } else if (1000 == data.errorCode) {
                // Registers with a random UUID as the password. The password is not kept anywhere
                // in this class.
                postAnyCallRegisterRequest(TosUserInfo.getInstance().getMphone(), "YOUR_ANY_CALL_PARENT_ID", UUID.randomUUID().toString());
            }
        } else if (what == 4) {
            //-- 注册用户 --//
            if (2000 == data.errorCode) {
                mLocationUtils.startBDLocation();
            } else {
                ToastUtils.showShortToast(data.data != null ? data.data.toString() : data.message);
            }
        } else if (what == 5) {
            //-- 随叫随到首页 --//
            sr_fuel.finishRefresh();
            // Both spinners are stopped before the error code is checked, so they close on a
            // rejected response too. The load-more finish is delayed by 550 ms.
            sr_fuel.finishLoadMore(550);
            if (2000 == data.errorCode) {
                parseAnyCallFuelResult(data);
            } else {
                // Undoes the increment made by load-more, so the next attempt requests the same
                // page.
                if (mIndex > 1) {
                    mIndex--;
                }
                ToastUtils.showShortToast(data.data != null ? data.data.toString() : data.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // For codes 1 to 4 the failure is only logged. A failed token, check or registration
        // therefore stops the chain before location starts, and the list stays empty.
        if (what == 1) {
            //--广告图片--//
            Logger.e(response.getException(),"onFailed");
        } else if (what == 2) {
            //-- 随叫随到[令牌获取] --//
            Logger.e(response.getException(),"onFailed");
        } else if (what == 3) {
            //-- 随叫随到[判断当前用户是否存在] --//
            Logger.e(response.getException(),"onFailed");
        } else if (what == 4) {
            //-- 随叫随到[注册用户] --//
            Logger.e(response.getException(),"onFailed");
        } else if (what == 5) {
            //-- 随叫随到[加油站首页] --//
            if (mIndex > 1) {
                // Same rollback as in onSucceed, so the page counter does not drift past pages
                // that never arrived.
                mIndex--;
            }
            sr_fuel.finishRefresh();
            sr_fuel.finishLoadMore(550);
            Logger.e(response.getException(),"onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client in case no result arrived, since the listener only stops it
        // after a callback.
        mLocationUtils.stopBDLocation();
        super.onDestroy();
    }

}
