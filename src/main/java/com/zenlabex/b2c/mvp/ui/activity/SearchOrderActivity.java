/*
 * Lets the user search repair orders by keyword and shows the results page by page in a
 * pull-to-refresh list. A search action on the keyboard, or a pull-down, resets the page index to
 * 1 and sends a GET request through doHttpRequest with request id 1; a pull-up raises the index by
 * one. The shared fields mIndex and mKeyword carry the current page and keyword from the listeners
 * to the response callbacks, which replace the list on page 1, append on later pages, or roll the
 * page back on failure. A page holding fewer than 10 orders turns off further loading and shows
 * the footer.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

/**
 * 搜索维修单页
 */
public class SearchOrderActivity extends BaseActivity {

    /**
     * Set in initView, which onCreate runs before initData; initData passes it to the item helper
     * and the layout manager.
     */
    private Context mContext;
    private View mEmptyView;
    private View mFootView;
    /**
     * One-based page of the latest request: reset to 1 for a new search or refresh, raised for
     * load-more, and lowered again when a later page fails.
     */
    private int mIndex;
    /**
     * Keeps the last searched keyword so refresh and load-more repeat that search even if the text
     * box has since changed; it is null until the first search.
     */
    private String mKeyword;
    private List<TosGoodsOrder> mList;
    private BaseQuickAdapter<TosGoodsOrder> mAdapter;
    private RepairOrderItemHelper mHelper;

    EditText et_search;
    SmartRefreshLayout sr_search;
    RecyclerView rv_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initView, because the binding looks views up in the
        // window's decor view.
        setContentView(R.layout.activity_search_order);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action starts a request, yet the listener returns true for every
                // editor action, so all of them are consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mIndex = 1;
                    mKeyword = et_search.getText().toString().trim();
                    getRepairOrderListRequest(mKeyword, mIndex);
                    KeyboardUtils.hideSoftInput(SearchOrderActivity.this);
                }
                return true;
            }
        });
        sr_search.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIndex = 1;
                getRepairOrderListRequest(mKeyword, mIndex);
            }
        });
        sr_search.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mIndex++;
                getRepairOrderListRequest(mKeyword, mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mHelper = new RepairOrderItemHelper(mContext);
        // The adapter wraps mList itself, so parseRepairOrderListResult changes mList in place and
        // then only calls notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<TosGoodsOrder>(R.layout.item_repair_order_style_2, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TosGoodsOrder item) {
                mHelper.updateItemView(mList, mAdapter, helper, item);
            }

            @Override
            public int getItemCount() {
                // The count is taken from mList directly, plus any header and footer rows.
                return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
            }
        };
        mAdapter.setEmptyView(false, false, mEmptyView);
        rv_search.setAdapter(mAdapter);
        rv_search.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout commonTitleLayout = new CommonTitleLayout(this);
        commonTitleLayout.setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this).setTitleText("搜索订单");
        // Both views are inflated with sr_search for layout params but are not attached; the
        // footer is added only on the last page and the empty view goes to the adapter.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_search, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_order, sr_search, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    /**
     * 维修订单列表
     */
    private void getRepairOrderListRequest(String keyword, int pageIndex) {
        // dateTemp and orderStatus are always sent as 0; only the keyword and the page change
        // between calls.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryRepairOrderInfoList(), RequestMethod.GET, BaseEntity.class);
        request.add("dateTemp", 0);
        request.add("orderStatus", 0);
        request.add("keyword", keyword);
        request.add("pageIndex", pageIndex);
        // Request id 1 is what onSucceed and onFailed check to handle this response.
        doHttpRequest(1, request, false, false);
    }

    private void parseRepairOrderListResult(BaseEntity baseData) {
        // Round-trips the untyped data field through a JSON string to get a typed list of orders.
        List<TosGoodsOrder> list = JSON.parseArray(JSON.toJSONString(baseData.data), TosGoodsOrder.class);
        // Page 1 replaces earlier results; later pages are appended.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // A short page marks the end: 7 items turn load-more off and show the footer, while
        // exactly 10 keep it on, so the next pull may bring an empty page that then lands here.
        if (list.size() < 10) {
            sr_search.setEnableLoadMore(false);
            mAdapter.addFooterView(mFootView);
        } else {
            sr_search.setEnableLoadMore(true);
            mAdapter.addFooterView(null);
        }
        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseRepairOrderListResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseData) {
        if (what == 1) {
            // Both finish calls run because either a refresh or a load-more may be pending; the
            // load-more spinner closes after 550 ms.
            sr_search.finishRefresh();
            sr_search.finishLoadMore(550);
            if ("200".equals(baseData.status)) {
                parseRepairOrderListResult(baseData);
            } else {
                // Undoes the load-more increment so a retry asks for the same page; page 1 is
                // never lowered.
                if (mIndex > 1) {
                    mIndex--;
                }
                ToastUtils.showShortToast(baseData.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            sr_search.finishRefresh();
            sr_search.finishLoadMore(550);
            // Same rollback as a non-200 status, so the next pull-up requests the failed page
            // again.
            if (mIndex > 1) {
                mIndex--;
            }
            Logger.e(response.getException(), "onFailed");
        }
    }


}
