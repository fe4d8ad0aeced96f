/*
 * Shows a three-column grid of brand entries loaded from the server, refreshable by pulling down,
 * and opens a brand search page when an entry is tapped. onCreate sets up views, then the adapter
 * and grid, then listeners, in that order: the footer and empty views must exist before the
 * adapter takes them, and the adapter must exist before a click listener is attached. It then
 * sends the first request. Each request uses id 1, and onSucceed and onFailed act only on that id.
 * They stop the refresh animation, and on status "200" they replace the list contents with the
 * parsed beans.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CollegeBrandAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeBrandBean;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc :  高校品牌
 */
public class CollegeBrandActivity extends BaseActivity {

    @BindView(R.id.sr_brand)
    SmartRefreshLayout sr_brand;

    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;
    private Context mContext;
    private View mEmptyView,mFootView;
    private CollegeBrandAdapter mAdapter;
    private List<CollegeBrandBean> mList;
    private GridLayoutManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_brand);

        initView();
        initData();
        initListener();

        getCollegeBrandListRequest();
    }

    private void initListener() {

        sr_brand.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCollegeBrandListRequest();
            }
        });

        // Each successful response replaces the whole list in parseCollegeBrandListResult, so
        // there is nothing to append by paging.
        sr_brand.setEnableLoadMore(false);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The position indexes mList directly, which holds because no header view is
                // added; the footer sits after all data rows.
                CollegeBrandBean bean = mList.get(i);
                Navigation.goSearchBrandPage(mContext,bean);
            }
        });

    }

    private void initData() {

        mList = new ArrayList();
        mAdapter = new CollegeBrandAdapter(R.layout.item_college_brand,mList);
        mManager = new GridLayoutManager(mContext,3);
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false,false,mEmptyView);
        // Header and footer rows take all 3 columns, and data cells take one each; with 4 brands
        // the rows are positions 0–2, then 3 alone, then the footer at position 4 on its own
        // full-width row.
        mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mAdapter.isHeaderView(position)) {
                    return mManager.getSpanCount();
                }
                if (mAdapter.isFooterView(position)) {
                    return mManager.getSpanCount();
                }
                return 1;
            }
        });

        rv_brand.setAdapter(mAdapter);
        rv_brand.setLayoutManager(mManager);
        rv_brand.addItemDecoration(new TosGridSpacingItemDecoration(3,0, SizeUtils.dp2px(5),SizeUtils.dp2px(15),0));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("品牌专栏");

        // Passing sr_brand as parent with attach set to false gives the views proper layout params
        // without adding them to the refresh layout; the adapter places them itself.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer,sr_brand,false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout,sr_brand,false);

    }

    /**
     * The title bar's back icon gets this activity as its listener in initView, so tapping it
     * closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 品牌专栏
     */
    private void getCollegeBrandListRequest() {
        BaseRequest<BaseEntity> req = new BaseRequest<>(TosUrls.getInstance().getCollegeBrandListUrl(), RequestMethod.GET, BaseEntity.class);
        // Id 1 routes the response to the checks in onSucceed and onFailed, so changing it means
        // changing both of them.
        this.doHttpRequest(1, req, false, false);
    }

    private void parseCollegeBrandListResult(BaseEntity res){
        // Serializing res.data back to JSON and parsing it as an array turns whatever structure
        // data holds into typed CollegeBrandBean objects.
        List<CollegeBrandBean> beans = JSON.parseArray(JSON.toJSONString(res.data), CollegeBrandBean.class);
        // Clearing and refilling keeps the same list instance the adapter was built with, so
        // notifyDataSetChanged sees the new items; assigning a new list would leave the adapter on
        // the old one.
        mList.clear();
        mList.addAll(beans);
        mAdapter.notifyDataSetChanged();
        Log.d("Logger","parseCollegeBrandListResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity res) {
        if (what == 1) {
            // The refresh is stopped before the status is checked, so the spinner ends whether the
            // server returned data or an error message.
            sr_brand.finishRefresh();
            sr_brand.finishLoadMore(550);
            if ("200".equals(res.status)) {
                parseCollegeBrandListResult(res);
            } else {
                ToastUtils.showShortToast(res.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            sr_brand.finishRefresh();
            sr_brand.finishLoadMore(550);
            // On failure the current list is left as it was, and only the exception is logged.
            Logger.e(response.getException(), "onFailed");
        }
    }
}
