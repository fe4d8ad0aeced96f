/*
 * Shows a three-column province, city and area picker as a drop-down and keeps the user's last
 * committed choice. All three columns come from one district endpoint: provinces once at
 * construction, cities when a province is tapped and areas when a city is tapped, with the request
 * tag naming the column. Each column opens with a synthetic row covering its whole parent. Tapping
 * that row, or any area, copies the working selection into the pre* snapshot and dismisses.
 * Narrower taps only change the working selection, which closePager rolls back.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.order.TosSysDistrict;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChooseDistrictPopupWindow extends BasePopupWindow implements HttpListener<BaseEntity> {

    private static WeakReference<ChooseDistrictPopupWindow> mChooseDistrictPopupWindow = new WeakReference<>(null);
    private static WeakReference<Context>        mPopupContext = new WeakReference<>(null);
    private RecyclerView                         recycler_view_province;
    private RecyclerView                         recycler_view_city;
    private RecyclerView                         recycler_view_area;

    private List<TosSysDistrict>                 provinceList;
    private BaseQuickAdapter<TosSysDistrict>     provinceAdapter;
    private List<TosSysDistrict>                 cityList;
    private BaseQuickAdapter<TosSysDistrict>     cityAdapter;
    private List<TosSysDistrict>                 areaList;
    private BaseQuickAdapter<TosSysDistrict>     areaAdapter;

    /**
     * Working selection, changed as the user taps. The province is never null after initData; city
     * and area are null when the choice stops at a higher level.
     */
    private TosSysDistrict                       provinceBean;
    private TosSysDistrict                       cityBean;
    private TosSysDistrict                       areaBean;

    /**
     * Last committed selection, copied from the working fields right before each dismiss that
     * follows a tap on a whole-parent row or an area; closePager copies it back.
     */
    private TosSysDistrict                       preProvinceBean;
    private TosSysDistrict                       preCityBean;
    private TosSysDistrict                       preAreaBean;

    /**
     * Copies of the city and area columns taken at commit time, so closePager can rebuild the
     * columns that match the committed selection. Provinces need no copy because that column is
     * filled once and never replaced.
     */
    private List<TosSysDistrict>                 preCityList;
    private List<TosSysDistrict>                 preAreaList;

    /**
     * Returns one shared instance built with the caller's context; a different context builds a
     * new shared instance. For the same context the selection and the loaded lists persist between
     * showings. Both are held weakly, so a destroyed screen and its views are not kept.
     */
    public static ChooseDistrictPopupWindow newInstance(Context mContext) {
        ChooseDistrictPopupWindow popup = mChooseDistrictPopupWindow.get();
        if(popup==null || mPopupContext.get()!=mContext){
            popup = new ChooseDistrictPopupWindow(mContext);
            mChooseDistrictPopupWindow = new WeakReference<>(popup);
            mPopupContext = new WeakReference<>(mContext);
        }
        return popup;
    }

    /**
     * Views must exist before adapters attach to them, and the lists made in initData are the very
     * objects the adapters read. Later clear and addAll calls followed by a notify therefore
     * redraw the columns. The province request comes last so its result lands in a ready adapter.
     */
    private ChooseDistrictPopupWindow(Context mContext) {
        super(mContext, R.layout.popup_choose_dietrict);
        findViews();
        initData();
        initAdapter();
        getGetDistrict(1,null);
    }

    private void findViews() {
        recycler_view_province=(RecyclerView)view.findViewById(R.id.recycler_view_province);
        recycler_view_city=(RecyclerView)view.findViewById(R.id.recycler_view_city);
        recycler_view_area=(RecyclerView)view.findViewById(R.id.recycler_view_area);
    }



    private void initData() {
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();
        preCityList = new ArrayList<>();
        preAreaList = new ArrayList<>();
        // This whole-country row (code "0") becomes the first province row in onSucceed and starts
        // as both working and committed province, so getCodeType reports 0 before any tap.
        provinceBean=new TosSysDistrict();
        provinceBean.setName("全国");
        provinceBean.setCode("0");
        preProvinceBean=provinceBean;
    }

    private void initAdapter() {
        provinceAdapter = new BaseQuickAdapter<TosSysDistrict>(R.layout.item_layout_widow_type_textview, provinceList) {
            @Override
            protected void convert(BaseViewHolder helper, TosSysDistrict o) {
                TextView view = (TextView) helper.getView(R.id.tv_label);
                view.setText(o.getName());
                view.setTextColor(0xff333333);
                // Highlighting compares references; it keeps working after a rollback because
                // closePager refills the columns with the same objects held in the selection and
                // snapshot fields.
                if(o==provinceBean){
                    view.setBackgroundColor(0xfff2f2f2);
                }else{
                    view.setBackgroundColor(0xffffffff);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already-selected province is ignored, so its cities are not
                        // fetched again.
                        if(provinceBean==o){
                            return;
                        }
                        provinceBean = o;
                        cityBean = null;
                        areaBean = null;
                        provinceAdapter.notifyDataSetChanged();
                        // The first row is the whole-country entry. Nothing below it applies, so
                        // the city and area columns and their snapshots are emptied and the choice
                        // is committed at once.
                        if(provinceList.indexOf(o)==0){
                            cityList.clear();
                            preCityList.clear();
                            cityAdapter.notifyDataSetChanged();
                            areaList.clear();
                            preAreaList.clear();
                            areaAdapter.notifyDataSetChanged();
                            preProvinceBean=provinceBean;
                            preCityBean=cityBean;
                            preAreaBean=areaBean;
                            dismiss();
                        }else{
                            // Any other province stays uncommitted; the city column is refilled by
                            // onSucceed with tag 2 once the reply passes the guard in listenerFor.
                            getGetDistrict(2, o.getCode());
                        }
                    }
                });
            }
        };
        recycler_view_province.setAdapter(provinceAdapter);
        recycler_view_province.setLayoutManager(new LinearLayoutManager(mActivity));

        cityAdapter = new BaseQuickAdapter<TosSysDistrict>(R.layout.item_layout_widow_type_textview, cityList) {
            @Override
            protected void convert(BaseViewHolder helper, TosSysDistrict o) {
                TextView view = (TextView) helper.getView(R.id.tv_label);
                view.setText(o.getName());
                view.setTextColor(0xff333333);
                if(o==cityBean){
                    view.setBackgroundColor(0xfff2f2f2);
                }else{
                    view.setBackgroundColor(0xffffffff);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cityBean==o){
                            return;
                        }
                        cityBean = o;
                        areaBean = null;
                        cityAdapter.notifyDataSetChanged();
                        // The first city row stands for the whole province. Committing here
                        // snapshots the current city column and empties the area column, so
                        // getCodeType gives 1.
                        if(cityList.indexOf(o)==0){
                            preCityList.clear();
                            preCityList.addAll(cityList);
                            areaList.clear();
                            preAreaList.clear();
                            areaAdapter.notifyDataSetChanged();
                            preProvinceBean=provinceBean;
                            preCityBean=cityBean;
                            preAreaBean=areaBean;
                            dismiss();
                        }else{
                            getGetDistrict(3, o.getCode());
                        }
                    }
                });
            }
        };
        recycler_view_city.setAdapter(cityAdapter);
        recycler_view_city.setLayoutManager(new LinearLayoutManager(mActivity));

        areaAdapter = new BaseQuickAdapter<TosSysDistrict>(R.layout.item_layout_widow_type_textview, areaList) {
            @Override
            protected void convert(BaseViewHolder helper, TosSysDistrict o) {
                TextView view = (TextView) helper.getView(R.id.tv_label);
                view.setText(o.getName());
                view.setTextColor(0xff333333);
                if(o==areaBean){
                    view.setBackgroundColor(0xfff2f2f2);
                }else{
                    view.setBackgroundColor(0xffffffff);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Areas have no same-item check: every tap commits both columns and the
                        // selection, then dismisses.
                        areaBean = o;
                        preCityList.clear();
                        preCityList.addAll(cityList);
                        preAreaList.clear();
                        preAreaList.addAll(areaList);
                        areaAdapter.notifyDataSetChanged();
                        preProvinceBean=provinceBean;
                        preCityBean=cityBean;
                        preAreaBean=areaBean;
                        dismiss();
                    }
                });
            }
        };
        recycler_view_area.setAdapter(areaAdapter);
        recycler_view_area.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    public TosSysDistrict getProvince() {
        return provinceBean;
    }

    public TosSysDistrict getCity() {
        return cityBean;
    }

    public TosSysDistrict getArea() {
        return areaBean;
    }

    /**
     * Returns the most specific level chosen; e.g. province and city set with area null yields the
     * city.
     */
    public TosSysDistrict getChoose() {
        if (areaBean != null) {
            return areaBean;
        }
        if(cityBean != null){
            return cityBean;
        }
        return provinceBean;
    }


    // 0: whole country, 1: province, 2: city, 3: area
    public int getCodeType(){
        // Trace: the province at index 0 gives 0. A real province with no city, or with the
        // whole-province row, gives 1. A real city with no area, or with the whole-city row, gives
        // 2. A real city with a real area gives 3.
        if(provinceList.indexOf(provinceBean)==0){
            return 0;
        }
        if(cityBean!=null && cityList.indexOf(cityBean)!=0){
            if(areaBean!=null && areaList.indexOf(areaBean)!=0){
                return 3;
            }else{
                return 2;
            }
        }else{
            return 1;
        }
    }

    @Override
    public void showAsDropDown(View view) {
        popupWindow.showAsDropDown(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void closePager() {
        // Rolls the working selection and the city and area columns back to the last commit,
        // before the base class does its own closing. Right after a commit this changes nothing,
        // since both sets match.
        provinceBean=preProvinceBean;
        cityBean=preCityBean;
        areaBean=preAreaBean;
        provinceAdapter.notifyDataSetChanged();
        cityList.clear();
        cityList.addAll(preCityList);
        cityAdapter.notifyDataSetChanged();
        areaList.clear();
        areaList.addAll(preAreaList);
        areaAdapter.notifyDataSetChanged();
        super.closePager();
    }

    /**
     * Tag 1 asks for top-level districts with "type" 0 and a null parent code; tags 2 and 3 send
     * "type" 1 with the parent's code. The tag is also the what value seen by onSucceed and
     * onFailed.
     */
    private void getGetDistrict(int type, String parentCode) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getGetDistrict(), RequestMethod.GET, BaseEntity.class);
        if(type==1){
            request.add("type", 0);
        }else{
            request.add("type", 1);
        }
        request.add("parentCode", parentCode);
        doHttpRequest(type, request, false, false);
    }

    public void doHttpRequest(int tag, Request request, boolean canCancel, boolean showDialog) {
        // Offline, a toast is shown and no listener is called, so the columns keep their current
        // rows.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        CallServer.getRequestInstance().addRequest(mActivity, tag, request, listenerFor(tag), canCancel, showDialog, false);
    }

    // City and area responses are handled only while the window shows the parent they were asked for.
    private HttpListener<BaseEntity> listenerFor(final int tag) {
        // The parent is captured when the request is made: tag 2 pins the province just tapped and
        // tag 3 the city. Tag 1 has no parent and is answered by this popup directly. Example: tap
        // province A, then B before A's cities return; A's reply fails the identity check against
        // provinceBean and is dropped.
        final TosSysDistrict parent = tag == 2 ? provinceBean : tag == 3 ? cityBean : null;
        if (parent == null) {
            return this;
        }
        return new HttpListener<BaseEntity>() {
            private boolean isCurrent() {
                return popupWindow.isShowing() && parent == (tag == 2 ? provinceBean : cityBean);
            }

            @Override
            public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
                if (isCurrent()) {
                    ChooseDistrictPopupWindow.this.onSucceed(what, response, entity);
                }
            }

            @Override
            public void onFailed(int what, Response<BaseEntity> response) {
                if (isCurrent()) {
                    ChooseDistrictPopupWindow.this.onFailed(what, response);
                }
            }
        };
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        // Each level is rebuilt from entity.data parsed into districts; a null parse result leaves
        // only the leading synthetic row.
        if(what==1){
            List<TosSysDistrict> districts = JSON.parseArray(JSON.toJSONString(entity.data), TosSysDistrict.class);
            provinceList.clear();
            // provinceBean is still the whole-country row here, since tag 1 is requested only by
            // the constructor and no province can be tapped before this column fills.
            provinceList.add(provinceBean);
            if (districts != null) {
                provinceList.addAll(districts);
            }
            provinceAdapter.notifyDataSetChanged();
        }else if(what==2){
            List<TosSysDistrict> districts = JSON.parseArray(JSON.toJSONString(entity.data), TosSysDistrict.class);
            cityList.clear();
            // The whole-province row reuses the province's code, so choosing it yields the
            // province itself; its name is the province name with a prefix. Areas of the previous
            // province are cleared.
            TosSysDistrict cityDefault = new TosSysDistrict();
            cityDefault.setName("全"+provinceBean.getName());
            cityDefault.setCode(provinceBean.getCode());
            provinceAdapter.notifyDataSetChanged();
            cityList.add(cityDefault);
            if (districts != null) {
                cityList.addAll(districts);
            }
            cityAdapter.notifyDataSetChanged();
            areaList.clear();
            areaAdapter.notifyDataSetChanged();
        }else if(what==3){
            List<TosSysDistrict> districts = JSON.parseArray(JSON.toJSONString(entity.data), TosSysDistrict.class);
            areaList.clear();
            TosSysDistrict areaDefault = new TosSysDistrict();
            // cityBean is non-null here because the tag 3 guard passes the reply only while
            // cityBean is the city it was requested for.
            areaDefault.setName("全"+cityBean.getName());
            areaDefault.setCode(cityBean.getCode());
            cityAdapter.notifyDataSetChanged();
            areaList.add(areaDefault);
            if (districts != null) {
                areaList.addAll(districts);
            }
            areaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Only a failed city load clears columns, leaving no city or area rows; a failed area load
        // keeps the area column as it was.
        if(what==2){
            cityList.clear();
            cityAdapter.notifyDataSetChanged();
            areaList.clear();
            areaAdapter.notifyDataSetChanged();
        }
    }

}
