/*
 * Shows a paged list of hung-up repair orders, with the reason option turned on in the row helper.
 * Pull-to-refresh and each resume call onRefresh, which loads page 1. The adapter's own load-more
 * callback requests the page held in mIndex. Each request is stored as the latest one, and
 * onSucceed and onFailed drop any response that belongs to an older request. A successful page is
 * merged into the shared list and then advances mIndex, so mIndex holds the next page to fetch.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.ui.viewhelper.RepairOrderItemHelper;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderHangupActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private BaseQuickAdapter<TosGoodsOrder> mAdapter;
    private RepairOrderItemHelper mHelper;
    private List<TosGoodsOrder> mList;
    private View mFootView;
    private View mEmptyView;
    /**
     * Next page to request. It is 1 after a refresh and goes up by one after each successful page.
     */
    private int mIndex;
    /**
     * The most recent request sent; responses for any other request are ignored.
     */
    private BaseRequest<BaseEntity> mHangupRequest;

    SwipeRefreshLayout srl_hangup;
    RecyclerView rv_hangup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_hangup);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the spinner directly, because calling onRefresh by hand does not show it.
        srl_hangup.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_hangup.setOnRefreshListener(this);
        // The adapter calls this near the end of the list. It asks for mIndex, which the last
        // success has already advanced.
        mAdapter.setOnLoadMoreListener(() -> getOrderHangupRequest(mIndex));
    }

    private void initData() {
        mList = new ArrayList<TosGoodsOrder>();
        mHelper = new RepairOrderItemHelper(mContext);
        mHelper.setShowReason(true);
        mAdapter = new BaseQuickAdapter<TosGoodsOrder>(R.layout.item_repair_order_style_2, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TosGoodsOrder item) {
                mHelper.updateItemView(mList, mAdapter, helper, item);
            }

            @Override
            public int getItemCount() {
                return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
            }
        };
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // Sets a page size of 10 for the adapter's load-more.
        mAdapter.openLoadMore(10, true);
        rv_hangup.setAdapter(mAdapter);
        rv_hangup.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("挂起订单");

        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_hangup, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_hangup, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        mIndex = 1;
        getOrderHangupRequest(mIndex);
    }

    private void getOrderHangupRequest(int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderHangupUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        mHangupRequest = request;
        doHttpRequest(1, request, false, false);
    }

    private void parseOrderHangupResult(BaseEntity baseData) {
        List<TosGoodsOrder> list = JSON.parseArray(JSON.toJSONString(baseData.data), TosGoodsOrder.class);
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // Fewer than 10 rows ends load-more. For example, 4 rows on page 2 stops further loads,
        // while 10 rows keeps it on.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Advanced only after a successful parse, so a failed load leaves mIndex on the same page
        // for a retry.
        mIndex++;
        Log.d("Logger", "parseOrderHangupResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseData) {
        if (what == 1) {
            // Example: a page-2 load is in flight when the user pulls to refresh. The page-1
            // request replaces mHangupRequest, so the page-2 result is dropped and cannot append
            // to the fresh list.
            if (response.request() != mHangupRequest) {
                return;
            }
            srl_hangup.setRefreshing(false);
            if ("200".equals(baseData.status)) {
                parseOrderHangupResult(baseData);
            } else {
                // For a later page, load-more is enabled again with mIndex unchanged, so scrolling
                // retries the same page.
                if (mIndex > 1) {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                ToastUtils.showShortToast(baseData.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            if (response.request() != mHangupRequest) {
                return;
            }
            // Only the latest request stops the spinner, so a stale failure cannot hide a refresh
            // that is still running.
            srl_hangup.setRefreshing(false);
            if (mIndex > 1) {
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
            Logger.e(response.getException(), "onFailed");
        }
    }
}
