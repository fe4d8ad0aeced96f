/*
 * Shows a paged list of goods orders for one status code, asking the order-list URL for 10 orders
 * at a time. Pull-to-refresh and both load-more listeners go through refreshData or loadingData,
 * which set pageIndex and call getQueryOrderList. The reply lands in onSucceed or onFailed, and a
 * good page is parsed and merged by updateListView. pageIndex is the shared state: it picks the
 * request code, decides whether the list is cleared, and is stepped back when a load-more fails.
 * The views must be found before the adapter is built.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosOrder;
import com.zenlabex.b2c.mvp.ui.viewhelper.GoodsOrderListItemViewHelper;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderListFragment extends BaseFragment {

    /**
     * Page last requested, starting at 1; loadingData raises it before a request, and it drops
     * back when that request fails or returns a status other than "200".
     */
    private int pageIndex;
    private View view;
    private LinearLayout ll_root;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout swipe_refresh;
    private BaseQuickAdapter<TosOrder> mAdapter;
    private List<TosOrder> itemList;
    private View mEmptyView, mFooterView;

    /**
     * Sent as the status query parameter; read from the "goodsStatus" argument, 0 when that key is
     * absent.
     */
    private int mGoodsStatus;

    public GoodsOrderListFragment() {
    }

    /**
     * Attaches an empty Bundle, so initData finds no goodsStatus key and the status stays 0.
     */
    public static GoodsOrderListFragment newInstance() {
        GoodsOrderListFragment fragment = new GoodsOrderListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_goods_order_list, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews must come before initAdapter, which uses the mEmptyView and mRecyclerView that
        // initViews sets.
        super.onActivityCreated(savedInstanceState);
        initData();
        initViews();
        initAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onActivityCreated on first display and again on every restart, so coming back
        // to the fragment fetches page 1 anew.
        refreshData();
    }

    private void initData() {
        if (getArguments() != null) {
            mGoodsStatus = getArguments().getInt("goodsStatus", 0);
        }
    }

    private void initViews() {
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        swipe_refresh = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // Inflated once and reused: the footer closes a finished list, and the empty view goes to
        // the adapter.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_footer, ll_root, false);
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout_order, ll_root, false);

        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        swipe_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadingData();
            }
        });
    }

    private void initAdapter() {
        itemList = new ArrayList<>();
        (mAdapter = new BaseQuickAdapter<TosOrder>(R.layout.item_goods_order_list, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, TosOrder item) {

                // Uses the helper that getTag returns; when it returns null, a new helper tied to
                // this fragment is stored under R.id.item, and the helper then fills the row from
                // the order.
                GoodsOrderListItemViewHelper viewHelper = (GoodsOrderListItemViewHelper) helper.convertView.getTag();
                if (null == viewHelper) {
                    viewHelper = new GoodsOrderListItemViewHelper(getActivity(), GoodsOrderListFragment.this);
                    helper.setTag(R.id.item, viewHelper);
                }
                viewHelper.updateView(helper, item);

            }
        }).setEmptyView(false, false, mEmptyView);
        // Load-more starts off; updateListView turns it on through
        // notifyDataChangedAfterLoadMore(true) once a full page shows that more may follow.
        mAdapter.openLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, UiUtils.dip2px(8), false, false));
    }

    private void refreshData() {
        pageIndex = 1;
        getQueryOrderList();
    }

    private void loadingData(){
        pageIndex ++ ;
        getQueryOrderList();
    }

    /**
     * Merges one page into itemList and decides whether more can exist. For example, on page 2
     * with 10 earlier orders and 7 new ones, 17 < 20, so the footer is added (17 > 3) and
     * load-more is switched off. With 10 new ones, 20 is not below 20, so load-more stays on. A
     * null or empty page counts as zero new items.
     */
    private void updateListView(List<TosOrder> list){
        if (pageIndex == 1){
            itemList.clear();
        }
        if (null != list && list.size() > 0 ){
            itemList.addAll(list);
        }
        // fewer items than a full set of pages of 10: nothing more to load
        if (itemList.size() < pageIndex * 10 ){
            // Lists of 3 or fewer orders get no end footer.
            if (itemList.size() > 3) {
                mAdapter.addFooterView(mFooterView);
            }
            swipe_refresh.setEnableLoadMore(false);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }else {
            mAdapter.addFooterView(null);
            swipe_refresh.setEnableLoadMore(true);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    private void getQueryOrderList(){

        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryOrderListForBlueCat(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        // Must equal the 10 used in updateListView, or the end-of-list test goes wrong.
        request.add("pageSize", 10);
        request.add("status", mGoodsStatus);
        // Request code 1 loads page 1 and code 2 a later page; onSucceed and onFailed switch on both.
        doHttpRequest(pageIndex == 1 ? 1 : 2, request, false, false);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity commonResponse) {
        switch (what){
            case 1:
            case 2:
                // Both spinners are stopped, whichever action started the request; load-more
                // finishes after a 550 ms delay.
                swipe_refresh.finishRefresh();
                swipe_refresh.finishLoadMore(550);

                if ("200".equals(commonResponse.status)){

                    // The list update waits the same 550 ms before it runs on the UI thread.
                    ll_root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A later page is dropped once a refresh has reset the list to page 1.
                            if (what == 2 && pageIndex == 1) return;
                            // The data payload is turned back into text and parsed as a JSON array
                            // of TosOrder.
                            List<TosOrder> list = JSON.parseArray(commonResponse.data.toString(), TosOrder.class);
                            updateListView(list);
                        }
                    },550);

                }else {
                    // On any status other than "200", the server message is shown, the list
                    // stays as it was and a load-more page is stepped back.
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.showShortToast(commonResponse.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what){
            case 1:
            case 2:
                swipe_refresh.finishRefresh();
                swipe_refresh.finishLoadMore(550);
                // Steps a failed load-more back so the next pull asks for the same page again;
                // page 1 stays at 1.
                if (pageIndex > 1) pageIndex--;
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    /**
     * Removes the given order from the list, matched by equals, and redraws every row; pageIndex
     * is left as it is.
     */
    public void notifyDataSetChanged(TosOrder order) {
        itemList.remove(order);
        mAdapter.notifyDataSetChanged();
    }
}
