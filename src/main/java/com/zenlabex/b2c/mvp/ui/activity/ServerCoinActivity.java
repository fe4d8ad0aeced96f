/*
 * Shows the user's service coins in three swipeable tabs, one list fragment per tab labelled
 * unused, used and expired. initViews sets up the title bar, finds the radio group and pager, then
 * fills the pager adapter. Two listeners keep the checked radio button and the current page in
 * step in both directions. rbIds, fragmentList and itemList must stay in the same order, since
 * index i links all three.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ServerCoinFragmentPagerAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.ui.fragment.ServerCoinListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务币列表
 */
public class ServerCoinActivity extends BaseActivity {

    private ViewPager viewPager;

    private FragmentPagerAdapter mFragmentPagerAdapter;

    final List<Fragment> fragmentList = new ArrayList<>();
    final List<String> itemList = new ArrayList<>();

    private RadioGroup top_rg;
    /**
     * Index i here matches pager page i; onCheckedChanged compares these ids with the checked
     * button's id.
     */
    private Integer[] rbIds = {R.id.rb_server_coin, R.id.rb_server_coin_used, R.id.rb_server_coin_invalid};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_coin);
        setStatusBarImmerse(R.id.ll_title);
        initViews();
    }

    @Override
    public void onClick(View v) {

    }

    private void initViews() {
        initTitleBar();

        top_rg = (RadioGroup) getViewById(R.id.rg);
        viewPager = (ViewPager) getViewById(R.id.viewPager);

        initAdapter();
        top_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int id) {
                // Maps the checked id to its position, so rb_server_coin_used selects page 1. An
                // id that is not in rbIds leaves the page unchanged.
                for (int i = 0; i < rbIds.length; i++) {
                    if (rbIds[i] == id) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) top_rg.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitleBar() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing.
                hideSoftKeyboard();
                finish();
            }
        };
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout.setTitleText("服务币")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(backListener);
    }


    private void initAdapter() {
        // Each fragment gets its page position as its argument, in the same order as the tab
        // labels below.
        fragmentList.add(ServerCoinListFragment.newInstance(0));
        fragmentList.add(ServerCoinListFragment.newInstance(1));
        fragmentList.add(ServerCoinListFragment.newInstance(2));

        itemList.add("未使用");
        itemList.add("已使用");
        itemList.add("已失效");

        mFragmentPagerAdapter = new ServerCoinFragmentPagerAdapter(getSupportFragmentManager(), itemList, fragmentList);
        viewPager.setAdapter(mFragmentPagerAdapter);
    }

}
