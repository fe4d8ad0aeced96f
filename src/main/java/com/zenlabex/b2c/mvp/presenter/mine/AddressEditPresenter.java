/*
 * Keeps the list of places shown while editing an address. The constructor builds a
 * BaseQuickAdapter backed by this presenter's own poiInfos list and hands it to the view. When an
 * AddressPoiChangeEvent arrives, changePoiInfo replaces that list's contents and refreshes the
 * adapter. The adapter holds the same list object, so the list must be changed in place and never
 * reassigned.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.event.mine.AddressPoiChangeEvent;
import com.zenlabex.b2c.mvp.contract.mine.AddressEditContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.Subscriber;

@ActivityScope
public class AddressEditPresenter extends BasePresenter<AddressEditContract.Model, AddressEditContract.View> {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    /**
     * Shared with the adapter as its data source. Clearing and refilling this list is what changes
     * the rows on screen.
     */
    private List<PoiInfo> poiInfos = new ArrayList<>();
    private final BaseQuickAdapter<PoiInfo> adapter;

    @Inject
    public AddressEditPresenter(AddressEditContract.Model model, AddressEditContract.View rootView, AppManager appManager, Application application, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mApplication = application;
        this.mAppManager = appManager;
        this.mErrorHandler = errorHandler;
        adapter = new BaseQuickAdapter<PoiInfo>(R.layout.item_address_poi, poiInfos) {
            @Override
            protected void convert(BaseViewHolder helper, PoiInfo item) {
                TextView tv_address = helper.getView(R.id.tv_address);
                TextView tv_address_info = helper.getView(R.id.tv_address_info);
                // Each row shows the PoiInfo name in tv_address and its address text in
                // tv_address_info.
                tv_address_info.setText(item.address);
                tv_address.setText(item.name);
            }
        };
        // The view receives the adapter during construction. This relies on super having already
        // stored rootView in mRootView.
        mRootView.setAdapter(adapter);
    }

    @Subscriber
    public void changePoiInfo(AddressPoiChangeEvent event) {
        // Events whose isSuccess is false are ignored, so the previous list stays on screen.
        if (event.isSuccess) {
            poiInfos.clear();
            poiInfos.addAll(event.poiInfos);
            // A full refresh is used because the whole list was replaced, not single rows.
            adapter.notifyDataSetChanged();
        }
    }
}
