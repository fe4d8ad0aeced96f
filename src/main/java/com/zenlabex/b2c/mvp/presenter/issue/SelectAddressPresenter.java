/*
 * Drives a three-level region picker (province, city, area) backed by one adapter. regionList is
 * the list the adapter was built with, so each level switch in notifyDataChanged clears and
 * refills that same list before notifying the adapter. Item clicks read the clicked map's code,
 * name and children. A province click moves to its cities, a city click moves to its areas, and an
 * area click packs the chosen names and codes into an Intent for the view's launchActivity.
 * notifyDataChangedForArea loads areas directly by province and city codes and marks the checked
 * ones.
 */
package com.zenlabex.b2c.mvp.presenter.issue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.jess.arms.base.AppManager;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.zenlabex.b2c.app.utils.DataCenter;
import com.zenlabex.b2c.mvp.contract.issue.SelectAddressContract;
import com.zenlabex.b2c.mvp.ui.adapter.SelectAddressAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SelectAddressPresenter  extends BasePresenter<SelectAddressContract.Model, SelectAddressContract.View> {

    /**
     * Level values compared with regionClass and passed to notifyDataChanged.
     */
    private final int PROVINCECLASS = 1;
    private final int CITYCLASS = 2;
    private final int AREACLASS = 3;
    private int showClass = CITYCLASS;  //默认显示的是城市
    private int regionClass = PROVINCECLASS;  //默认显示的是省级
    /**
     * Backing list handed to the adapter; it stays empty until notifyDataChanged fills it.
     */
    private List<Object> regionList = new ArrayList<>();

    private List<Object> currentProvinceList = new ArrayList<>();
    private int provinceCode; //省
    private String provinceName;
    private List<Object> cityList; //市列表
    private List<Object> currentCityList = new ArrayList<>(); //当前市列表
    private int cityCode; //市
    private String cityname;
    private int areaCode; //区
    private String areaname;
    private List<Object> currentAreaList = new ArrayList<>(); //当前区列表

    private AppManager mAppManager;
    private Application mApplication;
    private RxErrorHandler mErrorHandler;
    private final SelectAddressAdapter mAdapter;
    //是否多选
    private boolean multiSelect;


    @Inject
    public SelectAddressPresenter(SelectAddressContract.Model model, SelectAddressContract.View rootView, AppManager appManager, Application application, RxErrorHandler handler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = handler;
        // The adapter wraps regionList itself, which is why later methods mutate that list instead
        // of replacing it.
        this.mAdapter = new SelectAddressAdapter(regionList);
        mRootView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                // Each item must be a Map whose code is an Integer, or the cast to int throws.
                if(PROVINCECLASS == regionClass){
                    Map province = (Map) regionList.get(position);
                    provinceCode = (int) province.get("code");
                    provinceName = (String) province.get("name");
                    // The province's children become the city level. Copying them into
                    // currentCityList lets a later notifyDataChanged(CITYCLASS) show them again
                    // without selecting the province again.
                    cityList = (List<Object>) province.get("children");
                    //更新当前城市
                    currentCityList.clear();
                    currentCityList.addAll(cityList);
                    notifyDataChanged(CITYCLASS);
                } else if(CITYCLASS == regionClass){
                    Map city = (Map) regionList.get(position);
                    cityCode = (int) city.get("code");
                    cityname = (String) city.get("name");
                    //将选择的县区，更新到currentArea数组中
                    currentAreaList.clear();
                    currentAreaList.addAll((List<Object>) city.get("children"));
                    notifyDataChanged(AREACLASS);

                }else if(AREACLASS == regionClass){
                    Map areaMap = (Map) regionList.get(position);
                    areaCode = (int) areaMap.get("code");
                    areaname = (String) areaMap.get("name");
                    final Intent intent = new Intent();
                    // ADDRESS joins the names with commas: province "A", city "B" and area "C"
                    // give "A,B,C". The three codes are sent as separate extras.
                    intent.putExtra("ADDRESS",provinceName+","+cityname+","+areaname);
                    intent.putExtra("CITY",cityname);
                    intent.putExtra("AREA",areaname);
                    intent.putExtra("PROVINCE",provinceName);
                    intent.putExtra("CODE",areaCode); //区code
                    intent.putExtra("PROVINCE_CODE",provinceCode);  //省code
                    intent.putExtra("CITY_CODE",cityCode); //市code
                    mRootView.launchActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the flag and forwards it to the adapter.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        mAdapter.setMultiSelect(multiSelect);
    }

    //展示方式切换
    public void notifyDataChanged(int regionClass){
        // The list is cleared before regionClass is checked, so an unknown level value leaves it
        // empty while the adapter is still notified.
        regionList.clear();

        this.regionClass = regionClass;
        if(regionClass == PROVINCECLASS){
            regionList.addAll(DataCenter.getInstance().getDistrict());
            if(null == currentProvinceList){
                currentProvinceList.addAll(DataCenter.getInstance().getDistrict());
            }
        } else if(regionClass == CITYCLASS){
            regionList.addAll(currentCityList);
        } else if(regionClass == AREACLASS){
            regionList.addAll(currentAreaList);
        }
        mAdapter.notifyDataSetChanged();
    }

    //用于全部/地址改变区域
    public void notifyDataChangedForArea(String checkedPCode,String checkedCCode,String checkedAreaCode){
        // Replaces the area list with the areas that DataCenter returns for the given province and
        // city codes.
        currentAreaList.clear();
        currentAreaList.addAll(DataCenter.getInstance().queryAreaList(checkedPCode,checkedCCode));

        for (Map area: (List<Map>) (List) currentAreaList) {
            int areaCode = (int) area.get("code");
            String areaCodess = checkedAreaCode + ",";
            // A comma is added on both sides of the match. For example, checkedAreaCode "101,102"
            // becomes "101,102,"; area 102 looks for "102,", finds it and gets isChecked true,
            // while area 103 gets null.
            if (areaCodess.indexOf(areaCode+",") > -1) {
                area.put("isChecked",true);
            } else{
                area.put("isChecked",null);
            }
            checkedAreaCode = areaCodess;
        }
        // Switches the display to the area level so the freshly marked list is shown.
        notifyDataChanged(AREACLASS);
    }

    public int  getRegionClass(){
        return regionClass;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers appear at the next refresh.
     */
    public List<Object> getCurrentAreaList() {
        return currentAreaList;
    }
}
