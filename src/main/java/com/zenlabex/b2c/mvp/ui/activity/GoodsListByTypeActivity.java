/*
 * Shows the goods of one category as swipeable tabs, one page per child category. The typeId
 * intent extra is sent as parentId, and the reply lists the child categories. onCreate binds
 * views, looks up the pager and tabs, attaches an adapter built on the empty itemdata and
 * fragmentList, and only then sends the request. The reply fills both lists, creates one
 * GoodsListByTypeFragment per child category, notifies the adapter and then builds the tabs. The
 * tab whose id equals typeId is preselected.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GoodsListByTypeFragmentPagerAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.ui.fragment.GoodsListByTypeFragment;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsListByTypeActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView iv_left;

    private List<GoodsTypeBean> itemdata;
    private List<Fragment> fragmentList;

    private FragmentPagerAdapter mFragmentPagerAdapter;

    private TabLayout mTabTl;
    private ViewPager vp_classify;

    private int tabPosition = 0;
    private int typeId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_by_type);
        // Defaults to 0 when the extra is absent; the same value is later used to find the tab to
        // preselect.
        typeId = getIntent().getIntExtra("typeId", 0);
        initView();
        initViews();
        initAdapter();
        initListener();
        getFeatureClassifyRequest(typeId);
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
    }

    private void initView() {
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
    }

    public void initViews() {
        vp_classify = (ViewPager) getViewById(R.id.vp_classify);
        mTabTl = (TabLayout) getViewById(R.id.tl_tab);
    }

    /**
     * 初始化TabLayout
     */
    private void initTab() {
        mTabTl.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabTl.setTabTextColors(0xff666666, 0xff1a1a1a);//普通颜色和选中颜色
        mTabTl.setSelectedTabIndicatorColor(0xff1a1a1a);//设置底部滑动条颜色
        // setupWithViewPager builds tabs from the adapter's pages, so it runs only after the reply
        // has filled the lists and notifyDataSetChanged has been called.
        mTabTl.setupWithViewPager(vp_classify);
        TabLayout.Tab tab = mTabTl.getTabAt(tabPosition);
        // getTabAt returns null when the position has no tab, for example after an empty reply.
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * 初始化数据
     */
    private void initAdapter() {
        itemdata = new ArrayList<>();
        fragmentList = new ArrayList<>();
        FragmentManager fm = getSupportFragmentManager();
        // The adapter is built on itemdata and fragmentList while they are still empty; onSucceed
        // fills both lists and then calls notifyDataSetChanged.
        mFragmentPagerAdapter = new GoodsListByTypeFragmentPagerAdapter(fm, itemdata, fragmentList);
        vp_classify.setAdapter(mFragmentPagerAdapter);
    }


    /**
     * 获取商品筛选分类信息
     *
     * @param parentId 父分类id
     */
    private void getFeatureClassifyRequest(int parentId) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getFeatureClassifyUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("parentId", parentId);
        // Request code 1 is the only code onSucceed handles.
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        super.onSucceed(what, response, entity);
        if (what == 1) {
            // Expects entity.data's string form to be a JSON array of categories.
            List<GoodsTypeBean> goodsTypeBeen = JSON.parseArray(entity.data.toString(), GoodsTypeBean.class);
            itemdata.addAll(goodsTypeBeen);
            int index = 0;
            for (GoodsTypeBean goodsTypeBean : goodsTypeBeen) {
                // For example, with ids [5, 8, 12] and typeId 8, tabPosition becomes 1; if no id
                // matches, it stays at its previous value, 0 on first load.
                if (goodsTypeBean.id == typeId) {
                    tabPosition = index;
                }
                Fragment fragment = GoodsListByTypeFragment.newInstance(goodsTypeBean.id, goodsTypeBean.parentId, goodsTypeBean.name);
                fragmentList.add(fragment);
                index++;
            }
            mFragmentPagerAdapter.notifyDataSetChanged();
            initTab();
        }
    }


    /**
     * Filled by fastjson from the reply through its public fields.
     */
    public static class GoodsTypeBean {
        public int id;
        public String name;
        public int parentId;
    }

}
