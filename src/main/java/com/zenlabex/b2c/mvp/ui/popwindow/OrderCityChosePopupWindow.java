/*
 * Dropdown list for picking either a whole city or one of its districts. The constructor seeds the
 * list with the given city as the first entry, then requests that city's districts over HTTP;
 * onSucceed appends them and refreshes the adapter. Tapping a row highlights it, records its name
 * and code as the current choice and closes the popup. Afterwards callers read getCityName,
 * getCityCode and the getCodeType methods to learn what was picked.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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

import java.util.ArrayList;
import java.util.List;

public class OrderCityChosePopupWindow extends BasePopupWindow implements HttpListener<BaseEntity> {

    private TextView chooseView;
    private CallServer mCallServer;

    /**
     * Backs the adapter directly. Entry 0 is always the city built from the constructor arguments,
     * and the district rows follow it.
     */
    private List<TosSysDistrict> districtList;

    private BaseQuickAdapter mAdapter;

    /**
     * Start as the constructor's city and are overwritten by each row tap, so they hold the latest
     * choice.
     */
    private String cityCode;
    private String cityName;

    private TosSysDistrict firstDistrict;

    /**
     * Field initializers run after the super constructor returns, so this lookup relies on the
     * inherited view having been inflated there.
     */
    private RecyclerView mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);

    public OrderCityChosePopupWindow(Context context,String cityCode,String cityName) {
        super(context, R.layout.popup_city_chose);

        this.cityCode = cityCode;
        this.cityName = cityName;
        firstDistrict = new TosSysDistrict();
        firstDistrict.setCode(cityCode);
        firstDistrict.setName(cityName);

        initData();

        initAdapter();


        // initAdapter must run before the request, because onSucceed appends to districtList and
        // notifies mAdapter, and both are created there.
        initHttp();

        getGetDistrict();
    }

    private void initAdapter() {


        districtList = new ArrayList<>();
        districtList.add(firstDistrict);

        mAdapter = new BaseQuickAdapter<TosSysDistrict>(R.layout.item_layout_widow_type_textview, districtList) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final TosSysDistrict district) {
                baseViewHolder.setText(R.id.tv_label, district.getName());
                final TextView tv_label = (TextView) baseViewHolder.getView(R.id.tv_label);
                tv_label.setTextColor(0xff333333);
                if(district.getCode().equals(cityCode)){
                    chooseView = tv_label;
                    tv_label.setTextSize(15);
                    tv_label.setBackgroundColor(0xfff2f2f2);
                }else{
                    tv_label.setTextSize(14);
                    tv_label.setBackgroundColor(0xffffffff);
                }
                tv_label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the previously highlighted row before marking this one, so only
                        // one row looks selected.
                        if(chooseView != null) {
                            chooseView.setTextSize(14);
                            chooseView.setBackgroundColor(0xffffffff);
                        }
                        chooseView = tv_label;

                        cityName = district.getName();
                        cityCode = district.getCode();

                        tv_label.setTextSize(15);
                        tv_label.setBackgroundColor(0xfff2f2f2);

                        dismiss();
                    }
                });
            }

        };
        mRecyclerView.setAdapter(mAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initData() {

    }

    private void initHttp() {
        mCallServer = CallServer.getRequestInstance();
    }

    @Override
    public void showAsDropDown(View anchorView){

        popupWindow.showAsDropDown(anchorView);
    }

    public void updateView(){
        mAdapter.notifyDataSetChanged();
    }

    //获取区
    private void getGetDistrict() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getGetDistrict(), RequestMethod.GET, BaseEntity.class);
        request.set("type", "1");
        request.set("parentCode", cityCode);
        // Request id 1 is what onSucceed matches to treat the reply as the district list.
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onFailed(int what, Response response) {

    }

    public void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // With no connection the request is skipped after a toast, and the list keeps only the
        // city entry.
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        mCallServer.addRequest(mActivity, what, request, this, canCancel, showDialog, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {

        if(what == 1){
            // Round-trips the untyped data through a JSON string to get typed districts. A null
            // parse adds nothing, but the list is still refreshed.
            List<TosSysDistrict> districts = JSON.parseArray(JSON.toJSONString(baseEntity.data), TosSysDistrict.class);
            if (districts != null) {
                districtList.addAll(districts);
            }
            updateView();
        }
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**判断是否选择市*/
    public int getCodeType(){
        // Returns 0 when the current choice is the city entry itself and 1 for a district.
        // Example: built with code C, then a district row tapped, cityCode no longer equals C, so
        // this returns 1.
        return cityCode.equals(firstDistrict.getCode())?0:1;
    }

    public int getCodeType2(){
        // Same test as getCodeType, mapped to 2 for the city and 3 for a district.
        return cityCode.equals(firstDistrict.getCode())?2:3;
    }

    @Override
    public void dismiss() {
        // Closes the wrapped popupWindow directly instead of going through the base class's
        // dismiss.
        popupWindow.dismiss();
    }
}
