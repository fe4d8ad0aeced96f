/*
 * Shows a paged list of treasure entries under a collapsing header image, with pull-to-refresh,
 * load-more paging and tap-through to a detail page. onCreate builds the views, the title bar, the
 * adapter and the listeners in that order, then starts the first refresh. Every page load goes
 * through getTreasureListRequest under request code 1, and the results come back in onSucceed,
 * onFailed or onNetWorkListener. The isPull flag and the mIndex page counter are shared between
 * the refresh path and the load-more path, and onSucceed uses them to decide whether to replace
 * the list or append to it.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.TreasureAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.contract.AppBarStateChangeListener;
import com.zenlabex.b2c.mvp.model.entity.TreasureBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class TreasureActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.abl_title)
    AppBarLayout abl_title;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.srl_treasure)
    SwipeRefreshLayout srl_treasure;
    @BindView(R.id.rv_treasure)
    RecyclerView rv_treasure;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.rl_network)
    RelativeLayout rl_network;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    private Context mContext;
    private CommonTitleLayout mCommonTitleLayout;
    private TreasureAdapter mAdapter;
    private List<TreasureBean> mList;
    /**
     * Set by onRefresh and cleared by every result callback for request 1. While it is true, the
     * next successful response replaces the list instead of adding to it.
     */
    private boolean isPull;// 区分是否是下拉刷新
    /**
     * Next page to ask for on load-more. It goes up only after a full page of 10 arrives and goes
     * back to 1 on each successful refresh.
     */
    private int mIndex = 1;// 页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure);
        setStatusBarImmerse(R.id.ll_title);
        initView();
        initTitleBar();
        initData();
        initListener();
        initAppBarLayoutListener();

        // A call to onRefresh made in code does not show the spinner itself, so the spinner is
        // turned on first. The same applies in onClick.
        srl_treasure.setRefreshing(true);
        onRefresh();
    }

    private void initTitleBar() {
        mCommonTitleLayout = new CommonTitleLayout(this);
        mCommonTitleLayout.setTitleText("")
                .setBackgroundColor(0x00FFFFFF)
                .setLeftImage(R.mipmap.icon_back_white);
        mCommonTitleLayout.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 按比例缩放颜色的透明度
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The alpha is scaled and cut down to an int, so Color.WHITE (alpha 255) with fraction 0.5
        // gives 127 while RGB stays unchanged.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    private void initAppBarLayoutListener() {
        abl_title.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mCommonTitleLayout.setTitleText("")
                            .setBackgroundColor(0x00FFFFFF)
                            .setLeftImage(R.mipmap.icon_back_white);
                } else if (state == State.COLLAPSED) {
                    mCommonTitleLayout.setTitleText("达摩院")
                            .setBackgroundColor(Color.parseColor("#ffffff"))
                            .setLeftImage(R.mipmap.icon_back_black);
                } else {
                    mCommonTitleLayout.setTitleText("")
                            .setLeftImage(R.mipmap.icon_back_white);
                }

            }
        });
        abl_title.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Gives the fraction of the header that has collapsed. For example, an offset of
                // -150 with a scroll range of 300 gives 0.5, which fades the white title
                // background to about half opacity.
                float scrollValue = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                int changeAlpha = changeAlpha(Color.WHITE, scrollValue);
                mCommonTitleLayout.setBackgroundColor(changeAlpha);
            }
        });
    }

    private void initListener() {
        tv_refresh.setOnClickListener(this);
        srl_treasure.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the current mIndex, which onSucceed already moved past the last full
                // page.
                getTreasureListRequest(mIndex);
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "onItemClick: " + position);
                // The position indexes mList, which is the list passed to the adapter's
                // constructor, so the two must stay the same list.
                Navigation.goTreasureDetailPage(mContext, mList.get(position).getId());
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        // 初始化RecyclerView
        mAdapter = new TreasureAdapter(R.layout.item_treasure, mList);
        // The page size of 10 here matches the data.size() < 10 check in onSucceed that decides
        // whether more pages exist.
        mAdapter.openLoadMore(10, true);
        rv_treasure.setAdapter(mAdapter);
        rv_treasure.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initNetworkLayout() {
        // Android marks a view as clickable even when the listener is null, so the overlay takes
        // taps instead of letting them fall through to the list below.
        rl_network.setOnClickListener(null);
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        // The timestamp gives a new URL on each launch, so the header image is fetched again
        // instead of being served from a cache keyed by URL.
        String imageUrl = "http://assets.example/jiejuefangan.png?" + System.currentTimeMillis();
        Glide.with(mContext).load(imageUrl).asBitmap().error(R.mipmap.common_bg_default).into(iv_title);
        initNetworkLayout();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_refresh) {
            srl_treasure.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        isPull = true;
        // Always asks for page 1. The reset of mIndex waits until the response succeeds, so a
        // failed refresh keeps the old paging state.
        getTreasureListRequest(1);
    }

    //达摩查询接口
    private void getTreasureListRequest(int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getTreasureUrl(), RequestMethod.GET, BaseEntity.class);
        // 请求参数
        request.add("pageIndex", index);
        // Request code 1 is how onSucceed, onFailed and onNetWorkListener recognise this list
        // request.
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        super.onSucceed(what, response, entity);
        if (what == 1) {
            rl_network.setVisibility(View.INVISIBLE);
            if ("200".equals(entity.status)) {
                // The refresh reset runs before the new rows are added, so a refresh replaces the
                // list while a load-more adds to it.
                if (isPull) {// 刷新
                    mList.clear();
                    mIndex = 1;
                    srl_treasure.setRefreshing(false);
                    isPull = false;
                }
                // The whole response is turned back into JSON so its "data" array can be read.
                // Each element is then turned into a TreasureBean one at a time.
                String toJSONString = JSON.toJSONString(response.get());
                JSONObject parseObject = JSON.parseObject(toJSONString);
                JSONArray data = parseObject.getJSONArray("data");
                for (int i = 0; i < data.size(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    TreasureBean treasureBean = JSON.parseObject(JSON.toJSONString(jsonObject), TreasureBean.class);
                    mList.add(treasureBean);
                }
                if (mList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    rl_empty.setVisibility(View.INVISIBLE);
                }
                // A short page ends paging. For example, a refresh that returns 10 rows sets
                // mIndex to 2; a load-more that then returns 4 rows closes load-more and leaves
                // mIndex at 2.
                if (data.size() < 10) {
                    mAdapter.openLoadMore(false);
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mAdapter.openLoadMore(true);
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                    mIndex++;
                }
                Log.i("Logger", "onSucceed.mIndex: " + mIndex);
            } else {
                srl_treasure.setRefreshing(false);
                // Only a load-more has a pending footer to finish; a refresh just stops the
                // spinner.
                if (!isPull) mAdapter.notifyDataChangedAfterLoadMore(true);
                isPull = false;
                rl_network.setVisibility(View.INVISIBLE);
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        super.onFailed(what, response);
        if (what == 1) {
            srl_treasure.setRefreshing(false);
            if (!isPull) mAdapter.notifyDataChangedAfterLoadMore(true);
            isPull = false;
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public boolean onNetWorkListener(int what) {
        if (what == 1) {
            rl_network.setVisibility(View.VISIBLE);
            // Collapses the header so the network overlay is not hidden behind the expanded image.
            abl_title.setExpanded(false);
        }
        return false;
    }
}
