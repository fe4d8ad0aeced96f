/*
 * Shows a two-page order list in a ViewPager with a tab strip above it. initView inflates the
 * layout; initData then fills the pager, so it needs orderPagerTitleStrip and orderViewPager
 * already set by the view binding class. The network callbacks do nothing.
 */
package com.zenlabex.b2c.mvp.ui.fragment.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.ui.adapter.PagerSlidingTabMessageAdapter;
import com.zenlabex.b2c.mvp.ui.widget.PagerSlidingTabStrip;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragment extends WEFragment {

    PagerSlidingTabStrip orderPagerTitleStrip;
    ViewPager orderViewPager;
    final List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * The titles are matched to fragmentList by index: "货源" labels the first page and "二手" the
     * second, so adding a page also needs a title here.
     */
    private String[] titles = {"货源","二手"};

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView(LayoutInflater layoutInflater,ViewGroup container) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.order_payment_fragment,null,false);
        return v;
    }

    @Override
    protected void initData() {
        // The two OrderCommonFragment pages get different constructor arguments. Their order must
        // match titles.
        fragmentList.add(new OrderCommonFragment(0,2));
        fragmentList.add(new OrderCommonFragment(0,10));

        // 设置ViewPager的缓存界面数
        orderViewPager.setOffscreenPageLimit(1);
        // Passing the child fragment manager nests the page fragments inside this fragment's
        // lifecycle.
        orderViewPager.setAdapter(new PagerSlidingTabMessageAdapter(getChildFragmentManager(),fragmentList,titles));
        // The strip is linked after the adapter is set, since it builds its tabs from the pager's
        // adapter.
        orderPagerTitleStrip.setViewPager(orderViewPager);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {

    }

    @Override
    public void onFailed(int what, Response response) {

    }
}
