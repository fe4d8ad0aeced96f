/*
 * Shows the user's saved items in two swipeable pages, goods first and community second, under a
 * two-tab header. Tapping a tab and swiping the pager both end in the same look: resetState greys
 * both tabs and hides both underlines, then the active tab is darkened and underlined. The
 * activity itself is the click listener for both tabs and the title bar's back arrow, and onClick
 * tells them apart by view id.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.ui.fragment.CollectCommunityFragment;
import com.zenlabex.b2c.mvp.ui.fragment.CollectGoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {
    private Context mContext;
    /**
     * Fragments in page order; adapter positions 0 and 1 index straight into it, and the tab
     * handling in onClick and onPageSelected assumes goods at 0 and community at 1.
     */
    private List<Fragment> mList;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.v_goods)
    View v_goods;
    @BindView(R.id.rl_community)
    RelativeLayout rl_community;
    @BindView(R.id.tv_community)
    TextView tv_community;
    @BindView(R.id.v_community)
    View v_community;
    @BindView(R.id.vp_collect)
    ViewPager vp_collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        setStatusBarImmerse(R.id.ll_title);
        // initView binds the views, so it must come before initData, which sets the pager adapter,
        // and initListener, which attaches the listeners.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        rl_goods.setOnClickListener(this);
        rl_community.setOnClickListener(this);
        vp_collect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs after swipes as well as after setCurrentItem from a tab tap, so the header
                // follows the pager either way.
                resetState();
                switch (position){
                    case 0:
                        // 0xff1a1a1a is the active colour; resetState uses 0xff666666 for inactive
                        // tabs.
                        tv_goods.setTextColor(0xff1a1a1a);
                        v_goods.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_community.setTextColor(0xff1a1a1a);
                        v_community.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        ButterKnife.bind(this);
        // Back-arrow clicks reach onClick under R.id.iv_left.
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this).setTitleText("我的收藏");
        // Runs before any adapter is attached, so no page-change event highlights the first tab;
        // it is styled by hand on the next lines.
        vp_collect.setCurrentItem(0,true);
        tv_goods.setTextColor(0xff1a1a1a);
        tv_goods.setTextSize(15);
        v_goods.setVisibility(View.VISIBLE);
        // With only two pages a limit of 1 keeps both fragments alive, so switching tabs does not
        // rebuild the other page.
        vp_collect.setOffscreenPageLimit(1);
    }

    private void initData() {
        mContext = this;
        mList = new ArrayList<>();
        CollectGoodsFragment collectGoodsFragment = new CollectGoodsFragment();
        CollectCommunityFragment collectCommunityFragment = new CollectCommunityFragment();
        mList.add(collectGoodsFragment);
        mList.add(collectCommunityFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };
        vp_collect.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_goods:
                // A tab tap also enlarges the active label to 15, after resetState has dropped
                // both labels to 14.
                resetState();
                vp_collect.setCurrentItem(0,true);
                tv_goods.setTextSize(15);
                tv_goods.setTextColor(0xff1a1a1a);
                v_goods.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_community:
                resetState();
                vp_collect.setCurrentItem(1,true);
                tv_community.setTextSize(15);
                tv_community.setTextColor(0xff1a1a1a);
                v_community.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Returns both tabs to the unselected look; callers then style only the active one.
     */
    private void resetState() {
        tv_goods.setTextColor(0xff666666);
        tv_community.setTextColor(0xff666666);
        v_goods.setVisibility(View.INVISIBLE);
        v_community.setVisibility(View.INVISIBLE);
        tv_goods.setTextSize(14);
        tv_community.setTextSize(14);
    }
}
