/*
 * Shows repair orders in four swipeable tabs, each an OrderCommonFragment for one status, with a
 * PagerSlidingTabStrip linked to the ViewPager. initView inflates the layout, onCreateView binds
 * the two view fields through ButterKnife, and initData builds the tab fragments and wires pager
 * and strip. initData uses the bound fields, so binding has to be done before it runs;
 * onDestroyView releases the bindings.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.ui.adapter.PagerSlidingTabMessageAdapter;
import com.zenlabex.b2c.mvp.ui.fragment.order.OrderCommonFragment;
import com.zenlabex.b2c.mvp.ui.widget.PagerSlidingTabStrip;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class RepairOrderFragment extends WEFragment {

    /**
     * Kept so the bindings made in onCreateView can be released in onDestroyView.
     */
    Unbinder unbinder;
    PagerSlidingTabStrip orderPagerTitleStrip;
    ViewPager orderViewPager;

    /**
     * Tab titles by index; each must line up with the fragment added at the same position in
     * initData.
     */
    private String[] titles = new String[]{"全部", "已接单", "维修中", "已完成"};

    /**
     * Starts empty and is filled in initData, one fragment per title.
     */
    final List<Fragment> fragmentList = new ArrayList<>();

    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent; the caller places the returned view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.repair_order_fragment, null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view built by the base class; until this runs both view fields are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view is gone; a second unbind on the same
        // binder throws.
        unbinder.unbind();
    }

    @Override
    protected void initData() {

        // one tab per order status, in the order of titles
        fragmentList.add(new OrderCommonFragment(1, 4, 0));
        // The first two arguments are the same for every tab; only the third differs (0, 8, 23,
        // 5), paired with the titles in the same order.
        fragmentList.add(new OrderCommonFragment(1, 4, 8));
        fragmentList.add(new OrderCommonFragment(1, 4, 23));
        fragmentList.add(new OrderCommonFragment(1, 4, 5));
        // Child fragment manager, so the tab fragments are owned by this fragment rather than the
        // activity.
        PagerSlidingTabMessageAdapter mMyPageradapter = new PagerSlidingTabMessageAdapter(getChildFragmentManager(), fragmentList, titles);
        orderViewPager.setAdapter(mMyPageradapter);
        // Linked after the adapter is set so the strip can read the pager's pages and titles.
        orderPagerTitleStrip.setViewPager(orderViewPager);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

}
