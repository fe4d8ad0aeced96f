/*
 * Hosts the order screen: a radio group switches a child container between PaymentFragment and
 * GatheringFragment, and a more button opens a popup whose list the presenter fills. showFragment
 * hides every child, then shows the requested one, creating it under its tag on first use and
 * reusing it afterwards. The GatheringFragment instance is remembered so that hide and show
 * changes on this fragment reach it. initData must run before setAdapter, because it inflates the
 * popup content and finds its RecyclerView.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.contract.order.OrderContract;
import com.zenlabex.b2c.mvp.presenter.order.OrderPresenter;
import com.zenlabex.b2c.mvp.ui.widget.PopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

import java.util.List;

/**
 * 订 单
 */

public class OrderFragment extends WEFragment<OrderPresenter> implements OrderContract.View, RadioGroup.OnCheckedChangeListener {
    ImageView goHome;
    RadioButton rbOrderPayment;
    RadioButton rbOrderGathering;
    RadioGroup rgOrder;
    ImageView ivMore;
    FrameLayout fragmentContainer;

    private PopWindow popWindow;//更多
    private View contentView;
    /**
     * Set only when showFragment creates a GatheringFragment; null until then.
     */
    private Fragment mFragment;
    private RecyclerView orderCategoryRv;
    /**
     * Every branch shown assigns both fields together, to the selected button.
     */
    private RadioButton checkRadioButton, currentRadioButton;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.order_fragment, null, false);
    }

    @Override
    protected void initData() {
        currentRadioButton = checkRadioButton = rbOrderPayment;
        rgOrder.setOnCheckedChangeListener(this);
        // If rbOrderGathering was not already checked, this fires onCheckedChanged, which shows
        // the gathering child. The explicit call below then finds it by tag and only shows it, so
        // gathering is visible either way.
        rbOrderGathering.setChecked(true);
        showFragment(GatheringFragment.class, "GatheringFragment", null);

        // The popup content is inflated once here and reused by every openMenu call.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_select_order_category, null);
        orderCategoryRv = (RecyclerView) contentView.findViewById(R.id.order_category_rv);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (checkRadioButton != currentRadioButton)
            checkRadioButton.performClick();

    }

    private void openMenu(View v, View view) {
        // Each open creates a new PopWindow around the same content view, dropped 0 px across and
        // 50 px below the anchor.
        popWindow = new PopWindow(mActivity, view);
        popWindow.setAnimationStyle(R.style.order_popwin_anim_style);
        popWindow.showAsDropDown(v, 0, 50);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                openMenu(view, contentView);
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch records the selected button, shows its child fragment and logs a click
        // event.
        switch (checkedId) {
            case R.id.rb_order_payment:
                currentRadioButton = checkRadioButton = rbOrderPayment;
                showFragment(PaymentFragment.class, "PaymentFragment", null);
                TosEvent.setTosEventClick("event_click_18");
                break;
            case R.id.rb_order_gathering:
                currentRadioButton = checkRadioButton = rbOrderGathering;
                showFragment(GatheringFragment.class, "GatheringFragment", null);
                TosEvent.setTosEventClick("event_click_17");
                break;

        }
    }

    /**
     * Hides all children, then shows the one tagged tag, or creates it with newInstance, which
     * needs a public no-argument constructor. args apply only to a newly created fragment.
     * executePendingTransactions runs the commit at once, so a later call finds the tag. Any
     * exception is printed and swallowed, leaving the container unchanged.
     */
    protected final void showFragment(Class<? extends WEFragment> fragmentClass, String tag, Bundle args) {
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            List<Fragment> fragments = fm.getFragments();
            // Guards against getFragments returning null when there is no child list yet.
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    ft.hide(fragment);
                }
            }
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null) {
                ft.show(fragment);
            } else {
                fragment = fragmentClass.newInstance();
                // Only the gathering child is remembered, for forwarding hide and show changes.
                if (fragment instanceof GatheringFragment) {
                    mFragment = fragment;
                }
                if (args != null) {
                    fragment.setArguments(args);
                }
                ft.add(R.id.fragment_container, fragment, tag);
                ft.show(fragment);
            }
            ft.commit();
            fm.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The state is passed on only while the gathering tab is the visible child. Each un-hide
     * makes GatheringFragment rebuild its tabs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mFragment != null && !mFragment.isHidden()) {
            mFragment.onHiddenChanged(hidden);
        }
    }


    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // orderCategoryRv exists only after initData, so this call must come after it.
        UiUtils.configRecycleView(orderCategoryRv, new LinearLayoutManager(getActivity()));
        orderCategoryRv.setAdapter(adapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }


}
