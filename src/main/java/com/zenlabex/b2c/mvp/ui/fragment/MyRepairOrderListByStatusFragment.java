/*
 * Shows one tab of repair orders as a paged list. The arguments give the tab's status codes,
 * onCreate turns them into a tab index, and each refresh or load-more sends a GET with that index,
 * the page number and teamUserId. Replies reach onSucceed or onFailed, which stop the indicators
 * and, after a 550 ms delay, merge the parsed page into itemList through updateListView. pageIndex
 * is the shared state: refreshData resets it to 1, loadingData raises it, and a failure rolls it
 * back. onResume reconciles the list with an order stored app-wide.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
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
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.ui.viewhelper.RepairOrderItemHelper;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyRepairOrderListByStatusFragment extends BaseFragment {
    /**
     * Set to 1 by every refresh, raised before a load-more request, and lowered again when that
     * request fails.
     */
    private int pageIndex;//页码
    private int[] orderStatus;//查询订单状态
    /**
     * Index of the joined status code in the list built in onCreate, or -1 if it is absent. It is
     * sent to the server as the orderStatus parameter.
     */
    private int position;
    /**
     * Stays 0 unless the second newInstance supplied it.
     */
    private int teamUserId;

    /**
     * Stores the statuses and a title; teamUserId is not stored, so onCreate reads it as 0.
     */
    public static MyRepairOrderListByStatusFragment newInstance(int[] orderStatus,String orderTitle) {
        MyRepairOrderListByStatusFragment myOrderListByStatusFragment = new MyRepairOrderListByStatusFragment();
        Bundle argument = new Bundle();
        argument.putIntArray("orderStatus", orderStatus);
        argument.putString("orderTitle", orderTitle);
        myOrderListByStatusFragment.setArguments(argument);
        return myOrderListByStatusFragment;
    }

    public static MyRepairOrderListByStatusFragment newInstance(int[] orderStatus,int teamUserId) {
        MyRepairOrderListByStatusFragment myOrderListByStatusFragment = new MyRepairOrderListByStatusFragment();
        Bundle argument = new Bundle();
        argument.putIntArray("orderStatus", orderStatus);
        argument.putInt("teamUserId", teamUserId);
        myOrderListByStatusFragment.setArguments(argument);
        return myOrderListByStatusFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundleArg = getArguments();
        orderStatus = bundleArg.getIntArray("orderStatus");
        teamUserId = bundleArg.getInt("teamUserId", 0);
        // These are the tab codes the fragment recognises; position is the index of the joined
        // status code within this list.
        List<Integer> orderStatusArr = Arrays.asList(0, 8, 203, 16, 17, 105);
        String instanceCode = "";
        // Joins the statuses with a "0" between them. {2, 3} gives "203" (index 2), {1, 5} gives
        // "105" (index 5), and a single status such as {16} gives "16" (index 3).
        for (int i = 0; i < orderStatus.length; i++) {
            if (i == 0) {
                instanceCode += orderStatus[0];
            } else {
                instanceCode += "0" + orderStatus[i];
            }
        }
        // Any code not in the list, such as "7", yields -1.
        position = orderStatusArr.indexOf(Integer.valueOf(instanceCode));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_my_repair_order_list_by_status, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because initAdapter attaches the adapter to mRecyclerView and
        // passes it mEmptyView, both of which are set there.
        initViews();
        initAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 each time the fragment starts; earlier pages are discarded when that
        // reply arrives.
        refreshData();
    }

    private View view;
    private LinearLayout ll_root;
    private SmartRefreshLayout swipe_refresh;
    private RecyclerView mRecyclerView;
    private View mFooterView;
    private View mEmptyView;
    private RepairOrderItemHelper mRepairOrderItemHelper;

    private void initViews() {
        ll_root = (LinearLayout)view.findViewById(R.id.ll_root);
        swipe_refresh = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Both views are inflated against ll_root only for layout parameters and are not attached;
        // the adapter adds them later as footer and empty view.
        mFooterView = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_layout_footer, ll_root, false);
        mEmptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_empty_layout_order, ll_root, false);
        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // This pull-up listener and the adapter's own load-more listener both call loadingData, so
        // either one can fetch the next page.
        swipe_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingData();
            }
        });
    }

    private List<TosGoodsOrder> itemList;
    private BaseQuickAdapter<TosGoodsOrder> mAdapter;
    private void initAdapter() {
        itemList = new ArrayList();
        mRepairOrderItemHelper = new RepairOrderItemHelper(getActivity());
        //RecyclerView
        mAdapter = new BaseQuickAdapter<TosGoodsOrder>(R.layout.item_repair_order_style_2,itemList) {
            @Override
            protected void convert(BaseViewHolder holder, TosGoodsOrder item) {
                // Each row is bound by the helper, which also receives the list and the adapter.
                mRepairOrderItemHelper.updateItemView(itemList, mAdapter, holder, item);
            }
        };
        // Load-more starts off; updateListView later passes true or false to
        // notifyDataChangedAfterLoadMore, depending on the page size.
        mAdapter.setEmptyView(false, false, mEmptyView);
        mAdapter.openLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    //刷新数据
    private void refreshData() {
        pageIndex = 1;
        queryRepairOrderInfoList();
    }

    //加载数据
    private void loadingData() {
        pageIndex += 1;
        queryRepairOrderInfoList();
    }

    private void updateListView(List<TosGoodsOrder> list) {
        // Page 1 replaces the list; later pages are appended to it.
        if (pageIndex == 1) {
            //刷新后清空集合，重新添加
            itemList.clear();
        }
        if (list != null && list.size() > 0) {
            itemList.addAll(list);
        }
        // Fewer than 10 rows marks the last page. For example, if pages return 10 and then 4,
        // itemList holds 14 rows, the footer is added because 14 > 3, and load-more is turned off.
        // A null list skips both the append and this branch, so load-more stays on.
        if (list != null && list.size() < 10) {
            if (itemList.size() > 3) {
                mAdapter.addFooterView(mFooterView);
            }
            swipe_refresh.setEnableLoadMore(false);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            swipe_refresh.setEnableLoadMore(true);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    private void updateListView() {
        // Applies the same end test to the whole list. At pageIndex 2, 17 rows is below 20, so
        // load-more is turned off; 20 rows keeps it on.
        if (itemList.size() < 10 * pageIndex) {
            if (itemList.size() > 3) {
                mAdapter.addFooterView(mFooterView);
            }
            swipe_refresh.setEnableLoadMore(false);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            swipe_refresh.setEnableLoadMore(true);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    /*
        查询订单列表
     */
    private void queryRepairOrderInfoList() {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getQueryRepairOrderInfoList(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        request.add("dateTemp", 0);
        // Sends the tab index computed in onCreate, not the raw status values.
        request.add("orderStatus", position);
        request.add("teamUserId", teamUserId);
        // Request code 1 loads page 1 and code 2 a later page; onSucceed and onFailed match on both.
        doHttpRequest(pageIndex == 1 ? 1 : 2, request, false, false);
    }

    // 请求成功。
    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        switch (what) {
            case 1://查询订单列表
            case 2:
                // The refresh indicator closes at once and the load-more indicator after 550 ms,
                // which matches the delay before the list is updated.
                swipe_refresh.finishRefresh();
                swipe_refresh.finishLoadMore(550);
                if ("200".equals(entity.status)) {
                    ll_root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A later page is dropped once a refresh has reset the list to page 1.
                            if (what == 2 && pageIndex == 1) return;
                            // Parses the string form of entity.data as a JSON array of
                            // TosGoodsOrder.
                            List<TosGoodsOrder> list = JSON.parseArray(entity.data.toString(), TosGoodsOrder.class);
                            updateListView(list);
                        }
                    }, 550);
                } else {
                    // A non-200 status undoes the page step. For example, pageIndex 3 drops back
                    // to 2, so the next load-more asks for page 3 again; page 1 stays at 1.
                    if (pageIndex > 1) pageIndex--;
                    ToastUtils.showShortToast(entity.message);
                }
                break;
            default:
                break;
        }
    }

    // 请求失败。
    @Override
    public void onFailed(int what, Response response) {
        switch (what) {
            case 1:
            case 2:
                swipe_refresh.finishRefresh();
                swipe_refresh.finishLoadMore(550);
                // Same rollback as for a non-200 reply, but only a log entry is written and no
                // toast is shown.
                if (pageIndex > 1) pageIndex--;
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reads the order kept in the application object under "tosGoodsOrder"; if there is
            // none, the list is left alone.
            TosGoodsOrder tosGoodsOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
            if (tosGoodsOrder == null) {
                return;
            }
            //判断当前订单状态是否存在本标签页
            boolean isRemove = true;
            tag:
            for (int i = 0; i < orderStatus.length; i++) {
                // A status of 0 among this tab's statuses keeps every order; otherwise the order
                // stays only if its status matches one of them.
                if (orderStatus[i] == 0 || orderStatus[i] == tosGoodsOrder.getOrderStatus()) {
                    isRemove = false;
                    break tag;
                }
            }
            if (isRemove) {
                // Removal matches by TosGoodsOrder.equals, not by id. The updateListView call
                // below then rechecks the footer and load-more state for the changed list.
                itemList.remove(tosGoodsOrder);
            }
            //升级订单数据
            updateListView();

            //如果是同一订单且状态为7则移除
            for (int i = 0; i < itemList.size(); i++) {
                // Separately, an order with the same id and status 7 is removed from the list,
                // whatever this tab's statuses are.
                if (tosGoodsOrder.getId() == itemList.get(i).getId()) {
                    if (tosGoodsOrder.getOrderStatus() == 7) {
                        itemList.remove(i);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of the stored object, is printed instead of
            // ending onResume abruptly.
            e.printStackTrace();
        }
    }

}
