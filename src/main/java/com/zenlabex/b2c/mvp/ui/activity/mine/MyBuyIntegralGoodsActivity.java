/*
 * Pages through the user's orders for goods bought with points, ten rows per page, in a
 * pull-to-refresh list. pageIndex is shared by the three paths that use it. Refresh sets it to 1,
 * load-more raises it before sending a request, and failure handling lowers it again so the same
 * page can be retried. Each request uses id 1. onSucceed parses the data array and passes it to
 * updateView, which merges the rows and decides whether more pages may exist.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.mine.TosIntegralsOrder;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我购买的权益（积分兑换商品的订单）
 */

public class MyBuyIntegralGoodsActivity extends BaseActivity {

    private CommonTitleLayout mTitleLayout;
    private RecyclerView mRecyclerView;
    private List<TosIntegralsOrder> mList;
    private BaseQuickAdapter mAdapter;
    /**
     * Page number of the last request, starting at 1.
     */
    private int pageIndex = 1;
    private View mFooterView;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_buy_integrals_goods);
        setStatusBarImmerse(R.id.ll_title);
        initView();
        // Must run after initView, because it uses mRecyclerView and swipeRefresh as inflation
        // parent and target. loadData comes after it because updateView writes into mList and
        // mAdapter.
        initAdapter();
        loadData();
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<TosIntegralsOrder>(R.layout.item_buy_integrals_goods, mList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TosIntegralsOrder order) {
                // The divider line is shown on every row except the first.
                baseViewHolder.setVisible(R.id.v_line, mList.indexOf(order) == 0 ? false : true);
                baseViewHolder.setText(R.id.tv_buy_no, "订单编号:" + order.getOrderSn());
                baseViewHolder.setText(R.id.tv_buy_time, TimeUtil.getStringDate(
                        order.getCreateTime(), TimeUtil.format.time_19, TimeUtil.format.time_16));
                ImageView ivImage = baseViewHolder.getView(R.id.iv_image);
                Glide.with(getActivity())
                        .load(order.getGoodsImage())
                        .into(ivImage);
                baseViewHolder.setText(R.id.tv_name, order.getGoodsName());
                // stripTrailingZeros plus toPlainString formats 100.00 as "100" instead of "1E+2",
                // and 12.50 as "12.5".
                baseViewHolder.setText(R.id.tv_integrals, order.getPaymentIntegrals().stripTrailingZeros().toPlainString() + "积分");
                // Visibility is set in every branch because recycled holders keep the state of
                // their previous row. Status 0 shows 发货中, 1 shows 已发货, and any other value hides
                // the label.
                if (order.getOrderStatus() == 0) {
                    baseViewHolder.setVisible(R.id.tv_buy_status, true);
                    baseViewHolder.setText(R.id.tv_buy_status, "发货中");
                } else if (order.getOrderStatus() == 1) {
                    baseViewHolder.setVisible(R.id.tv_buy_status, true);
                    baseViewHolder.setText(R.id.tv_buy_status, "已发货");
                } else {
                    baseViewHolder.setVisible(R.id.tv_buy_status, false);
                }
            }
        }.setOnLoadMoreListener(() -> {
            pageIndex++;
            getQueryTosIntegralsOrderList();
        });
        // The 10 matches the page size that updateView assumes in pageIndex * 10.
        mAdapter.openLoadMore(10, true);
        // swipeRefresh is passed only to supply layout params, because attachToRoot is false.
        mAdapter.setEmptyView(true, false, LayoutInflater.from(getActivity())
                .inflate(R.layout.item_empty_layout_money, swipeRefresh, false));
        mRecyclerView.setAdapter(mAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        // The footer view is inflated once here, and updateView later re-adds it or passes null in
        // its place.
        mFooterView = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_layout_footer, swipeRefresh, false);
        mAdapter.addFooterView(mFooterView);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initView() {
        ButterKnife.bind(this);

        mTitleLayout = new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setTitleText("已兑换权益");
        mTitleLayout.setBackgroundColor(0xfffec351);
        mTitleLayout.setLeftImageListener(view -> finish());
        swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) getViewById(R.id.recycler_view);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Setting the page back to 1 makes updateView clear the old rows before adding the
                // new ones.
                pageIndex = 1;
                mAdapter.addFooterView(null);
                loadData();
            }
        });
    }

    private void loadData() {
        getQueryTosIntegralsOrderList();
    }

    private void getQueryTosIntegralsOrderList() {
        BaseRequest<BaseEntity> queryTosIntegralsOrderListRequest = new BaseRequest<BaseEntity>
                (TosUrls.getInstance().getQueryTosIntegralsOrderList(), RequestMethod.GET, BaseEntity.class);
        queryTosIntegralsOrderListRequest.setPageIndex(pageIndex);
        // The 1 is the id that onSucceed and onFailed check to recognise this request.
        doHttpRequest(1, queryTosIntegralsOrderListRequest, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            try {
                // A null data field or an invalid array throws here and is handled in the catch
                // block below.
                List<TosIntegralsOrder> tosIntegralsList = JSON.parseArray(baseEntity.data.toString(), TosIntegralsOrder.class);
                updateView(tosIntegralsList);
            } catch (Exception e) {
                e.printStackTrace();
                // Rolling back lets the next load-more ask for the same page again. On page 1
                // there is nothing to roll back.
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        if (what == 1) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (pageIndex > 1) {
                pageIndex--;
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
        }
    }

    /**
     * The row total is compared with the number of rows that full pages would give. For example,
     * on page 2 with 10 rows already present, 3 new rows make 13, which is below 20, so loading
     * stops. Ten new rows make 20, which is not below 20, so load-more stays on.
     */
    private void updateView(List<TosIntegralsOrder> orderList) {
        if (pageIndex == 1) {
            mList.clear();
        }
        if (orderList != null && orderList.size() > 0) {
            mList.addAll(orderList);
        }
        if (mList.size() < pageIndex * 10) {
            // The footer appears only when the list holds more than four rows.
            if (mList.size() > 4) {
                mAdapter.addFooterView(mFooterView);
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
