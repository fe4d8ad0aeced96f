/*
 * Lets the user pick an address on a Baidu map and returns it to the calling screen. On each
 * resume, a single device fix centres the map at zoom 18. Moving the map, or a keyword search
 * inside the city passed as cityName, also yields a point. Every point goes through
 * getLocationInfo, which stores the coordinates and reverse-geocodes them into the address field
 * and mAddress. The save button returns latitude, longitude and address with RESULT_OK once all
 * three are set.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.BDLocationUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;

public class MapLocationActivity extends BaseActivity {

    @BindView(R.id.mv_map)
    MapView mv_map;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_save)
    TextView tv_save;
    // 上一个页面传入的城市
    private String mCity;
    // 地图相关
    private BaiduMap mMap;
    /**
     * One-shot helper: its listener stops it after the first fix, and onResume starts it again.
     */
    private BDLocationUtils mUtils;
    /**
     * Keyword search limited to mCity; created in initData and destroyed in onDestroy.
     */
    private PoiSearch mSearch;
    // 结果相关
    private String mAddress = "";
    /**
     * Stays 0 until the first point is stored, which keeps the save button inactive until then.
     */
    private double mLatitude;
    private double mLongitude;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);

        // initView must run first to bind views and set mContext, and initListener relies on mMap,
        // mUtils and mSearch, which initData creates.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_save.setOnClickListener(this);
        // 搜索用户输入的地址
        et_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the search action starts a lookup; returning false lets the input method
                // carry on with its own handling.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    String address = textView.getText().toString().trim();
                    if ("".equals(address)) {
                        ToastUtils.showShortToast("请输入地址");
                    } else {
                        // Results arrive asynchronously in onGetPoiResult below.
                        mSearch.searchInCity(new PoiCitySearchOption().city(mCity).keyword(address));
                    }
                }
                return false;
            }
        });
        // 监听地图移动
        mMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                Log.d("Logger", "onMapStatusChangeFinish.latitude: " + mapStatus.target.latitude);
                Log.d("Logger", "onMapStatusChangeFinish.longitude: " + mapStatus.target.longitude);
                // Uses the centre the map settled on, so moving the map re-geocodes the point
                // under the centre.
                getLocationInfo(mapStatus.target.latitude, mapStatus.target.longitude);
            }
        });
        // 定位结果回调，定位一次后停止
        mUtils.setBDLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Log.d("Logger", "onReceiveLocation.latitude: " + bdLocation.getLatitude());
                Log.d("Logger", "onReceiveLocation.longitude: " + bdLocation.getLongitude());
                getLocationInfo(bdLocation.getLatitude(), bdLocation.getLongitude());
                moveMapLocation(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Stopping here means each start in onResume yields a single fix, so later fixes
                // do not pull the map away from where the user moved it.
                mUtils.stopBDLocation();
            }
        });
        mSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Only the first hit is used; a null or empty list asks the user to type the
                // address again.
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    Log.d("Logger", "onGetPoiResult.latitude: " + poiResult.getAllPoi().get(0).location.latitude);
                    Log.d("Logger", "onGetPoiResult.longitude: " + poiResult.getAllPoi().get(0).location.longitude);
                    getLocationInfo(poiResult.getAllPoi().get(0).location.latitude, poiResult.getAllPoi().get(0).location.longitude);
                    moveMapLocation(poiResult.getAllPoi().get(0).location.latitude, poiResult.getAllPoi().get(0).location.longitude);
                } else {
                    ToastUtils.showShortToast("无法获取地址，请重新输入");
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            mCity = getIntent().getStringExtra("cityName");
        }

        // 初始化地图
        mMap = mv_map.getMap();
        // 开启定位图层
        mMap.setMyLocationEnabled(true);
        // 初始化定位Utils
        mUtils = new BDLocationUtils(mContext);
        mUtils.initBDLocation("bd09ll", 0);
        mSearch = PoiSearch.newInstance();
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("地图定位");
    }

    /**
     * Draws the location layer at the given point with the indicator icon and animates the map
     * there at zoom 18. It leaves the stored coordinates and address unchanged.
     */
    private void moveMapLocation(double latitude, double longitude) {
        // 定位地图位置并且放大
        mMap.setMyLocationData(new MyLocationData.Builder().latitude(latitude).longitude(longitude).build());
        mMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false
                , BitmapDescriptorFactory.fromResource(R.drawable.indicator_background)));
        mMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18));
    }

    private void getLocationInfo(double latitude, double longitude) {
        // The coordinates are stored before the address arrives. Until a non-empty reverse result
        // comes back, mAddress still holds the previous point's text.
        mLatitude = latitude;
        mLongitude = longitude;

        // A new coder is made for each call; it is final so the callback can destroy this same
        // instance once it has handled the reply.
        final GeoCoder search = GeoCoder.newInstance();
        search.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(latitude, longitude)));
        // 解析出详细的位置
        search.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                Log.d("Logger", "onGetReverseGeoCodeResult.getAddress: " + reverseGeoCodeResult.getAddress());
                // A null or empty address is treated as missing location access: a toast is shown
                // and the system Settings screen is opened.
                if (reverseGeoCodeResult.getAddress() != null && reverseGeoCodeResult.getAddress().length() > 0) {
                    mAddress = reverseGeoCodeResult.getAddress();
                    // Writing into the field does not start a search, since searches only run on
                    // the input method's search action.
                    et_address.setText(reverseGeoCodeResult.getAddress());
                    // Moves the cursor to the end of the new text.
                    et_address.setSelection(et_address.getText().length());
                } else {
                    ToastUtils.showShortToast("无法获取地址，请打开定位权限");
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
                search.destroy();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        mv_map.onResume();
        // Restarted on every resume, so returning from the Settings screen produces one fresh fix.
        mUtils.startBDLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mv_map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mUtils.stopBDLocation();
        mv_map.onDestroy();
        mSearch.destroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.tv_save:
                // All three values must be set: a coordinate of 0 or below, or an empty address,
                // makes the tap do nothing. For example, before any point has been stored
                // mLatitude is 0.0, so the tap has no effect.
                if (mLatitude > 0 && mLongitude > 0 && mAddress.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", mLatitude);
                    intent.putExtra("longitude", mLongitude);
                    intent.putExtra("address", mAddress);
                    // The caller reads latitude and longitude as doubles and address as a string
                    // from this intent.
                    setResult(Activity.RESULT_OK, intent);
                    this.finish();
                }
                break;
        }
    }
}
