/*
 * Shows a brand screen with a white title bar and a radio group that switches fragments inside
 * R.id.container. Only the hot-brand fragment is created and shown at start, so the second radio
 * button changes nothing. showFragment hides the current fragment, then shows the requested one or
 * adds it the first time, and remembers it in nowFragment.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.ui.fragment.GoodsHotBrandListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品-品牌列表
 */
public class GoodsBrandListActivity extends BaseActivity {

    private CommonTitleLayout mCommonTitleLayout;

    private List<Fragment> fragmentList;
    private Fragment nowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_brand_list);
        setStatusBarImmerse(R.id.ll_title);
        initTitleBar();
        initView();
    }

    /**
     * 初始化actionBar
     */
    private void initTitleBar() {
        mCommonTitleLayout = new CommonTitleLayout(this);
        mCommonTitleLayout.setTitleText("品牌").setBackgroundColor(Color.WHITE).setLeftImage(R.mipmap.icon_back_black);
        // The back arrow acts like the system back key.
        mCommonTitleLayout.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsBrandListActivity.this.onBackPressed();
            }
        });
    }

    private void initView() {
        RadioGroup rg_radioGroup = (RadioGroup) getViewById(R.id.rg_radioGroup);
        fragmentList = new ArrayList<Fragment>();
        GoodsHotBrandListFragment goodsHotBrandListFragment = new GoodsHotBrandListFragment();
        fragmentList.add(goodsHotBrandListFragment);
        // The first fragment is shown at once under tag "fragment0", so later switches find it by
        // that tag.
        showFragment(fragmentList.get(0), "fragment0");
        rg_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_1 == checkedId) {
                    showFragment(fragmentList.get(0), "fragment0");
                } else if (R.id.rb_2 == checkedId && fragmentList.size() > 1) {
                    showFragment(fragmentList.get(1), "fragment1");
                }
            }
        });

    }


    /**
     * Asking for the fragment already shown returns early. A fragment already added under the tag
     * is shown again rather than added twice. Any exception is printed and dropped, so the screen
     * keeps its old fragment.
     */
    protected final void showFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (nowFragment == fragment) {
                return;
            }
            if (null != nowFragment) {
                transaction.hide(nowFragment);
                nowFragment = null;
            }
            Fragment fragmentByTag = fm.findFragmentByTag(tag);
            if (null != fragmentByTag) {
                transaction.show(fragmentByTag);
            } else {
                transaction.add(R.id.container, fragment, tag);
                transaction.show(fragment);
            }
            transaction.commit();
            nowFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * This screen sends no clicks here; the back arrow has its own listener.
     */
    @Override
    public void onClick(View view) {

    }

}
