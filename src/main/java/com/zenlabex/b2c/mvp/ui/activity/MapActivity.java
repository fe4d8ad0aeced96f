/*
 * Shows an order's customer location and the device's own position on a Baidu map, and offers
 * navigation between them. onCreate sends request 1 for the customer coordinates and starts
 * location fixes. onSucceed passes the reply to parseUserLocationResult, which places a marker.
 * Each fix reaches onReceiveLocation, which moves the location layer and shows the distance. The
 * two can arrive in either order, so mUserLocation, mServerLocation and isFirst are shared, and
 * whichever arrives second frames both points once. The navigation button opens
 * MapNavigationPopupWindow only after both coordinates and both address strings are known.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.BDLocationUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.ui.popwindow.MapNavigationPopupWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MapActivity extends BaseActivity implements BDLocationListener {

    @BindView(R.id.mv_map)
    MapView mv_map;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    // 地图相关
    private BaiduMap mMap;
    /**
     * Created in initData, given its listener in initListener, started in onCreate and stopped in
     * onDestroy.
     */
    private BDLocationUtils mLocationUtils;
    /**
     * Replaced on every fix once the customer location is known, each time with a freshly computed
     * distance.
     */
    private InfoWindow mServerInfoWindow;
    // 导航相关
    private MapNavigationPopupWindow mNavigationPopupWindow;
    // 是否首次定位
    private boolean isFirst = true;
    // 用户和服务商的经纬度及目的地
    private LatLng mUserLocation;
    /**
     * Overwritten by each device fix in onReceiveLocation; the distance label and info window are
     * attached to this point.
     */
    private LatLng mServerLocation;
    /**
     * Taken from the location field of the customer reply; null until that reply is parsed.
     */
    private String mUserDestination;
    /**
     * Address of the latest fix that carried one; a fix without an address keeps the previous
     * value.
     */
    private String mServerDestination;
    // 订单ID
    private int mOrderId;
    /**
     * Set to this in initView, which must run before initData passes it to the location helper.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Order matters: initView binds views and sets mContext, initData then reads mv_map and
        // builds mLocationUtils, and initListener needs that helper to exist.
        initView();
        initData();
        initListener();

        // 请求用户位置并且开始定位
        getUserLocationRequest(mOrderId);
        // Started after initListener has attached this activity as listener, so the first fix
        // reaches onReceiveLocation.
        mLocationUtils.startBDLocation();
    }

    private void initListener() {
        tv_navigation.setOnClickListener(this);
        mLocationUtils.setBDLocationListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            // Falls back to -1 when the intent has no orderId, and that value is still sent in the
            // request.
            mOrderId = getIntent().getIntExtra("orderId", -1);
        }

        // 初始化地图
        mMap = mv_map.getMap();
        // 开启定位图层
        mMap.setMyLocationEnabled(true);
        // 初始化定位Utils
        mLocationUtils = new BDLocationUtils(mContext);
        mLocationUtils.initBDLocation("bd09ll", 3000);
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("地址导航");

        mNavigationPopupWindow = new MapNavigationPopupWindow(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mv_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mv_map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the map view and stops the fixes that were started in onCreate.
        mv_map.onDestroy();
        mLocationUtils.stopBDLocation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_navigation:
                // 拉起导航框
                if (mUserLocation != null && mServerLocation != null && mUserDestination != null && mServerDestination != null) {
                    mNavigationPopupWindow.setLatLngType(0);
                    mNavigationPopupWindow.setUserLocation(mUserLocation);
                    mNavigationPopupWindow.setServerLocation(mServerLocation);
                    mNavigationPopupWindow.setUserDestination(mUserDestination);
                    mNavigationPopupWindow.setServerDestination(mServerDestination);
                    mNavigationPopupWindow.showAtLocation(mv_map, Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUtils.showShortToast("获取用户定位或服务商定位失败");
                }
                break;
        }
    }

    private void getUserLocationRequest(int orderId) {
        // The id 1 passed to doHttpRequest below is the key that onSucceed and onFailed switch on.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getUserLocationUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);

        doHttpRequest(1, request, false, false);
    }

    /**
     * Re-serialises result.data and parses it again, so its keys can be read whatever type it was
     * deserialised into. latitude and longitude arrive as strings, and Double.parseDouble throws
     * on a missing or non-numeric value. A null parse skips everything, which leaves mUserLocation
     * null and navigation unavailable.
     */
    private void parseUserLocationResult(BaseEntity result) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(result.data));
        if (jsonObject != null) {
            // 用户位置
            mUserLocation = new LatLng(Double.parseDouble(jsonObject.getString("latitude"))
                    , Double.parseDouble(jsonObject.getString("longitude")));
            BitmapDescriptor userLocation = BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_user_location);
            // An anchor of 0.5, 0.5 centres the icon on the coordinate instead of resting its
            // bottom edge there.
            OverlayOptions userOptions = new MarkerOptions().position(mUserLocation)
                    .icon(userLocation)
                    .anchor(0.5f, 0.5f);
            mMap.addOverlay(userOptions);
            // 移动地图
            if (mServerLocation != null) {
                // The device fix arrived first, so both points are framed here, and isFirst is
                // cleared so onReceiveLocation does not frame them again.
                isFirst = false;
                // The bounds must fit within the screen size minus 35dp in each dimension, which
                // leaves a margin around the two markers.
                MapStatusUpdate status = MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                        .include(mUserLocation).include(mServerLocation).build()
                        , ScreenUtils.getScreenWidth() - SizeUtils.dp2px(35)
                        , ScreenUtils.getScreenHeight() - SizeUtils.dp2px(35));
                mMap.animateMapStatus(status);
            }
            mUserDestination = jsonObject.getString("location");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        switch (what) {
            case 1:
                // status is compared as the string "200"; any other value shows the server's
                // message instead.
                if ("200".equals(result.status)) {
                    parseUserLocationResult(result);
                } else {
                    ToastUtils.showShortToast(result.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                // Failures are only logged. The map still shows the device fix, and the navigation
                // button keeps reporting the missing location.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Each fix replaces the device position used for framing, for the distance and for
        // navigation.
        mServerLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

        BitmapDescriptor currentBitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_server_location);
        // The configuration, including the decoded icon, is rebuilt on every fix; NORMAL mode
        // draws the icon without recentring the map on it.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL
                , false, currentBitmap);
        mMap.setMyLocationConfigeration(configuration);
        mMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build());

        // Only the first fix after the customer location is known frames the map, and only if
        // parseUserLocationResult has not done so already.
        if (isFirst && mUserLocation != null) {
            isFirst = false;
            // 移动地图
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                            .include(mUserLocation).include(mServerLocation).build()
                    , ScreenUtils.getScreenWidth() - SizeUtils.dp2px(35)
                    , ScreenUtils.getScreenHeight() - SizeUtils.dp2px(35));
            mMap.animateMapStatus(status);
        }

        // 服务商目的地
        if (bdLocation.getAddrStr() != null) {
            mServerDestination = bdLocation.getAddrStr();
        }

        // 展示距离
        if (mUserLocation != null) {
            // Inflated with a null parent, so the root of that layout must itself be a TextView.
            TextView mTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_map_popup, null);
            // getDistance gives metres. Dividing by 1000 at scale 2 with HALF_UP and then
            // stripping zeros turns 1234.5 into 1.23, 1500 into 1.5 and 2000 into 2, shown as
            // 距目的地1.23km.
            mTextView.setText("距目的地" + new BigDecimal(DistanceUtil.getDistance(mUserLocation, mServerLocation))
                    .divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "km");
            // Tied to the device position and offset by -60dp on the y axis.
            mServerInfoWindow = new InfoWindow(mTextView, mServerLocation
                    , SizeUtils.dp2px(-60));
            mMap.showInfoWindow(mServerInfoWindow);
        }
    }
}
