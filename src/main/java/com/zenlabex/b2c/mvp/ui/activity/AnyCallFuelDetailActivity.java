/*
 * Shows one fuel station from the intent, lets the user pick an oil grade and a gun, and posts the
 * choice; a successful reply's json text goes to Navigation.goAnyCallPaysPage. onCreate runs
 * initView, initData and initListener in that order: views and the navigation popup are made
 * first, then the station, oil and gun lists are filled from the intent bean with its first oil
 * and first gun preselected, and only then are listeners attached to the adapters. Picking an oil
 * copies its prices into the station bean and reloads the guns; confirm sends the station id, oil
 * number and gun number as request 1.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallFuelAdapter;
import com.zenlabex.b2c.adapter.AnyCallFuelGunsAdapter;
import com.zenlabex.b2c.adapter.AnyCallFuelOilsAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelBean;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelGunsBean;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelOilsBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.MapNavigationPopupWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class AnyCallFuelDetailActivity extends BaseActivity {

    private Context mContext;

    private List<AnyCallFuelBean> mFuelList;
    private AnyCallFuelAdapter mFuelAdapter;
    private List<AnyCallFuelOilsBean> mOilsList;
    private AnyCallFuelOilsAdapter mOilsAdapter;
    private List<AnyCallFuelGunsBean> mGunsList;
    private AnyCallFuelGunsAdapter mGunsAdapter;

    /**
     * Station handed over under the extra key "anyCallFuelBean" and shown in mFuelList as the same
     * object; null when the extra is absent, in which case all three lists stay empty.
     */
    private AnyCallFuelBean mAnyCallFuelBean;
    private String mStationId;
    /**
     * mOilNumber and mGunNumber are the selection sent on confirm; they stay 0 until an oil or gun
     * is preselected or tapped.
     */
    private int mOilNumber;
    private int mGunNumber;

    private MapNavigationPopupWindow mNavigationPopup;
    /**
     * mUserLocation and mUserDestination describe the tapped station, while mServerLocation and
     * mServerDestination come from AnyCallFuelActivity.mBDLocation; all four are handed to the
     * popup.
     */
    private LatLng mUserLocation;
    private LatLng mServerLocation;
    private String mUserDestination;
    private String mServerDestination;

    RecyclerView rv_fuel;
    RecyclerView rv_oils;
    RecyclerView rv_guns;
    TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_fuel_detail);

        // initView must run first because it binds the RecyclerViews and creates mNavigationPopup;
        // initListener must run last because the adapters it uses are created in initData.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_confirm.setOnClickListener(this);

        mFuelAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("Logger", "mFuelAdapter.onItemChildClick: " + position);
                // The station's latitude and longitude strings must parse as doubles; parseDouble
                // throws otherwise.
                mUserLocation = new LatLng(Double.parseDouble(mFuelList.get(position).getLatitude()),
                        Double.parseDouble(mFuelList.get(position).getLongitude()));
                mUserDestination = mFuelList.get(position).getGasAddress();
                // The location comes from a static field of AnyCallFuelActivity; when it or its
                // address is null, mServerLocation and mServerDestination keep values from an
                // earlier tap, or stay null on the first tap, which sends control to the toast
                // below.
                if (AnyCallFuelActivity.mBDLocation != null) {
                    mServerLocation = new LatLng(AnyCallFuelActivity.mBDLocation.getLatitude(),
                            AnyCallFuelActivity.mBDLocation.getLongitude());
                    if (AnyCallFuelActivity.mBDLocation.getAddrStr() != null) {
                        mServerDestination = AnyCallFuelActivity.mBDLocation.getAddrStr();
                    }
                }
                // The popup opens at the bottom of the window only when all four values are set;
                // otherwise a toast says a location could not be obtained.
                if (mUserLocation != null && mServerLocation != null &&
                        mUserDestination != null && mServerDestination != null) {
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
        mOilsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mOilsAdapter.onItemClick: " + mOilsList.get(position).getOilNo());
                mOilNumber = mOilsList.get(position).getOilNo();
                // Keeps exactly one oil checked: all are cleared, the tapped one is set, then the
                // station row shows its prices and the gun grid is replaced by its guns. Example:
                // tapping position 2 makes mOilNumber that oil's number and, if it has guns,
                // resets mGunNumber to its first gun.
                for (int j = 0; j < mOilsList.size(); j++) {
                    mOilsList.get(j).setCheck(false);
                }
                mOilsList.get(position).setCheck(true);
                mOilsAdapter.notifyDataSetChanged();
                refreshFuelData(mOilsList.get(position));
                refreshGunsData(mOilsList.get(position));
            }
        });
        mGunsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mGunsAdapter.onItemClick: " + mGunsList.get(position).getGunNo());
                // Same single selection for guns; only mGunNumber changes, so the oil choice and
                // the shown prices stay as they are.
                mGunNumber = mGunsList.get(position).getGunNo();
                for (int j = 0; j < mGunsList.size(); j++) {
                    mGunsList.get(j).setCheck(false);
                }
                mGunsList.get(position).setCheck(true);
                mGunsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            mAnyCallFuelBean = (AnyCallFuelBean) getIntent().getSerializableExtra("anyCallFuelBean");
        }

        // All three init steps start from index 0 of getOilPriceList, so the shown prices, the
        // checked oil and the listed guns match on entry; initFuelData also sets mStationId.
        initFuelData();
        initOilsData();
        initGunsData();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);

        setStatusBarImmerse(findViewById(R.id.ll_title));

        mNavigationPopup = new MapNavigationPopupWindow(mContext);

        CommonTitleLayout mCtlTitle = new CommonTitleLayout(this);
        mCtlTitle.setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this);
        mCtlTitle.setTitleText("全国加油优惠");
    }

    private void initFuelData() {
        mFuelList = new ArrayList<>();
        mFuelAdapter = new AnyCallFuelAdapter(R.layout.item_any_call_fuel, mFuelList);
        rv_fuel.setAdapter(mFuelAdapter);
        rv_fuel.setLayoutManager(new LinearLayoutManager(mContext));
        rv_fuel.setNestedScrollingEnabled(false);

        // With no bean the station list stays empty, mStationId stays null and no prices are
        // copied; each of the three steps checks for that case on its own.
        if (mAnyCallFuelBean != null) {
            mFuelList.add(mAnyCallFuelBean);
            mFuelAdapter.notifyDataSetChanged();
        }
        if (mAnyCallFuelBean != null) {
            mStationId = mAnyCallFuelBean.getGasId();
        }
        if (mAnyCallFuelBean != null) {
            List<AnyCallFuelOilsBean> oilsList = mAnyCallFuelBean.getOilPriceList();
            if (null != oilsList && oilsList.size() > 0) {
                AnyCallFuelOilsBean oilsBean = oilsList.get(0);
                refreshFuelData(oilsBean);
            }
        }
    }

    private void initOilsData() {
        mOilsList = new ArrayList<>();
        mOilsAdapter = new AnyCallFuelOilsAdapter(R.layout.item_any_call_fuel_filter, mOilsList);
        rv_oils.setAdapter(mOilsAdapter);
        rv_oils.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_oils.setNestedScrollingEnabled(false);

        if (mAnyCallFuelBean != null) {
            refreshOilsData(mAnyCallFuelBean);
        }
    }

    private void initGunsData() {
        mGunsList = new ArrayList<>();
        mGunsAdapter = new AnyCallFuelGunsAdapter(R.layout.item_any_call_fuel_filter, mGunsList);
        rv_guns.setAdapter(mGunsAdapter);
        rv_guns.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_guns.setNestedScrollingEnabled(false);

        if (mAnyCallFuelBean != null) {
            List<AnyCallFuelOilsBean> oilsList = mAnyCallFuelBean.getOilPriceList();
            if (null != oilsList && oilsList.size() > 0) {
                AnyCallFuelOilsBean oilsBean = oilsList.get(0);
                refreshGunsData(oilsBean);
            }
        }
    }

    /**
     * Writes the oil's two prices into the bean's search price fields; because mFuelList holds
     * this same bean, notifying mFuelAdapter redraws the station row. Does nothing when no station
     * was passed in.
     */
    private void refreshFuelData(AnyCallFuelOilsBean oilsBean) {
        if (mAnyCallFuelBean != null) {
            mAnyCallFuelBean.setPriceYfqSearch(oilsBean.getPriceYfq());
            mAnyCallFuelBean.setPriceOfficialSearch(oilsBean.getPriceOfficial());
            mFuelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents instead of assigning a new list, because mOilsAdapter was built on
     * this list object and would not see a new one; a null price list leaves it empty and skips
     * preselection.
     */
    private void refreshOilsData(AnyCallFuelBean anyCallFuelBean) {
        List<AnyCallFuelOilsBean> oilList = anyCallFuelBean.getOilPriceList();
        mOilsList.clear();
        if (oilList != null) {
            mOilsList.addAll(oilList);
        }
        mOilsAdapter.notifyDataSetChanged();
        // Example: with three oils, all are unchecked, index 0 is checked and its oil number
        // becomes mOilNumber.
        if (mOilsList.size() > 0) {
            mOilNumber = mOilsList.get(0).getOilNo();
            for (int j = 0; j < mOilsList.size(); j++) {
                mOilsList.get(j).setCheck(false);
            }
            mOilsList.get(0).setCheck(true);
            mOilsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also fills mGunsList in place for mGunsAdapter. When the oil has guns the first is checked
     * and becomes mGunNumber; with none, mGunNumber keeps the earlier oil's value.
     */
    private void refreshGunsData(AnyCallFuelOilsBean anyCallFuelOilsBean) {
        List<AnyCallFuelGunsBean> gunsList = anyCallFuelOilsBean.getGunNos();
        mGunsList.clear();
        mGunsList.addAll(gunsList);
        mGunsAdapter.notifyDataSetChanged();
        if (mGunsList.size() > 0) {
            mGunNumber = mGunsList.get(0).getGunNo();
            for (int j = 0; j < mGunsList.size(); j++) {
                mGunsList.get(j).setCheck(false);
            }
            mGunsList.get(0).setCheck(true);
            mGunsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_confirm:
                // Sends the selection held at this moment; with no intent bean that is a null
                // station id and two zeros.
                postAnyCallFuelDetailRequest(mStationId, mOilNumber, mGunNumber);
                break;
        }
    }

    private void postAnyCallFuelDetailRequest(String gasId, int oilNumber, int gunNumber) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<BaseEntity>(AnyUrls.getInstance().postAnyCallFuelDetailUrl(), RequestMethod.POST, BaseEntity.class, "");
        baseRequest.add("parentid", "YOUR_PARENT_ID");
        baseRequest.add("mobile", TosUserInfo.getInstance().getMphone());
        baseRequest.add("gasId", gasId);
        baseRequest.add("oilNum", oilNumber);
        baseRequest.add("oilGun", gunNumber);
        // Request id 1 ties the reply to the case 1 branches in onSucceed and onFailed.
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parseAnyCallFuelDetailResult(BaseEntity baseEntity) {
        // The reply's json field, as text, is treated as the pay page URL; a missing or empty
        // value opens nothing and shows no message.
        if (null != baseEntity && null != baseEntity.json && baseEntity.json.toString().length() > 0) {
            String paysUrl = baseEntity.json.toString();
            Navigation.goAnyCallPaysPage(mContext, paysUrl);
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        switch (what) {
            case 1:
                // Only errorCode 2000 counts as success; any other code shows baseEntity.data as a
                // toast.
                if (2000 == baseEntity.errorCode) {
                    parseAnyCallFuelDetailResult(baseEntity);
                } else {
                    ToastUtils.showShortToast(baseEntity.data.toString());
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what) {
            case 1:
                // Failures are only logged; the user gets no message.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

}
