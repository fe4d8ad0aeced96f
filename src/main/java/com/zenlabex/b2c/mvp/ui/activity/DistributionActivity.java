/*
 * Shows the user's distribution list as a paged, pull-to-refresh RecyclerView and lets rows be
 * opened or deleted. onCreate binds views, builds mList and the adapter over it, wires listeners,
 * then fetches page 1. Requests go out through doHttpRequest with code 1 for listing and 2 for
 * deletion, and onSucceed and onFailed branch on that code. The listeners and those callbacks
 * share mList, mIndex, isPull and mPosition; mList is the adapter's backing list, so it is changed
 * in place and the adapter is notified.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.DistributionAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.DistributionBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分销
 */
public class DistributionActivity extends BaseActivity {

    @BindView(R.id.srl_distribution)
    SwipeRefreshLayout srl_distribution;
    @BindView(R.id.rv_distribution)
    RecyclerView rv_distribution;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private Context mContext;
    private List<DistributionBean> mList;
    private DistributionAdapter mDistributionAdapter;
    /**
     * Page number the next load-more request asks for; starts at 1 and advances only after a full
     * page of 10 rows arrives.
     */
    private int mIndex = 1;
    /**
     * True while a swipe refresh is pending, so the next successful list response replaces mList
     * instead of appending to it.
     */
    private boolean isPull;
    /**
     * Row index captured when delete is tapped, removed from mList once request 2 succeeds.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);

        setStatusBarImmerse(R.id.ll_title);

        // initView must run first because ButterKnife.bind fills the view fields initData uses,
        // and initData creates the adapter that initListener registers on.
        initView();
        initData();
        initListener();
        getDistributionListRequest(1);
    }

    /**
     * 获取分销列表
     * @param pageIndex 页码
     */
    private void getDistributionListRequest(int pageIndex) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getDistributionListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);

        doHttpRequest(1, request, false, false);
    }

    /**
     * 删除分销商品
     * @param distributeId distributeId
     */
    private void postDeleteDistributionRequest(int distributeId) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().postDeleteDistributionUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("distributeId", distributeId);

        doHttpRequest(2, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);
        switch (what) {
            case 1:
                Logger.json(JSON.toJSONString(response.get()));
                if ("200".equals(baseEntity.status)) {
                    // A pull refresh empties the list and resets the page counter only once the
                    // response arrives, so the old rows stay visible until the new page replaces
                    // them.
                    if (isPull) {
                        mList.clear();
                        mIndex = 1;
                        srl_distribution.setRefreshing(false);
                        isPull = false;
                    }

                    // The response body is re-serialized and parsed to reach its "data" array, and
                    // each element is converted to a DistributionBean the same way and appended.
                    JSONArray jsonArray = JSON.parseObject(JSON.toJSONString(response.get())).getJSONArray("data");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        mList.add(JSON.parseObject(JSON.toJSONString(jsonObject), DistributionBean.class));
                    }

                    if (mList.size() == 0) {
                        rl_empty.setVisibility(View.VISIBLE);
                    } else {
                        rl_empty.setVisibility(View.INVISIBLE);
                    }

                    // Fewer than 10 rows marks the last page: load-more is switched off and mIndex
                    // left as is. Example: page 1 returns 10 rows, mIndex becomes 2 and reaching
                    // the end requests page 2; if that returns 4 rows, load-more closes with
                    // mIndex still 2.
                    if (jsonArray.size() < 10) {
                        mDistributionAdapter.openLoadMore(false);
                        mDistributionAdapter.notifyDataChangedAfterLoadMore(false);
                    } else {
                        mDistributionAdapter.openLoadMore(true);
                        mDistributionAdapter.notifyDataChangedAfterLoadMore(true);
                        mIndex++;
                    }
                    Log.i("Logger", "onSucceed.mIndex: " + mIndex);
                } else {
                    srl_distribution.setRefreshing(false);
                    if (!isPull) mDistributionAdapter.notifyDataChangedAfterLoadMore(true);

                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
            case 2:
                Logger.json(JSON.toJSONString(response.get()));
                if ("200".equals(baseEntity.status)) {
                    // mPosition holds the row tapped when this delete was sent.
                    mList.remove(mPosition);
                    mDistributionAdapter.notifyDataSetChanged();
                    ToastUtils.showShortToast("删除成功");
                } else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        // Network failures on listing are handled like a non-200 status; a failed delete is only
        // logged and leaves mList unchanged.
        switch (what) {
            case 1:
                srl_distribution.setRefreshing(false);
                if (!isPull) mDistributionAdapter.notifyDataChangedAfterLoadMore(true);
                Logger.e(response.getException(), "onFailed");
                break;
            case 2:
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    private void initListener() {
        srl_distribution.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPull = true;
                getDistributionListRequest(1);
            }
        });
        mDistributionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page mIndex points at; onSucceed advances mIndex after a full page.
                getDistributionListRequest(mIndex);
            }
        });
        mDistributionAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "onItemClick: " + i);
                // The tapped row's goods id opens the goods detail page.
                Navigation.goGoodsDetailPage(DistributionActivity.this, mList.get(i).getGoods().getId());
            }
        });
        mDistributionAdapter.setOnItemChildClickListener(new DistributionAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int i) {
                Log.i("Logger", "onItemChildClick: " + i);
                // Stored so onSucceed case 2 knows which row to remove.
                mPosition = i;
                postDeleteDistributionRequest(mList.get(i).getId());
            }
        });
    }

    private void initData() {
        mContext = this;

        mList = new ArrayList<>();
        mDistributionAdapter = new DistributionAdapter(R.layout.item_distribution, mList);
        // The page size 10 here matches the fewer-than-10 end-of-list check in onSucceed.
        mDistributionAdapter.openLoadMore(10, true);
        rv_distribution.setAdapter(mDistributionAdapter);
        rv_distribution.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initView() {
        ButterKnife.bind(this);

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("我的分销");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this activity the list is emptied, the counter reset and page 1 fetched
        // again, so the rows are rebuilt from the server's current data.
        mList.clear();
        mDistributionAdapter.notifyDataSetChanged();

        mIndex = 1;
        getDistributionListRequest(1);
    }
}
