/*
 * Hosts the user's order screen: a row of radio buttons kept in step with a ViewPager of child
 * list fragments, plus a strip of six status tabs that is shown only while the order list page is
 * current. onActivityCreated wires everything up in a fixed order. resetFragment then rebuilds the
 * pager's fragment list and the radio group from scratch, always with the goods page first and the
 * share page only for some users. Status tab clicks and the fragment being shown again both end in
 * resetFragment, which edits mFragmentList and then calls notifyDataSetChanged on the adapter that
 * was given that list.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.BarUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GoodsSourceClassifyFragmentPagerAdapter;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MineOrderFragment extends WEFragment implements View.OnClickListener {
    /**
     * Views filled by MineOrderFragment_ViewBinding when onCreateView calls ButterKnife.bind; they
     * are null again after unbind.
     */
    LinearLayout ll_title;
    RadioGroup rg_class;
    RadioButton rb_order;
    RadioButton rb_goods;
    RadioButton rb_share;
    ViewPager vp_class;
    LinearLayout ll_state;
    TextView tv_state_1;
    TextView tv_state_2;
    TextView tv_state_3;
    TextView tv_state_4;
    TextView tv_state_5;
    TextView tv_state_6;
    /**
     * Pages shown by the pager, in the same order as the buttons in rg_class; resetFragment
     * rebuilds both together so page i matches radio child i.
     */
    private List<Fragment> mFragmentList;
    private GoodsSourceClassifyFragmentPagerAdapter mPagerAdapter;
    private Context mContext;
    /**
     * Order list for the currently chosen status tab; a new instance replaces it on each tab click
     * and whenever the fragment is shown again.
     */
    private MyRepairOrderListByStatusFragment mOrderFragment;
    private GoodsOrderListFragment mGoodsFragment;
    private ShareGoodsOrderListFragment mShareFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound here, so the view fields are set before
        // onActivityCreated uses them.
        View view = inflater.inflate(R.layout.frag_mine_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initializeView needs the context, initializeData creates the adapter that
        // resetFragment notifies, and the listeners are registered before resetFragment checks the
        // first radio button so that a change of checked button reaches the pager.
        initializeView();
        initializeData();
        initializeListener();
        resetFragment();
    }

    private void initializeListener() {
        tv_state_1.setOnClickListener(this);
        tv_state_2.setOnClickListener(this);
        tv_state_3.setOnClickListener(this);
        tv_state_4.setOnClickListener(this);
        tv_state_5.setOnClickListener(this);
        tv_state_6.setOnClickListener(this);
        rg_class.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked button's position among the group's children; e.g. checking
                // the second child gives i = 1 and moves the pager to page 1. If no child matches,
                // index stays 0.
                int index = 0;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) == group.findViewById(checkedId)) {
                        index = i;
                        vp_class.setCurrentItem(i);
                        break;
                    }
                }

                // The status strip is shown only when the selected page is mOrderFragment and is
                // hidden for every other page.
                if (mFragmentList.get(index) == mOrderFragment) {
                    ll_state.setVisibility(View.VISIBLE);
                } else {
                    ll_state.setVisibility(View.GONE);
                }
            }
        });

        vp_class.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // Mirrors a swipe back onto the radio group by checking the button at the same child
            // index, then applies the same status-strip rule as the radio listener.
            @Override
            public void onPageSelected(final int position) {
                ((RadioButton) rg_class.getChildAt(position)).setChecked(true);
                if (mFragmentList.get(position) == mOrderFragment) {
                    ll_state.setVisibility(View.VISIBLE);
                } else {
                    ll_state.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initializeData() {
        // Starts with status code 0, the same code the first status tab uses, before any tab is
        // tapped.
        mOrderFragment = MyRepairOrderListByStatusFragment.newInstance(new int[]{0}, "全部");
        mGoodsFragment = GoodsOrderListFragment.newInstance();
        mShareFragment = ShareGoodsOrderListFragment.newInstance();

        mFragmentList = new ArrayList<>();
        // The adapter receives mFragmentList while it is still empty; resetFragment fills it
        // later.
        mPagerAdapter = new GoodsSourceClassifyFragmentPagerAdapter(getChildFragmentManager(), mFragmentList);
        // Keeps up to two pages on each side of the current one alive, which covers every page
        // resetFragment can add.
        vp_class.setOffscreenPageLimit(2);
        vp_class.setAdapter(mPagerAdapter);
    }

    private void initializeView() {
        mContext = getContext();
        // Pushes the title bar down by the status bar height, keeping its own top and bottom
        // padding and zeroing left and right; e.g. a top padding of 16 px with a 24 px status bar
        // becomes 40 px.
        ll_title.setPadding(0, ll_title.getPaddingTop() + BarUtils.getStatusBarHeight(mContext), 0, ll_title.getPaddingBottom());
    }

    @Override
    public void onClick(View v) {
        // Each status tab builds a new order list fragment from its own array of status codes and
        // its label, highlights the tapped tab, then rebuilds the pager.
        switch (v.getId()) {
            case R.id.tv_state_1:
                //全部
                mOrderFragment = MyRepairOrderListByStatusFragment.newInstance(new int[]{0}, "全部单");
                resetTextView(tv_state_1);
                resetFragment();
                break;
            case R.id.tv_state_2:
                //已接单
                mOrderFragment = MyRepairOrderListByStatusFragment.newInstance(new int[]{8}, "已接单");
                resetTextView(tv_state_2);
                resetFragment();
                break;
            case R.id.tv_state_3:
                //维修中
                mOrderFragment = MyRepairOrderListByStatusFragment.newInstance(new int[]{2, 3}, "维修中");
                resetTextView(tv_state_3);
                resetFragment();
                break;
            case R.id.tv_state_4:
                //待验收
                mOrderFragment = MyRepairOrderListByStatusFragment.newInstance(new int[]{16}, "待验收");
                resetTextView(tv_state_4);
                resetFragment();
                break;
            case R.id.tv_state_5:
                //待结算
                mOrderFragment = MyRepairOrderListByStatusFragment.newInstance(new int[]{17}, "待结算");
                resetTextView(tv_state_5);
                resetFragment();
                break;
            case R.id.tv_state_6:
                //已完成
                mOrderFragment = MyRepairOrderListByStatusFragment.newInstance(new int[]{1, 5}, "已完成");
                resetTextView(tv_state_6);
                resetFragment();
                break;
        }
    }

    /**
     * Sets all six tabs to the plain colour with no bottom drawable, then marks only the given tab
     * with the highlight colour and the underline image.
     */
    private void resetTextView(TextView textView) {
        TosUtils.setTextColor(mContext, tv_state_1, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_state_2, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_state_3, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_state_4, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_state_5, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_state_6, R.color.color_333333);

        TosUtils.setCompoundDrawableBottom(mContext, tv_state_1, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_state_2, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_state_3, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_state_4, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_state_5, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_state_6, 0);

        TosUtils.setTextColor(mContext, textView, R.color.color_F8C00E);
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.service_delay_line);
    }

    private void resetFragment() {
        // The list and the radio group are cleared together so their indexes stay aligned.
        mFragmentList.clear();
        rg_class.removeAllViews();

        mFragmentList.add(mGoodsFragment);
        rg_class.addView(rb_goods);
        // The share page is added only for user type 2 with server status 1, or for user type 5;
        // every other user gets the goods page alone, e.g. type 2 with status 0 gives one page.
        if ((TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) || TosUserInfo.getInstance().getUserType() == 5) {
            mFragmentList.add(mShareFragment);
            rg_class.addView(rb_share);
        }

        // After the adapter is notified, the first radio button is checked; when that changes the
        // checked button, the radio listener sends the pager to page 0.
        mPagerAdapter.notifyDataSetChanged();
        ((RadioButton) rg_class.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * No request is sent from this class, so the network callbacks stay empty.
     */
    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the status tabs return to the first tab and the
        // pager is rebuilt.
        if (!hidden) {
            mOrderFragment = MyRepairOrderListByStatusFragment.newInstance(new int[]{0}, "全部单");
            resetTextView(tv_state_1);
            resetFragment();
        }
    }
}
