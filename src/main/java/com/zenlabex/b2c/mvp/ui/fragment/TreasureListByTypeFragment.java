/*
 * Shows a paged list of TreasureBean entries for one typeId; each row has a title, a description
 * and an image, and a tap opens that item's detail page. The setArguments override copies name and
 * typeId into fields as soon as the bundle is attached. onCreateView builds the views and the
 * adapter, then requests page 1. Pull-to-refresh restarts at page 1 and load-more raises
 * pageIndex; every request uses id 1, so onSucceed treats all pages the same way. Parse errors and
 * network failures both go to onLoadFailed, which stops the spinner and lowers pageIndex.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TreasureBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class TreasureListByTypeFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private View mFooterView;
    private View mEmptyView;

    private BaseQuickAdapter mAdapter;
    /**
     * The list the adapter shows; updateView fills it in place.
     */
    private List<TreasureBean> mList;
    private int pageIndex = 1;

    /**
     * Sent as typeId with every request.
     */
    private int typeId;
    private String name;

    public static TreasureListByTypeFragment newInstance(int typeId, String name) {
        TreasureListByTypeFragment fragment = new TreasureListByTypeFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle arguments) {
        // Reading the fields here fills them as soon as the bundle is attached, before any view is
        // built.
        super.setArguments(arguments);
        name = arguments.getString("name");
        typeId = arguments.getInt("typeId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_treasure_list_by_type, container, false);
        initViews(view);
        initAdapter();
        loadData();
        return view;
    }

    private void initViews(View view) {
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        // Footer and empty views use swipeRefresh as parent for layout params, so initViews must
        // run before this.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_footer, swipeRefresh, false);
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout_common, swipeRefresh, false);
        (mAdapter = new BaseQuickAdapter<TreasureBean>(R.layout.item_new_treasure, mList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TreasureBean treasureBean) {
                baseViewHolder.setText(R.id.tv_title, treasureBean.getTitle());
                baseViewHolder.setText(R.id.tv_description, treasureBean.getDescriptions());
                // Loaded as a bitmap, with the default background drawable shown when loading
                // fails.
                Glide.with(mContext).load(treasureBean.getImage()).asBitmap().error(R.mipmap.common_bg_default)
                        .into((ImageView) baseViewHolder.getView(R.id.iv_photo));
            }
        }).openLoadMore(10, true);
        // The adapter was opened for load-more with page size 10 when it was built just above.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(mEmptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "onItemClick: " + i);
                // The position indexes mList directly; no header is added, so positions match
                // rows.
                Navigation.goTreasureDetailPage(getActivity(), mList.get(i).getId());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; onLoadFailed lowers it again when the load fails.
                pageIndex++;
                getQueryPlansByTypeId();
            }
        });
    }

    private void loadData() {
        // The spinner is shown by hand because loadData also runs from onCreateView, not only from
        // a pull.
        swipeRefresh.setRefreshing(true);
        pageIndex = 1;
        getQueryPlansByTypeId();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void updateView(List<TreasureBean> list) {
        if (pageIndex == 1) mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        // Pages hold 10 items, the same count given to openLoadMore. On page 3 with 25 items, 25 <
        // 30, so this is the last page: load-more closes and the footer is added because 25 > 1.
        // With 30 items the footer is removed and load-more stays open.
        if (mList.size() < pageIndex * 10) {
            if (mList.size() > 1) mAdapter.addFooterView(mFooterView);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void getQueryPlansByTypeId() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryPlansByTypeId(),
                RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        request.add("typeId", typeId);
        // First and later pages share request id 1.
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        super.onSucceed(what, response, entity);
        if (what == 1) {
            swipeRefresh.setRefreshing(false);
            try {
                // data is parsed directly as an array; null data or a parse error goes to
                // onLoadFailed.
                List<TreasureBean> list = JSON.parseArray(entity.data.toString(), TreasureBean.class);
                updateView(list);
            } catch (Exception e) {
                e.printStackTrace();
                onLoadFailed();
            }

        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        super.onFailed(what, response);
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
            onLoadFailed();
        }
    }

    private void onLoadFailed() {
        swipeRefresh.setRefreshing(false);
        // Only a later page is rolled back; load-more is opened again so the same page can be
        // asked for once more.
        if (pageIndex > 1) {
            pageIndex--;
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
