/*
 * Shows a paged list of repair orders filtered by a status type taken from the intent.
 * Pull-to-refresh resets the page to 1 and load-more advances it; both send the same GET, with
 * type and pageIndex, under tag 1. onSucceed parses each page into the shared list, clearing the
 * list on page 1. It then uses the page size to decide whether more pages exist.
 * RepairOrderItemHelper fills each row from the list and the adapter.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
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

public class OrderGivenActivity extends BaseActivity {

    private Context mContext;
    private BaseQuickAdapter<TosGoodsOrder> mAdapter;
    private CommonTitleLayout mTitleLayout;
    private RepairOrderItemHelper mHelper;
    private List<TosGoodsOrder> mList;
    private View mFootView;
    private View mEmptyView;
    /**
     * Page number of the latest request, counting from 1. The refresh and load-more listeners
     * change it, and errors step it back.
     */
    private int mIndex = 1;

    /**
     * Status filter from the intent. It picks the title and is sent as the request's type.
     */
    private int mType;

    SmartRefreshLayout sr_given;
    RecyclerView rv_given;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_given);

        initView();
        initData();
        initListener();

        // The listeners are set before this call so the automatic refresh reaches the refresh
        // listener and loads page 1.
        sr_given.autoRefresh();
    }

    private void initListener() {
        sr_given.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets to the first page so that parseOrderGivenResult clears the old rows.
                mIndex = 1;
                getOrderGivenRequest(mType, mIndex);
            }
        });
        sr_given.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before any response arrives. A failed load steps it back so the next
                // load asks for the same page again.
                mIndex++;
                getOrderGivenRequest(mType, mIndex);
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
        }

        // Any type outside 1–5 leaves the title unset.
        switch (mType) {
            case 1:
                mTitleLayout.setTitleText("待预约");
                break;
            case 2:
                mTitleLayout.setTitleText("待出发");
                break;
            case 3:
                mTitleLayout.setTitleText("待签到");
                break;
            case 4:
                mTitleLayout.setTitleText("待上传验收单");
                break;
            case 5:
                mTitleLayout.setTitleText("待填写核销码");
                break;
        }

        mList = new ArrayList<TosGoodsOrder>();
        mHelper = new RepairOrderItemHelper(mContext);
        mAdapter = new BaseQuickAdapter<TosGoodsOrder>(R.layout.item_repair_order_style_2, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TosGoodsOrder item) {
                // Passing the list and the adapter lets the helper change rows itself.
                mHelper.updateItemView(mList, mAdapter, helper, item);
            }

            @Override
            public int getItemCount() {
                // Counts list rows plus header and footer views; for example, 3 orders and one
                // footer give 4.
                return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
            }
        };
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        rv_given.setAdapter(mAdapter);
        rv_given.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        mTitleLayout = new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);

        // Inflated against the refresh layout for its layout params but not attached, because the
        // adapter attaches these views.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_given, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_given, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    private void getOrderGivenRequest(int type, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderGivenUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("type", type);
        request.add("pageIndex", pageIndex);
        doHttpRequest(1, request, false, false);
    }

    private void parseOrderGivenResult(BaseEntity baseData) {
        List<TosGoodsOrder> list = JSON.parseArray(JSON.toJSONString(baseData.data), TosGoodsOrder.class);
        // Only page 1 replaces the rows; later pages append to them.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // Ten rows count as a full page. For example, 7 rows means this is the last page, so
        // load-more is turned off and the end footer is shown; 10 rows keeps load-more on.
        if (list.size() < 10) {
            sr_given.setEnableLoadMore(false);
            mAdapter.addFooterView(mFootView);
        } else {
            sr_given.setEnableLoadMore(true);
            mAdapter.addFooterView(null);
        }
        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseOrderGivenResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseData) {
        if (what == 1) {
            // One tag serves both gestures, so both indicators are finished whichever one started
            // the request. The load-more indicator closes after 550 ms.
            sr_given.finishRefresh();
            sr_given.finishLoadMore(550);
            if ("200".equals(baseData.status)) {
                parseOrderGivenResult(baseData);
            } else {
                // A rejected page steps the index back so the next load-more asks for that page
                // again. The index never drops below 1.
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
            sr_given.finishRefresh();
            sr_given.finishLoadMore(550);
            if (mIndex > 1) {
                mIndex--;
            }
            Logger.e(response.getException(), "onFailed");
        }
    }
}
