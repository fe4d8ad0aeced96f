/*
 * Shows a map centred on the device's stored location at zoom level 17, with a search box and a
 * list of points of interest. initData takes the map from the bound TextureMapView, applies the
 * zoom and then the centre, and starts a new BDSearchPoiUtil city search each time a map movement
 * finishes. The presenter supplies the list adapter through setAdapter. The activity forwards
 * onResume, onPause and onDestroy to the map view.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.BDSearchPoiUtil;
import com.zenlabex.b2c.app.utils.DataCenter;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.mine.DaggerAddressEditComponent;
import com.zenlabex.b2c.di.module.mine.AddressEditModule;
import com.zenlabex.b2c.mvp.contract.mine.AddressEditContract;
import com.zenlabex.b2c.mvp.presenter.mine.AddressEditPresenter;

public class AddressEditActivity extends WEActivity<AddressEditPresenter> implements AddressEditContract.View {

    ImageView ivSearchAddress;
    EditText etSearchAddress;
    TextureMapView tmvMapView;
    RecyclerView rvPoi;
    /**
     * Taken from tmvMapView in initData, so it is null until then.
     */
    private BaiduMap baiduMap;
    private LatLng hmPos;
    private double longitude;
    private double latitude;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerAddressEditComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .addressEditModule(new AddressEditModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.mine_edit_address_activity, null, false);
    }

    @Override
    protected void initData() {
        baiduMap = tmvMapView.getMap();
        // The zoom and the centre are applied as two separate status updates, with the zoom first.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17);
        baiduMap.setMapStatus(mapStatusUpdate);

        // DataCenter must already hold a location when this screen opens. If getLocation returned
        // null, this line would throw.
        latitude = DataCenter.getInstance().getLocation().getLatitude();
        longitude = DataCenter.getInstance().getLocation().getLongitude();

        hmPos = new LatLng(latitude,longitude);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(hmPos);
        baiduMap.setMapStatus(update);

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // A new search helper is created each time a pan or zoom finishes. The finished
                // MapStatus is not passed to it.
                new BDSearchPoiUtil().poiCitySearch();
            }
        });


        etSearchAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action clicks the search icon, so both routes reach
                // onViewClicked. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ivSearchAddress.performClick();
                    return true;
                }
                // Any other editor action is not consumed and falls through to default handling.
                return false;
            }
        });


    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_address:
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_location_city:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy runs.
        tmvMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes and pauses after the matching super call, following the activity's own
        // state.
        tmvMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tmvMapView.onPause();
    }

    @Override
    public void setAdapter(BaseQuickAdapter mQuickAdapter) {
        // The RecyclerView gets a fresh LinearLayoutManager each time an adapter is set.
        UiUtils.configRecycleView(rvPoi, new LinearLayoutManager(this));
        rvPoi.setAdapter(mQuickAdapter);
    }

    @Override
    public void showMessage(String message) {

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
    public void killMyself() {

    }
}
