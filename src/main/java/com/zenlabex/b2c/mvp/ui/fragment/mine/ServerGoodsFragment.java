/*
 * Shows one user's goods in a paged RecyclerView, with a header that labels the goods type and
 * toggles between a one-column list and a two-column grid. initView inflates the header on its
 * own, and initData then reads goodsType, sets the toggle icons for the current column, reports
 * the column count to the presenter and requests page 1. When setAdapter is called, it attaches
 * the header and the load-more hook, then applies the layout through initRecycleView. The column
 * and pageIndex fields are shared by initData, the toggle listener, refresh and load-more.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.di.component.mine.DaggerServerGoodsComponent;
import com.zenlabex.b2c.di.module.mine.ServerGoodsModule;
import com.zenlabex.b2c.mvp.contract.mine.ServerGoodsContract;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.presenter.mine.ServerGoodsPresenter;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ServerGoodsFragment extends WEFragment<ServerGoodsPresenter> implements ServerGoodsContract.View, SwipeRefreshLayout.OnRefreshListener {
    private ImageView ivChangedGrid, ivChangedList;
    private TextView tvGoodsType;
    private View headView;
    private int column = 1;//默认列表显示商品
    /**
     * Id of the user whose goods are requested, read from the activity intent in initData.
     */
    private int otherUserId;
    /**
     * One-based page sent with each request: initData and onRefresh reset it to 1, and load-more
     * increments it.
     */
    private int pageIndex = 1;
    private List<ImageView> listView = new ArrayList<ImageView>();

    public ServerGoodsFragment() {
    }

    /**
     * goodsType decides which goods are requested and which label the header shows. It is kept in
     * the arguments, which the system hands back when it recreates the fragment, and initData
     * reads it from there.
     */
    public ServerGoodsFragment(int goodsType) {
        Bundle args = new Bundle();
        args.putInt("goodsType", goodsType);
        setArguments(args);
    }


    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerServerGoodsComponent.builder()
                .appComponent(appComponent)
                .serverGoodsModule(new ServerGoodsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The header is inflated here, without a parent, so initData can look up its views and
        // setAdapter can add it to the adapter later.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.server_goods_head, null, false);
        ivChangedGrid = (ImageView) headView.findViewById(R.id.iv_changed_grid);
        ivChangedList = (ImageView) headView.findViewById(R.id.iv_changed_list);
        return LayoutInflater.from(getActivity()).inflate(R.layout.server_goods_fragment, null, false);
    }

    /**
     * -1：动态；0：新品；1：二手
     */
    private int goodsType;

    @Override
    protected void initData() {
        pageIndex = 1;
        // getArguments() is null unless the goodsType constructor set it, so this line needs that
        // constructor to have been used.
        goodsType = getArguments().getInt("goodsType");
        tvGoodsType = (TextView) headView.findViewById(R.id.tv_goods_type);
        listView.add((ImageView) headView.findViewById(R.id.iv_changed_grid));
        listView.add((ImageView) headView.findViewById(R.id.iv_changed_list));
        OnUpdateItemView onUpdateItemView = new OnUpdateItemView();
        ivChangedGrid.setOnClickListener(onUpdateItemView);
        ivChangedList.setOnClickListener(onUpdateItemView);
        // The icon for the current mode is made unclickable so that tapping it does nothing, while
        // the other icon stays tappable; with the default column of 1, list is shown as selected.
        if (column == 1) {//1列；2格
            ivChangedGrid.setImageResource(R.mipmap.icon_grid_unselected);
            ivChangedList.setImageResource(R.mipmap.icon_list_selected);
            ivChangedGrid.setClickable(true);
            ivChangedList.setClickable(false);
        } else {
            ivChangedGrid.setImageResource(R.mipmap.icon_grid_selected);
            ivChangedList.setImageResource(R.mipmap.icon_list_unselected);
            ivChangedGrid.setClickable(false);
            ivChangedList.setClickable(true);
        }
        // Reports the column count to the presenter before the first page is requested.
        mPresenter.updateGridState(column);
        // Any other goodsType value leaves the label with the layout's own text.
        if (goodsType == -1) {
            tvGoodsType.setText("动态");
        } else if (goodsType == 0) {
            tvGoodsType.setText("新品");
        } else if (goodsType == 1) {
            tvGoodsType.setText("二手");
        }
        // If the intent has no "otherUserId" extra, the id from TosUserInfo.getInstance() is used
        // instead.
        otherUserId = getActivity().getIntent().getIntExtra("otherUserId", TosUserInfo.getInstance().getId());
        mPresenter.selectUserGoods(otherUserId, pageIndex, goodsType);
    }

    @Override
    public void setAdapter(BaseQuickAdapter adapter) {
        // Turns on the adapter's load-more with a page size of 10.
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so the first load-more asks for page 2.
                pageIndex++;
                mPresenter.selectUserGoods(otherUserId, pageIndex, goodsType);
            }
        });
        // The header becomes adapter position 0, which the grid's span lookup in initRecycleView
        // counts on.
        adapter.addHeaderView(headView);
        mRecyclerView.setAdapter(adapter);
        // Applies the layout for the stored column, and this is also the first point where the
        // pull-to-refresh listener is registered.
        initRecycleView(column);
    }

    @Override
    public void onRefresh() {
        // Refresh always starts again from the first page.
        pageIndex=1;
        mPresenter.selectUserGoods(otherUserId, pageIndex, goodsType);
    }


    /**
     * One listener serves both header icons; the view passed in tells which mode was chosen.
     */
    class OnUpdateItemView implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Choosing grid marks grid as selected, re-enables the list icon, rebuilds the layout
            // with 2 columns and reports 2 to the presenter; the list branch does the reverse with
            // 1.
            if (ivChangedGrid == v) {
                ivChangedGrid.setImageResource(R.mipmap.icon_grid_selected);
                ivChangedList.setImageResource(R.mipmap.icon_list_unselected);
                ivChangedList.setClickable(true);
                initRecycleView(2);
                mPresenter.updateGridState(2);
            } else if (ivChangedList == v) {
                ivChangedGrid.setImageResource(R.mipmap.icon_grid_unselected);
                ivChangedList.setImageResource(R.mipmap.icon_list_selected);
                ivChangedGrid.setClickable(true);
                initRecycleView(1);
                mPresenter.updateGridState(1);
            }
            // The tapped icon is disabled last, so the mode now shown cannot be chosen again until
            // the other icon is tapped.
            v.setClickable(false);
        }
    }

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * 初始化recycle View
     */
    public void initRecycleView(int column) {
        // Registered on each call, always with this fragment as the listener.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Stored so that a later initData or setAdapter restores the same mode; a value other than
        // 1 or 2 changes only this field.
        this.column = column;
        //  RecyclerView设置布局管理器
        if (column == 1) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
            if (mGridSpacingItemDecoration != null) {
                mRecyclerView.removeItemDecoration(mGridSpacingItemDecoration);
            }
        } else if (column == 2) {
            GridLayoutManager manager = new GridLayoutManager(mRecyclerView.getContext(), 2);
            //头部占满两列
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 is the header and spans both columns, while each other item takes
                    // one, so positions 1 and 2 share the first row below the header.
                    if (position == 0) {
                        return 2;
                    }
                    return 1;
                }
            });
            // Created only once and then reused, so the list branch removes the same instance that
            // this branch adds.
            if (mGridSpacingItemDecoration == null) {
                mGridSpacingItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.item_grid_space), true, true);
            }
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.addItemDecoration(mGridSpacingItemDecoration);
        }
    }

    /**
     * Kept across calls so that switching to list mode can remove the decoration that grid mode
     * added.
     */
    private GridSpacingItemDecoration mGridSpacingItemDecoration;

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {

    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {

    }
}
