/*
 * Shows the paged list of quote records for one order, with pull-to-refresh and load-more. mIndex
 * holds the current page: a refresh resets it to 1, load-more adds one, and a failed load-more
 * takes it back. Every request is kept in mRecordRequest, and a response to an older request is
 * ignored. Page 1 replaces mList and later pages are appended. A page with fewer than 10 items
 * tells the adapter that no more pages remain.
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
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.OrderRecordAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.OrderRecordBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @Descr
 * 报价记录
 */

public class OrderRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout srl_record;
    RecyclerView rv_record;

    private Context mContext;
    private View mEmptyView;
    private View mFootView;
    /**
     * Refresh and load-more share this code; they are told apart only by mIndex.
     */
    public static final int REQUEST_RECORD = 1;
    /**
     * Holds the latest request so that a superseded response can be dropped, e.g. a load-more that
     * answers after a refresh has started.
     */
    private BaseRequest<BaseEntity> mRecordRequest;
    /**
     * 1-based number of the last page requested.
     */
    private int mIndex;
    private OrderRecordAdapter mAdapter;
    private List<OrderRecordBean> mList;
    private int mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_record);
        initView();
        initData();
        initListener();
        // Shows the spinner by hand and then calls onRefresh directly, since setRefreshing does
        // not call the refresh listener.
        srl_record.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_record.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                // The page advances before the request is sent; onFailed steps it back if the load
                // fails.
                mIndex++;
                getOrderRecordRequest(mOrderId,mIndex);
            }
        });

    }

    private void initData() {
        if (getIntent()!=null){
            mOrderId = getIntent().getIntExtra("orderId",0);
        }
        mList = new ArrayList<>();
        mAdapter = new OrderRecordAdapter(R.layout.item_order_record,mList);
        // mFootView and mEmptyView are inflated in initView, so initView must run before initData.
        // The 10 given to openLoadMore matches the page-size check in parseOrderRecordResult.
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false,false,mEmptyView);
        mAdapter.openLoadMore(10,true);

        rv_record.setAdapter(mAdapter);
        rv_record.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("报价记录");
        // srl_record is passed only to supply layout params; false keeps the view detached until
        // the adapter uses it.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer,srl_record, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_record, false);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override public void onRefresh() {
        // The reset comes before the request so that parseOrderRecordResult clears the old list
        // when page 1 arrives.
        mIndex = 1;
        getOrderRecordRequest(mOrderId,1);
    }

    private void getOrderRecordRequest(int orderId,int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderRecordUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("pageIndex",pageIndex);
        mRecordRequest = request;
        doHttpRequest(REQUEST_RECORD,request,false,false);
    }

    private void parseOrderRecordResult(BaseEntity baseEntity) {
        // data is turned back into JSON text and then parsed as a list of OrderRecordBean; a null
        // result is replaced by an empty list.
        List<OrderRecordBean> tempList = JSON.parseArray(JSON.toJSONString(baseEntity.data),OrderRecordBean.class);
        if (tempList == null) tempList = new ArrayList<>();
        // Example: page 1 returns 10 items, so the list holds 10 and load-more stays on. Page 2
        // returns 4, so the list holds 14 and passing false ends load-more.
        if (mIndex == 1) mList.clear();
        mList.addAll(tempList);
        if (tempList.size()<10){
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        Log.d("Logger","parseOrderRecordResult.mList: "+mList.size());
    }

    @Override public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        switch (what) {
            case REQUEST_RECORD:
                // A stale response is dropped before it can stop the spinner or change the list.
                if (response.request() != mRecordRequest) break;
                srl_record.setRefreshing(false);
                if ("200".equals(baseEntity.status)){
                    parseOrderRecordResult(baseEntity);
                }else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
        }
    }

    @Override public void onFailed(int what, Response response) {
        switch (what) {
            case REQUEST_RECORD:
                if (response.request() != mRecordRequest) break;
                // Only a failed load-more rolls back: if page 3 fails, mIndex returns to 2 and
                // load-more is switched on again, so the next scroll retries page 3. A failed
                // refresh leaves mIndex at 1 and the list unchanged.
                if (mIndex > 1) {
                    mIndex--;
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                srl_record.setRefreshing(false);
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }
}
