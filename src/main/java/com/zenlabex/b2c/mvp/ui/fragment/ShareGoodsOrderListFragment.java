/*
 * Shows a paged list of TosOrder items fetched by GET, inside a SmartRefreshLayout that drives
 * pull-to-refresh and load-more. onActivityCreated finds the views and then builds the adapter;
 * onStart then loads page 1. Load-more raises pageIndex before the request; request codes 1 and 2
 * both reach onSucceed and onFailed, which stop the refresh layout and lower pageIndex when a
 * later page fails. A good answer is parsed and applied to itemList only after a 550 ms delay
 * posted on ll_root, the same delay given to finishLoadMore. updateListView then turns load-more
 * on or off for both the layout and the adapter.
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
import com.zenlabex.b2c.mvp.ui.viewhelper.ShareGoodsOrderListItemViewHelper;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class ShareGoodsOrderListFragment extends BaseFragment {

    /**
     * Created in initAdapter and handed to the adapter, so updateListView changes it in place.
     */
    private List<TosOrder> itemList;
    private BaseQuickAdapter<TosOrder> mAdapter;
    /**
     * Stays 0 until refreshData sets it to 1; it is 1-based after that.
     */
    private int pageIndex;

    private LinearLayout ll_root;
    private SmartRefreshLayout swipe_refresh;
    private RecyclerView mRecyclerView;
    private View mFooterView;
    private View mEmptyView;

    public ShareGoodsOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment with empty arguments.
     *
     * @return A new instance of fragment ShareGoodsOrderListFragment.
     */
    public static ShareGoodsOrderListFragment newInstance() {
        ShareGoodsOrderListFragment fragment = new ShareGoodsOrderListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Root view kept from onCreateView so that initViews can look up its children later.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return view = inflater.inflate(R.layout.frag_goods_order_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();/* 初始化视图 */
        // initAdapter uses mRecyclerView and the views inflated in initViews, so it has to run
        // second.
        initAdapter();/* 初始化适配器 */
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so coming back to the screen reloads page 1.
        refreshData();/* 获取数据 */
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onSucceed(final int what, Response<BaseEntity> response, final BaseEntity baseEntity) {
        if (what == 1 || what == 2) {
            swipe_refresh.finishRefresh();
            // Both the refresh and load-more states end here, the load-more one after 550 ms,
            // whatever the status turns out to be.
            swipe_refresh.finishLoadMore(550);
            if ("200".equals(baseEntity.status)) {
                ll_root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A later page is dropped once a refresh has reset the list to page 1.
                        if (what == 2 && pageIndex == 1) return;
                        // data is parsed directly as an array of TosOrder, with no wrapping
                        // object.
                        List<TosOrder> list = JSON.parseArray(baseEntity.data.toString(), TosOrder.class);
                        updateListView(list);
                    }
                }, 550);
            } else {
                // A rejected later page gives back its page number, so the next load-more retries
                // it.
                if (pageIndex > 1) pageIndex--;
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1 || what == 2) {
            swipe_refresh.finishRefresh();
            swipe_refresh.finishLoadMore(550);
            // Network failures roll the page back the same way as a rejected status.
            if (pageIndex > 1) pageIndex--;
            Logger.e(response.getException(), "onFailed");
        }
    }

    private void initViews() {
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        swipe_refresh = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Footer and empty views are inflated against ll_root for layout params only, not attached
        // to it.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_footer, ll_root, false);
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout_order, ll_root, false);
        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        // Load-more can start from the layout or from the adapter listener in initAdapter; both go
        // through loadingData.
        swipe_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadingData();
            }
        });
    }

    private void initAdapter() {
        itemList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<TosOrder>(R.layout.item_share_goods_order_list, itemList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TosOrder mOrder) {
                // Each order is bound through a ShareGoodsOrderListItemViewHelper, which is
                // created with the activity when none is found on the row.
                ShareGoodsOrderListItemViewHelper vh = (ShareGoodsOrderListItemViewHelper) baseViewHolder.convertView.getTag();
                if (vh == null) {
                    vh = new ShareGoodsOrderListItemViewHelper(getActivity());
                    baseViewHolder.setTag(R.id.item, vh);
                }
                vh.updateView(baseViewHolder, mOrder);
            }
        };
        mAdapter.setEmptyView(true, false, mEmptyView);
        // Load-more starts closed; after each page, updateListView passes true or false to open or
        // close it.
        mAdapter.openLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadingData();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The spacing is 8 dp, converted to pixels.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, UiUtils.dip2px(8), false, false));
    }

    private void refreshData() {
        // Page 1 is sent under request code 1, and updateListView clears the list for it.
        pageIndex = 1;
        getQueryShareOrderList();
    }

    private void loadingData() {
        // Pre-incremented before the request; the failure paths lower it again.
        ++pageIndex;
        getQueryShareOrderList();
    }

    private void updateListView(List<TosOrder> list) {
        if (pageIndex == 1) itemList.clear();
        if (list != null && list.size() > 0) {
            itemList.addAll(list);
        }
        // Pages hold 10 items. On page 1 with 7 items, 7 < 10, so load-more is turned off on both
        // the layout and the adapter, and the footer is added because 7 > 3. With 10 items the
        // footer is removed and load-more is turned on.
        if (itemList.size() < pageIndex * 10) {
            if (itemList.size() > 3) mAdapter.addFooterView(mFooterView);
            swipe_refresh.setEnableLoadMore(false);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            swipe_refresh.setEnableLoadMore(true);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    private void getQueryShareOrderList() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryShareOrderList(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        request.add("pageSize", 10);
        // Request code 1 loads page 1 and code 2 a later page; onSucceed and onFailed match on both.
        doHttpRequest(pageIndex == 1 ? 1 : 2, request, false, false);
    }

}
