/*
 * Lists treasure plans grouped by type: one fragment per plan type in a ViewPager, with a
 * scrollable TabLayout above it. onCreate sets up an adapter over two empty lists, then requests
 * the type list. When the types arrive, onSucceed fills both lists, refreshes the adapter and only
 * then builds the tabs and selects the one whose type id came in the intent.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.TreasureListByTypeFragmentPagerAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosPlansType;
import com.zenlabex.b2c.mvp.ui.fragment.TreasureListByTypeFragment;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class TreasureListByTypeActivity extends BaseActivity {

    private TabLayout mTabTl;
    private List<Fragment> fragmentList;
    private List<TosPlansType> itemdata;
    private FragmentPagerAdapter mFragmentPagerAdapter;
    private ViewPager vp_classify;
    /**
     * Index of the tab to select; stays 0 unless a loaded type matches typeId.
     */
    private int tabPosition = 0;
    private int typeId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure_list_by_type);
        setStatusBarImmerse(findViewById(R.id.top_title_bar));
        // Type to open first; 0 when the extra is missing, which leaves the first tab selected
        // unless a type has id 0.
        typeId = getIntent().getIntExtra("typeId", 0);
        initViews();
        initAdapter();
        getQueryPlansTypeInfo();
    }

    public void initViews() {
        vp_classify = (ViewPager) getViewById(R.id.vp_classify);
        mTabTl = (TabLayout) getViewById(R.id.tl_tab);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initTab() {
        mTabTl.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabTl.setTabTextColors(0xff666666, 0xff1a1a1a);
        mTabTl.setSelectedTabIndicatorColor(0xff1a1a1a);
        mTabTl.setupWithViewPager(vp_classify);
        // Needs the tabs to exist, so it runs only after the adapter is filled; tabPosition is a
        // loop index and so lies within the list.
        mTabTl.getTabAt(tabPosition).select();
    }

    private void initAdapter() {
        itemdata = new ArrayList<TosPlansType>();
        fragmentList = new ArrayList<Fragment>();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 适配器
        mFragmentPagerAdapter = new TreasureListByTypeFragmentPagerAdapter(fragmentManager, itemdata, fragmentList);
        vp_classify.setAdapter(mFragmentPagerAdapter);
    }

    private void getQueryPlansTypeInfo() {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().getQueryPlansTypeInfo(), RequestMethod.GET,
                BaseEntity.class);
        doHttpRequest(1, baseRequest, false, false);
    }

    @Override
    public void onSucceed(int requestCode, Response response, BaseEntity baseEntity) {
        super.onSucceed(requestCode, response, baseEntity);
        // Other request codes and null data are ignored, and an empty list returns before any tab
        // setup.
        if (requestCode == 1 && baseEntity.data != null) {
            List<TosPlansType> list = JSON
                    .parseArray(baseEntity.data.toString(), TosPlansType.class);
            if (list == null || list.isEmpty()) {
                return;
            }
            itemdata.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                TosPlansType type = list.get(i);
                // E.g. types with ids 3, 7 and 9 and a typeId of 7 give tabPosition 1; if several
                // match the last one wins, and if none match it stays 0.
                if (type.getId() == typeId) {
                    tabPosition = i;
                }
                fragmentList.add(TreasureListByTypeFragment.newInstance(type.getId(), type.getName()));
            }
            // Refreshed before initTab so setupWithViewPager creates one tab per fragment.
            mFragmentPagerAdapter.notifyDataSetChanged();

            initTab();
        }
    }

    /**
     * Empty; the back view has its own listener in initViews.
     */
    @Override
    public void onClick(View view) {

    }

}
