/*
 * Builds a tabbed pager of order lists. initData fills two parallel lists, tab titles and
 * OrderCommonFragment pages whose first argument is always 1, hands both to a
 * PagerSlidingTabMessageAdapter on the ViewPager, and links the tab strip to that pager. A user
 * whose id is positive and whose user type is 2 gets an extra first tab. ButterKnife fills the two
 * view fields in onCreateView and clears them in onDestroyView. Each time the fragment is
 * un-hidden, both lists are cleared and initData runs again to rebuild the pages.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.adapter.PagerSlidingTabMessageAdapter;
import com.zenlabex.b2c.mvp.ui.widget.PagerSlidingTabStrip;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class GatheringFragment extends WEFragment {

    Unbinder unbinder;
    PagerSlidingTabStrip orderPagerTitleStrip;
    ViewPager orderViewPager;

    /**
     * fragmentList and titles must stay index-aligned: titles.get(i) labels fragmentList.get(i),
     * and the adapter receives these same list objects.
     */
    private List<Fragment> fragmentList =new ArrayList<>();
    private List<String> titles=new ArrayList<>();

    public GatheringFragment(){}

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.order_gathering_fragment, null, false);
    }

    @Override
    protected void initData() {
        // Example: id 7 with user type 2 gives three tabs with goodsType 4, 10 and 22. Any other
        // user gets two tabs, with goodsType 10 and 22.
        if (TosUserInfo.getInstance().getId() > 0 && TosUserInfo.getInstance().getUserType() == 2) {
            titles.add("维修派单");
            fragmentList.add(new OrderCommonFragment(1,4));//维修派单
        }
        titles.add("二手");
        titles.add("分销");

        fragmentList.add(new OrderCommonFragment(1, 10));//二手
        fragmentList.add(new OrderCommonFragment(1, 22));//分销

        // A limit of 2 keeps up to two pages on each side of the current one alive, so with at
        // most three tabs no page is destroyed while switching.
        orderViewPager.setOffscreenPageLimit(2);
        orderViewPager.setAdapter(new PagerSlidingTabMessageAdapter(getChildFragmentManager(), fragmentList, titles));

        orderPagerTitleStrip.setViewPager(orderViewPager);

        // The listener is registered on the strip, not the pager. The analytics event depends only
        // on position, so position 0 reports event_click_19 whether it holds the extra tab or the
        // second-hand tab.
        orderPagerTitleStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // There is no default branch, so positions above 2 report no event.
                switch (position) {
                    case 0:
                        TosEvent.setTosEventClick("event_click_19");
                        break;
                    case 1:
                        TosEvent.setTosEventClick("event_click_20");
                        break;
                    case 2:
                        TosEvent.setTosEventClick("event_click_21");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.d("Logger", "GatheringFragment.Fragment隐藏: ");
        } else {
            Log.d("Logger", "GatheringFragment.Fragment显示: ");
            //更新view
            titles.clear();
            fragmentList.clear();
            initData();
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the tab strip and pager found in the base class's view into this fragment's
        // fields. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice, so each bind must be paired with exactly one
        // unbind.
        unbinder.unbind();
    }
}
