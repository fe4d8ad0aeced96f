/*
 * Shows one brand's header (background, icon, name, goods types, details) taken from the launching
 * intent, above a two-column paged grid of that brand's goods loaded over HTTP. onRefresh restarts
 * at page 1 and getBrandGoodsRequest sends brand id, sort order and page under request code 1.
 * Results return through onSucceed, onFailed and onNetWorkListener, where parseBrandGoodsResult
 * fills the shared mList or endFailedLoadMore rolls back the page index. The sort tabs change
 * mSortType and reload. onCreate must run initView (view binding) before initData and
 * initListener, because both use bound views and initListener also needs the mAdapter created in
 * initData.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.BarUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MajorAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.contract.AppBarStateChangeListener;
import com.zenlabex.b2c.mvp.model.entity.MajorBrandBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.ui.fragment.MajorFragment;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class BrandGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.abl_title)
    AppBarLayout abl_title;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.rl_avatar)
    RelativeLayout rl_avatar;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tb_title)
    Toolbar tb_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.srl_brand)
    SwipeRefreshLayout srl_brand;
    @BindView(R.id.rv_brand)
    RecyclerView rv_brand;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.rl_network)
    RelativeLayout rl_network;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    private Context mContext;
    private MajorBrandBean mBrandBean;
    private MajorAdapter mAdapter;
    private List<TosGoods> mList;
    /**
     * Sent as orderType: 0 after tapping tv_all, 2 on the first price tap, 1 on the next,
     * alternating after that.
     */
    private int mSortType;
    /**
     * True means the next price tap selects order 2; tapping tv_all resets it to true.
     */
    private boolean isPriceSort = true;
    /**
     * One-based page number; parseBrandGoodsResult also uses it to compute how many items should
     * be present at 10 per page.
     */
    private int mIndex = 1;
    /**
     * Single sentinel row at the end of a finished list; the span lookup finds it by reference and
     * the click handler by its item type -1.
     */
    private TosGoods mFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_goods);
        initView();
        initData();
        initListener();
        // Calling onRefresh directly does not start the indicator, so it is shown here;
        // parseBrandGoodsResult or the failure paths hide it again.
        srl_brand.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        // Each click goes to onClick below, which dispatches by view id.
        iv_back.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        srl_brand.setOnRefreshListener(this);
        abl_title.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Any other state, such as part-way scrolled, leaves the icon and title as they
                // were.
                if (state == State.EXPANDED) {
                    iv_back.setImageResource(R.mipmap.icon_back_white);
                    tv_title.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    iv_back.setImageResource(R.mipmap.icon_back_black);
                    tv_title.setVisibility(View.VISIBLE);
                }
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                // The footer item has type -1 and is not clickable
                if (mList.get(i).getItemType() == -1) {
                    return;
                }
                Navigation.goGoodsDetailPage(getActivity(), mList.get(i).getId());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Without a brand there is nothing to page, and mIndex is left unchanged.
                if (mBrandBean == null) {
                    return;
                }
                // Incremented before the request; a failed page rolls the index back.
                mIndex++;
                getBrandGoodsRequest(mBrandBean.getId(), mSortType, mIndex);
            }
        });
    }

    private void initData() {
        // The brand arrives as a serializable extra; if it is absent the header keeps its layout
        // defaults and no request is ever sent.
        if (getIntent() != null) {
            mBrandBean = (MajorBrandBean) getIntent().getSerializableExtra("MajorBrandBean");
        }
        if (mBrandBean != null) {
            tv_title.setText(mBrandBean.getName());
            Glide.with(mContext).load(mBrandBean.getBackGround()).asBitmap().into(iv_picture);
            Glide.with(mContext).load(mBrandBean.getIcon()).asBitmap().into(iv_avatar);
            tv_name.setText(mBrandBean.getName());
            // Type names are joined with a trailing space after each, e.g. "Shoes Bags ".
            if (mBrandBean.getGoodsTypeList() != null && mBrandBean.getGoodsTypeList().size() != 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mBrandBean.getGoodsTypeList().size(); i++) {
                    builder.append(mBrandBean.getGoodsTypeList().get(i).getName());
                    builder.append(" ");
                }
                tv_type.setText(builder.toString());
            } else {
                tv_type.setText("");
            }
            // Whitespace-only details count as empty and hide the description.
            if (mBrandBean.getDetails() != null && mBrandBean.getDetails().trim().length() != 0) {
                tv_description.setText(mBrandBean.getDetails());
                tv_description.setVisibility(View.VISIBLE);
            } else {
                tv_description.setVisibility(View.GONE);
            }
        }
        // An anonymous subclass that only overrides the item type, so this one instance can be
        // told apart from real goods.
        mFooterView = new TosGoods() {
            @Override
            public int getItemType() {
                return -1;
            }
        };
        mList = new ArrayList<>();
        mAdapter = new MajorAdapter(R.layout.item_major_subclass, mList);
        rv_brand.setAdapter(mAdapter);
        rv_brand.addItemDecoration(new GridSpacingItemDecoration(2, SizeUtils.dp2px(15), true, false));
        // The 10 here matches the page size that parseBrandGoodsResult assumes.
        mAdapter.openLoadMore(10,true);
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Header rows, the sentinel footer and any position past the list (the adapter's load-more
        // row) span both columns; goods take one. Example with no headers and 5 goods plus footer:
        // positions 0 to 4 get 1, 5 (footer) gets 2, 6 gets 2.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < mAdapter.getHeaderViewsCount()) {
                    return manager.getSpanCount();
                }
                // True when the position lies past the last entry of mList, so the mList.get below
                // cannot go out of range.
                if (mList.size() + mAdapter.getHeaderViewsCount() - 1 < position) {
                    return manager.getSpanCount();
                }
                if (mList.get(position - mAdapter.getHeaderViewsCount()) == mFooterView) {
                    return manager.getSpanCount();
                }
                return 1;
            }
        });
        rv_brand.setLayoutManager(manager);
    }

    private void initNetworkLayout() {
        // Pushes the no-network overlay below the status bar plus 45dp.
        CoordinatorLayout.LayoutParams pm = (CoordinatorLayout.LayoutParams) rl_network.getLayoutParams();
        pm.setMargins(0,BarUtils.getStatusBarHeight(mContext) + SizeUtils.dp2px(45),0,0);
        rl_network.setLayoutParams(pm);
        // Setting a listener, even null, makes the view clickable, so taps on the overlay are
        // consumed instead of reaching the views below it.
        rl_network.setOnClickListener(null);
    }

    private void initTitleLayout() {
        // The status bar is made translucent in initStatusBarLayout, so the toolbar is moved down
        // by its height to stay below it.
        CollapsingToolbarLayout.LayoutParams pm = (CollapsingToolbarLayout.LayoutParams) tb_title.getLayoutParams();
        pm.setMargins(0,BarUtils.getStatusBarHeight(mContext),0,0);
        tb_title.setLayoutParams(pm);
    }

    private void initStatusBarLayout() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(R.color.color_00000000));
    }

    private void initView() {
        // mContext must be set before the layout helpers below, which read it.
        mContext = this;
        ButterKnife.bind(this);
        initStatusBarLayout();
        initTitleLayout();
        initNetworkLayout();
    }

    private void getBrandGoodsRequest(int brandId, int sort, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getBrandGoodsUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("brandId", brandId);
        request.add("orderType", sort);
        request.add("pageIndex", pageIndex);
        // Code 1 is what onSucceed, onFailed and onNetWorkListener switch on to recognize this
        // request.
        doHttpRequest(1, request, false, false);
    }

    private void parseBrandGoodsResult(BaseEntity response) {
        // The untyped data is turned back into JSON text and parsed again to get typed goods.
        List<MajorFragment.MajorTosGoods> tosGoods = JSON.parseArray(JSON.toJSONString(response.data), MajorFragment.MajorTosGoods.class);
        // Page 1 replaces the list; later pages append to it.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(tosGoods);
        // A short page means the last page: e.g. page 2 bringing 7 items gives 17 < 20, so the
        // footer is added (17 > 4) and load-more is turned off. Page 1 with 3 items gives no
        // footer. Because the footer only appears once load-more is off, no page is appended after
        // it until a refresh clears the list.
        if (mList.size() < mIndex * 10) {
            if (mList.size() > 4) {
                mList.add(mFooterView);
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Only an empty first page can reach zero, since later pages never clear the list.
        if (mList.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
        } else {
            rl_empty.setVisibility(View.INVISIBLE);
        }
        Log.d("Logger", "parseGoodsBrandResult.mList: " + mList.size());
        Log.d("Logger", "parseGoodsBrandResult.mIndex: " + mIndex);
        if (srl_brand.isRefreshing()) {
            srl_brand.setRefreshing(false);
        }
    }

    /**
     * Only pages after the first are rolled back: this undoes the increment made in
     * onLoadMoreRequested and turns load-more off, so a failed page is not retried automatically.
     */
    private void endFailedLoadMore() {
        if (mIndex > 1) {
            mIndex--;
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    /**
     * Both tabs are unbolded before the tapped one is made bold.
     */
    private void resetTextView() {
        tv_all.setTypeface(Typeface.DEFAULT);
        tv_price.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before the request makes parseBrandGoodsResult clear the list when
        // the reply arrives.
        mIndex = 1;
        if (mBrandBean != null) {
            getBrandGoodsRequest(mBrandBean.getId(), mSortType, mIndex);
        }
        // The header images and name are hidden while offline, whatever the request returns.
        if (NetworkUtils.isConnected()) {
            iv_picture.setVisibility(View.VISIBLE);
            rl_avatar.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
        } else {
            iv_picture.setVisibility(View.INVISIBLE);
            rl_avatar.setVisibility(View.INVISIBLE);
            tv_name.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all:
                resetTextView();
                tv_all.setTypeface(Typeface.DEFAULT_BOLD);
                mSortType = 0;
                isPriceSort = true;
                // Resets the price arrow, matching isPriceSort being set back to true.
                TosUtils.setCompoundDrawableRight(mContext, tv_price, R.mipmap.brand_icon_default);
                srl_brand.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_price:
                resetTextView();
                tv_price.setTypeface(Typeface.DEFAULT_BOLD);
                // Example: starting from tv_all, the first tap gives order 2 with the up icon, the
                // second gives 1 with the down icon, the third gives 2 again.
                if (isPriceSort) {
                    mSortType = 2;
                    isPriceSort = false;
                    TosUtils.setCompoundDrawableRight(mContext, tv_price, R.mipmap.brand_icon_up);
                } else {
                    mSortType = 1;
                    isPriceSort = true;
                    TosUtils.setCompoundDrawableRight(mContext, tv_price, R.mipmap.brand_icon_down);
                }
                srl_brand.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_refresh:
                srl_brand.setRefreshing(true);
                onRefresh();
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        switch (what) {
            case 1:
                // Any reply to request 1, good or bad, hides the no-network overlay.
                rl_network.setVisibility(View.INVISIBLE);
                // The status is compared as a string; any other value stops the spinner, rolls
                // back a load-more page and shows the server's message.
                if ("200".equals(entity.status)) {
                    parseBrandGoodsResult(entity);
                } else {
                    srl_brand.setRefreshing(false);
                    endFailedLoadMore();
                    ToastUtils.showShortToast(entity.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                srl_brand.setRefreshing(false);
                rl_network.setVisibility(View.INVISIBLE);
                endFailedLoadMore();
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    @Override
    public boolean onNetWorkListener(int what) {
        switch (what) {
            case 1:
                // The overlay is shown and the app bar collapsed so the overlay sits below the
                // toolbar.
                rl_network.setVisibility(View.VISIBLE);
                abl_title.setExpanded(false);
                break;
        }
        return false;
    }
}
