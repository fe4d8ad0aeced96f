/*
 * Builds a scrolling goods page as a fragment. A two-span RecyclerView grid shows paged goods, and
 * its adapter carries one inflated header holding a banner, a paged category grid, activity
 * images, a call grid, current and upcoming timed-sale rows, trial, sale, scene and brand
 * sections. onCreateView binds the views, then onActivityCreated runs initializeView,
 * initializeData and initializeListener in that order; onStart, pull-to-refresh and becoming
 * visible again call onRefreshData. onRefreshData fires numbered HTTP requests, and each number
 * routes its response in onSucceed or onFailed to a parse method that refills that section's list
 * and notifies its adapter or hides the section. A scroll listener keeps an accumulated offset to
 * fade the search bar and slides a floating button in or out with two animators.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.BarUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GoodsSourceClassifyFragmentPagerAdapter;
import com.zenlabex.b2c.adapter.MajorAdapter;
import com.zenlabex.b2c.adapter.MajorBrandAdapter2;
import com.zenlabex.b2c.adapter.MajorCallAdapter;
import com.zenlabex.b2c.adapter.MajorKillAdapter;
import com.zenlabex.b2c.adapter.MajorTrialAdapter;
import com.zenlabex.b2c.adapter.SceneRecommendAdapter;
import com.zenlabex.b2c.app.utils.MainSaleCountDownTimer;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.model.entity.CooperationShareBean;
import com.zenlabex.b2c.mvp.model.entity.GoodsSourceClassifyBean;
import com.zenlabex.b2c.mvp.model.entity.MainBannerBean;
import com.zenlabex.b2c.mvp.model.entity.MajorBrandBean;
import com.zenlabex.b2c.mvp.model.entity.MajorCallBean;
import com.zenlabex.b2c.mvp.model.entity.SceneRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIntegralsActivity;
import com.zenlabex.b2c.mvp.ui.fragment.GoodsSourceClassifyFragment;
import com.zenlabex.b2c.mvp.ui.fragment.MajorFragment;
import com.zenlabex.b2c.mvp.ui.widget.MainBannerImageLoader;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.viewpagerindicator.LinePageIndicator;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick implementation serves the toolbar, the floating button and the header's section
 * titles, dispatching on the clicked view's id.
 */
public class GoodsSourceActivity extends WEFragment implements View.OnClickListener{


    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_shopping_cart)
    ImageView iv_shopping_cart;
    @BindView(R.id.tv_shopping_cart)
    TextView tv_shopping_cart;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.srl_goods)
    SmartRefreshLayout srl_goods;
    @BindView(R.id.iv_cooperation)
    ImageView iv_cooperation;

    /**
     * Inflated once in initializeView and added as the main adapter's header; every header section
     * looks up its views from it, so it must exist before initializeData runs.
     */
    private View mHeaderView;
    private Banner b_banner;
    private List<MainBannerBean> mBannerList;
    private ViewPager vp_classify;
    private LinePageIndicator lpi_classify;
    private List<Fragment> mFragmentList;
    private List<GoodsSourceClassifyBean> mClassifyList;
    private GoodsSourceClassifyFragmentPagerAdapter mFragmentAdapter;
    private ImageView iv_activity_free;
    private ImageView iv_activity_new;
    private LinearLayout ll_call;
    private RecyclerView rv_call;
    private List<MajorCallBean> mCallList;
    private MajorCallAdapter mCallAdapter;
    private LinearLayout ll_kill;
    private TextView tv_hint;
    private TextView tv_kill;
    private ImageView iv_kill;
    private TextView tv_clock;
    private RecyclerView rv_kill;
    private List<TosGoods> mKillList;
    private MajorKillAdapter mKillAdapter;
    private MainSaleCountDownTimer mKillTimer;
    private ImageView iv_preview;
    private RecyclerView rv_kill_preview;
    private List<TosGoods> mKillPreviewList;
    private MajorKillAdapter mKillPreviewAdapter;
    private LinearLayout ll_trial;
    private TextView tv_trial;
    private ImageView iv_trial;
    private RecyclerView rv_trial;
    private List<TosGoods> mTrialList;
    private MajorTrialAdapter mTrialAdapter;
    private LinearLayout ll_sale;
    private TextView tv_sale;
    private ImageView iv_sale;
    private RecyclerView rv_sale;
    private List<TosGoods> mSaleList;
    private MajorKillAdapter mSaleAdapter;
    private LinearLayout ll_scene;
    private TextView tv_scene;
    private RecyclerView rv_scene;
    private SceneRecommendAdapter mSceneAdapter;
    private List<SceneRecommendBean> mSceneList;
    private LinearLayout ll_brand;
    private RecyclerView rv_brand;
    private List<MajorBrandBean> mBrandList;
    private MajorBrandAdapter2 mBrandAdapter;
    private List<TosGoods> mMajorList;
    private MajorAdapter mMajorAdapter;
    /**
     * Sentinel row appended when the last page is short. Its item type is -1, the span lookup
     * finds it by identity and gives it the full row, and the goods click handler ignores it.
     */
    private TosGoods mFooterView;
    /**
     * Two-span grid for the goods list. The scroll listener also reads it to find the first
     * visible position.
     */
    private GridLayoutManager mMajorManager;
    private Context mContext;
    /**
     * 0 when current timed-sale goods exist and 1 when only upcoming ones do; passed to the
     * timed-sale page on click. It keeps its previous value when both lists come back empty.
     */
    private int mKillType;
    private String mTrialUrl;
    private String mSaleUrl;
    /**
     * Stays 0 until request 14 supplies ids, and a value of 0 suppresses the click report in
     * onClick.
     */
    private int mFreeId;
    private int mNewId;
    private ObjectAnimator mExitAnimator;
    private ObjectAnimator mEnterAnimator;
    /**
     * Records whether the enter animation was last played, so each animator starts only when the
     * state actually changes.
     */
    private boolean isCooperationShow;
    /**
     * Null until request 8 succeeds; while null, clicking the floating button opens nothing.
     */
    private CooperationShareBean mShareBean;
    /**
     * One-based page number for the goods list. It is reset to 1 on refresh, incremented before
     * each load-more and stepped back when that page fails.
     */
    private int mMajorIndex;
    /**
     * Vertical scroll distance summed from dy since the list was last at its top; it drives the
     * search bar's opacity.
     */
    private int mSearchHeight;
    /**
     * Scroll distance in pixels, 210 dp, over which the search bar goes from transparent to
     * opaque.
     */
    private int mBannerHeight;
    @Override
    protected void initData() {

    }

    /**
     * The layout is inflated and bound in onCreateView below, so this hook contributes no view.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.activity_goods_source, container, false);
        // Binds the @BindView fields, which all later setup in onActivityCreated depends on.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order is required. initializeView sets mContext and mHeaderView, which every init
        // method uses, and initializeListener registers on adapters and header views that
        // initializeData creates.
        initializeView();
        initializeData();
        initializeListener();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads every section. onStart comes after onActivityCreated, so the lists
        // and adapters already exist.
        onRefreshData();
    }

    /**
     * Pads the search bar's top by the status bar height so its content starts below the status
     * bar. It then ties the bar's look and the floating button to scrolling.
     */
    private void initSearchLayout() {
        mBannerHeight = SizeUtils.dp2px(210);
        int statusBarHeight = BarUtils.getStatusBarHeight(mContext);
        ll_search.setPadding(0, statusBarHeight, 0, 0);
        rv_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At the very top the sum is reset to 0, so drift from adding many dy values
                // cannot leave the bar partly opaque when the list is back at its start.
                if (!rv_goods.canScrollVertically(-1)) {
                    mSearchHeight = 0;
                } else {
                    mSearchHeight += dy;
                }
                // There are three bands. At or below 0 the bar is transparent with white icons; up
                // to mBannerHeight the alpha is proportional; beyond that it is opaque with black
                // icons.
                if (mSearchHeight <= 0) {
                    ll_search.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    iv_back.setImageResource(R.mipmap.icon_back_white);
                    iv_shopping_cart.setImageResource(R.mipmap.shopping_cart_white);
                } else if (mSearchHeight > 0 && mSearchHeight <= mBannerHeight) {
                    // Worked example: with mBannerHeight of 630 px and mSearchHeight of 315, scale
                    // is 0.5 and alpha is 127.5, which the int cast turns into 127.
                    float scale = (float) mSearchHeight / mBannerHeight;
                    float alpha = (255 * scale);
                    // Icons are not changed in this band, so they keep whichever set the last
                    // outer band applied.
                    ll_search.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    ll_search.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    iv_back.setImageResource(R.mipmap.icon_back_black);
                    iv_shopping_cart.setImageResource(R.mipmap.shopping_cart_black);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only once scrolling stops. While position 0, the header, is still the first
                // visible item the button slides out; past it the button slides in.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = mMajorManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        if (isCooperationShow) {
                            isCooperationShow = false;
                            mExitAnimator.start();
                        }
                    } else {
                        if (!isCooperationShow) {
                            isCooperationShow = true;
                            mEnterAnimator.start();
                        }
                    }
                }
            }
        });
    }

    private void initBannerData() {
        b_banner = (Banner) mHeaderView.findViewById(R.id.b_banner);
        // Starts empty; parseGoodsBannerResult fills it and hands it to the banner.
        mBannerList = new ArrayList<>();
        b_banner.setImageLoader(new MainBannerImageLoader());
        b_banner.setIndicatorGravity(7);
    }

    private void initClassifyData() {
        vp_classify = (ViewPager) mHeaderView.findViewById(R.id.vp_classify);
        lpi_classify = (LinePageIndicator) mHeaderView.findViewById(R.id.lpi_classify);
        mClassifyList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // The pager adapter receives the same mFragmentList instance that parseGoodsClassifyResult
        // later clears and refills.
        mFragmentAdapter = new GoodsSourceClassifyFragmentPagerAdapter(getChildFragmentManager(),mFragmentList);
        vp_classify.setAdapter(mFragmentAdapter);
        // The line indicator follows the pager, so its count tracks the number of category pages.
        lpi_classify.setViewPager(vp_classify);
    }

    private void initActivityData() {
        iv_activity_free = (ImageView) mHeaderView.findViewById(R.id.iv_activity_free);
        iv_activity_new = (ImageView) mHeaderView.findViewById(R.id.iv_activity_new);
    }


    private void initCallData() {
        ll_call = (LinearLayout) mHeaderView.findViewById(R.id.ll_call);
        rv_call = (RecyclerView) mHeaderView.findViewById(R.id.rv_call);
        mCallList = new ArrayList<>();
        mCallAdapter = new MajorCallAdapter(R.layout.item_major_call_subclass,mCallList);
        rv_call.setAdapter(mCallAdapter);
        rv_call.addItemDecoration(new TosGridSpacingItemDecoration(3,0,0,0,0));
        // Three-column grid. Nested scrolling is disabled here and in the other header lists so
        // that only the outer rv_goods scrolls vertically.
        rv_call.setLayoutManager(new GridLayoutManager(mContext,3));
        rv_call.setNestedScrollingEnabled(false);
    }

    /**
     * Two horizontal rows share one adapter class and item layout. rv_kill shows the current
     * timed-sale goods and rv_kill_preview the upcoming ones.
     */
    private void initKillData() {
        ll_kill = (LinearLayout) mHeaderView.findViewById(R.id.ll_kill);
        tv_hint = (TextView) mHeaderView.findViewById(R.id.tv_hint);
        tv_clock = (TextView) mHeaderView.findViewById(R.id.tv_clock);
        tv_kill = (TextView) mHeaderView.findViewById(R.id.tv_kill);
        iv_kill = (ImageView) mHeaderView.findViewById(R.id.iv_kill);
        rv_kill = (RecyclerView) mHeaderView.findViewById(R.id.rv_kill);
        iv_preview = (ImageView) mHeaderView.findViewById(R.id.iv_preview);
        rv_kill_preview = (RecyclerView) mHeaderView.findViewById(R.id.rv_kill_preview);
        mKillList = new ArrayList<>();
        mKillAdapter = new MajorKillAdapter(R.layout.item_major_kill_subclass,mKillList);
        rv_kill.setAdapter(mKillAdapter);
        rv_kill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_kill.setNestedScrollingEnabled(false);
        mKillPreviewList = new ArrayList<>();
        mKillPreviewAdapter = new MajorKillAdapter(R.layout.item_major_kill_subclass,mKillPreviewList);
        rv_kill_preview.setAdapter(mKillPreviewAdapter);
        rv_kill_preview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_kill_preview.setNestedScrollingEnabled(false);
    }

    private void initTrialData() {
        ll_trial = (LinearLayout) mHeaderView.findViewById(R.id.ll_trial);
        tv_trial = (TextView) mHeaderView.findViewById(R.id.tv_trial);
        iv_trial = (ImageView) mHeaderView.findViewById(R.id.iv_trial);
        rv_trial = (RecyclerView) mHeaderView.findViewById(R.id.rv_trial);
        // The path is built once from the user id and token at setup time. A login or logout
        // afterwards is not reflected until this setup runs again.
        mTrialUrl = "app_enjoyment.html?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        mTrialList = new ArrayList<>();
        mTrialAdapter = new MajorTrialAdapter(R.layout.item_major_trial_subclass, mTrialList);
        rv_trial.setAdapter(mTrialAdapter);
        rv_trial.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_trial.setNestedScrollingEnabled(false);
    }

    private void initSaleData() {
        ll_sale = (LinearLayout) mHeaderView.findViewById(R.id.ll_sale);
        tv_sale = (TextView) mHeaderView.findViewById(R.id.tv_sale);
        iv_sale = (ImageView) mHeaderView.findViewById(R.id.iv_sale);
        rv_sale = (RecyclerView) mHeaderView.findViewById(R.id.rv_sale);
        // Built the same way as mTrialUrl and fixed at setup time in the same way.
        mSaleUrl = "app_bargain_mart.html?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
        mSaleList = new ArrayList<>();
        mSaleAdapter = new MajorKillAdapter(R.layout.item_major_sale_subclass,mSaleList);
        rv_sale.setAdapter(mSaleAdapter);
        rv_sale.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_sale.setNestedScrollingEnabled(false);
    }

    private void initSceneData() {
        ll_scene = (LinearLayout) mHeaderView.findViewById(R.id.ll_scene);
        tv_scene = (TextView) mHeaderView.findViewById(R.id.tv_scene);
        rv_scene = (RecyclerView) mHeaderView.findViewById(R.id.rv_scene);
        mSceneList = new ArrayList<>();
        mSceneAdapter = new SceneRecommendAdapter(R.layout.item_scene_recommend,mSceneList);
        rv_scene.setAdapter(mSceneAdapter);
        // Vertical list; the scene section stacks its items.
        rv_scene.setLayoutManager(new LinearLayoutManager(mContext));
        rv_scene.setNestedScrollingEnabled(false);
    }

    private void initBrandData() {
        ll_brand = (LinearLayout) mHeaderView.findViewById(R.id.ll_brand);
        rv_brand = (RecyclerView) mHeaderView.findViewById(R.id.rv_brand);
        mBrandList = new ArrayList<>();
        mBrandAdapter = new MajorBrandAdapter2(R.layout.item_major_brand_subclass2,mBrandList);
        rv_brand.setAdapter(mBrandAdapter);
        // Five-column grid. parseMajorBrandResult appends a "more" entry after the real brands.
        rv_brand.setLayoutManager(new GridLayoutManager(mContext,5));
        rv_brand.setNestedScrollingEnabled(false);

    }

    private void initMajorData() {
        // Anonymous subclass that reports item type -1. The click handler uses that type to skip
        // the sentinel, and the span lookup compares it by reference.
        mFooterView = new TosGoods() {
            @Override
            public int getItemType() {
                return -1;
            }
        };
        mMajorList = new ArrayList<>();
        mMajorAdapter = new MajorAdapter(R.layout.item_major_subclass,mMajorList);
        // The whole header becomes the adapter's first position, so adapter positions are offset
        // from mMajorList indexes by getHeaderViewsCount.
        mMajorAdapter.addHeaderView(mHeaderView);
        // The page size of 10 matches the threshold parseMajorGoodsResult uses to decide that the
        // last page has arrived.
        mMajorAdapter.openLoadMore(10, true);
        rv_goods.setAdapter(mMajorAdapter);
        TosGridSpacingItemDecoration gridSpacingdecoration = new TosGridSpacingItemDecoration(2, UiUtils.dip2px(10), UiUtils.dip2px(10), UiUtils.dip2px(15), 1);
        rv_goods.addItemDecoration(gridSpacingdecoration);
        mMajorManager = new GridLayoutManager(mContext,2);
        // The header, anything past the last goods row such as the load-more view, and the footer
        // sentinel each take the full row; goods take one span, two per row.
        mMajorManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mMajorAdapter.isHeaderView(position)) {
                    return mMajorManager.getSpanCount();
                }
                // Example: with 1 header and 5 goods, lastPosition is 5. Position 6 gets span 2,
                // and position 3 maps to mMajorList.get(2).
                int lastPosition = mMajorList.size() + mMajorAdapter.getHeaderViewsCount() - 1 ;
                if (lastPosition < position) {
                    return mMajorManager.getSpanCount();
                } else {
                    // Subtracting the header count maps the adapter position to a list index.
                    TosGoods entity = mMajorList.get(position -  mMajorAdapter.getHeaderViewsCount());
                    if (entity == mFooterView) {
                        return mMajorManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            }
        });
        rv_goods.setLayoutManager(mMajorManager);
    }

    private void initCooperationData() {
        // The enter animator slides the button 60 dp left over 200 ms and the exit animator slides
        // it back. Only the scroll listener starts them.
        mEnterAnimator = ObjectAnimator.ofFloat(iv_cooperation, "translationX", SizeUtils.dp2px(0), SizeUtils.dp2px(-60));
        mEnterAnimator.setDuration(200);
        mExitAnimator = ObjectAnimator.ofFloat(iv_cooperation, "translationX", SizeUtils.dp2px(-60), SizeUtils.dp2px(0));
        mExitAnimator.setDuration(200);
    }

    private void initializeListener() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_shopping_cart.setOnClickListener(this);
        iv_activity_free.setOnClickListener(this);
        iv_activity_new.setOnClickListener(this);
        iv_cooperation.setOnClickListener(this);
        tv_scene.setOnClickListener(this);
        tv_kill.setOnClickListener(this);
        iv_kill.setOnClickListener(this);
        tv_trial.setOnClickListener(this);
        iv_trial.setOnClickListener(this);
        tv_sale.setOnClickListener(this);
        iv_sale.setOnClickListener(this);
        srl_goods.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        srl_goods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request. Both result paths for request 7
                // lower it again when the page fails, so the next pull asks for the same page.
                mMajorIndex = mMajorIndex + 1;
                getMajorGoodsRequest(mMajorIndex);
            }
        });
        mCallAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i(TAG, "mCallAdapter.onItemClick: " + i);
                // appType selects the destination. Types 23 to 25 send a logged-out user to the
                // login page first, 26 goes through Navigation.isLoginAndGoPage, and any other
                // value does nothing.
                int appType = mCallList.get(i).getAppType();
                switch (appType) {
                    case 26:
                        Navigation.isLoginAndGoPage(mContext, MyIntegralsActivity.class);
                        break;
                    case 23://  呼叫中心
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goAnyCallPage(mContext);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case 24: // 燃气
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goAnyCallFuelPage(mContext);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case 25: // 促销
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goAnyCallSalePage(mContext);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                }
            }
        });
        mKillAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i(TAG, "mKillAdapter.onItemClick: " + i);
                Navigation.goGoodsDetailPage(mContext,mKillList.get(i).getId());
            }
        });
        mKillPreviewAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i(TAG, "mKillPreviewAdapter.onItemClick: " + i);
                Navigation.goGoodsDetailPage(mContext,mKillPreviewList.get(i).getId());
            }
        });
        mTrialAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i(TAG, "mTrialAdapter.onItemClick: " + i);
                Navigation.goGoodsDetailPage(mContext,mTrialList.get(i).getId());
                TosEvent.setTosEventClick("event_click_225");
            }
        });
        mSaleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i(TAG, "mSaleAdapter.onItemClick: " + i);
                Navigation.goGoodsDetailPage(mContext,mSaleList.get(i).getId());
            }
        });
        mSceneAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i(TAG, "mSceneAdapter.onItemClick: " + i);
                Navigation.goSceneRecommendDetail(mContext,mSceneList.get(i).getId());
                TosEvent.setTosEventClick("event_click_226");
            }
        });
        mBrandAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i(TAG, "mBrandAdapter.onItemClick: " + i);
                MajorBrandBean bean = mBrandList.get(i);
                // Type 1 is a real brand and opens that brand's goods. The appended "more" entry
                // has type 0 and opens the full brand list.
                if (bean.getItemType() == 1) {
                    Navigation.goBrandGoodsPage(mContext,bean);
                } else {
                    Navigation.goGoodsBrandList(mContext);
                }
            }
        });
        mMajorAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i(TAG, "mMajorAdapter.onItemClick: " + i);
                TosGoods bean = mMajorList.get(i);
                // The footer sentinel reports type -1, so clicks on it are ignored.
                if (bean.getItemType() == -1) {
                    return;
                }
                Navigation.goGoodsDetailPage(mContext,mMajorList.get(i).getId());
                TosEvent.setTosEventClick("event_click_228");
            }
        });
    }

    /**
     * Each init method sets up one header section from mHeaderView. initMajorData then attaches
     * the finished header to the main adapter.
     */
    private void initializeData() {
        initBannerData();
        initClassifyData();
        initActivityData();
        initCallData();
        initKillData();
        initTrialData();
        initSaleData();
        initSceneData();
        initBrandData();
        initMajorData();
        initCooperationData();
    }

    private void initializeView() {
        mContext = getContext();
        // rl_root is passed only so the header gets layout params; the view is not attached here
        // and becomes the adapter header instead.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_source_head, rl_root, false);
        // initSearchLayout needs mContext for the status bar height, so it runs after mContext is
        // set.
        initSearchLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search://搜索
                Navigation.goSearchGoodsPage(mContext);
                TosEvent.setTosEventClick("event_click_221");
                break;
            case R.id.iv_shopping_cart://购物车
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goShoppingCartPage(mContext);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                TosEvent.setTosEventClick("event_click_222");
                break;
            case R.id.iv_activity_free://免费好礼
                // The opened page gets the user id and token as query parameters. A separate share
                // address without them is passed alongside.
                String free = "https://shop-api.example/tos-server/app_free_matter.html?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
                Navigation.goWebViewPage(mContext, 5, true, free, "免费好礼", "众多物料限时免费领，每人只限1件，先领先得！", "https://shop-api.example/tos-server/app_free_matter.html?appJudge=0", "drawable://2131558606");
                // The click is reported only after request 14 has supplied a non-zero id.
                if (mFreeId != 0) {
                    postActionListenerRequest("免费好礼", mFreeId);
                }
                TosEvent.setTosEventClick("event_click_223");
                break;
            case R.id.iv_activity_new://新人专享
                String newer = "https://shop-api.example/tos-server/app_newcomer_benefits.html?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
                Navigation.goWebViewPage(mContext, 5, true, newer, "新人专享", "316送你新人专享服务币啦，新人专享商品低价购！", "https://shop-api.example/tos-server/app_newcomer_benefits.html?appJudge=0", "drawable://2131558606");
                if (mNewId != 0) {
                    postActionListenerRequest("新人专享", mNewId);
                }
                TosEvent.setTosEventClick("event_click_224");
                break;
            case R.id.iv_cooperation://商务合作
                // Without a share bean nothing opens, but the click event is still recorded.
                if (mShareBean != null) {
                    String newString = "https://shop-api.example/tos-server/" + mShareBean.getUrl() + "?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
                    String shareUrl = "https://shop-api.example/tos-server/" + mShareBean.getUrl();
                    Navigation.goWebViewPage(mContext, 5, true, newString, mShareBean.getTitle(), mShareBean.getContents(), shareUrl, mShareBean.getImg());
                }
                TosEvent.setTosEventClick("event_click_227");
                break;
            case R.id.tv_scene://情景推荐
                Navigation.goSceneRecommendPage(mContext, 0);
                break;
            case R.id.tv_kill://限时秒杀
            case R.id.iv_kill://限时秒杀
                // Passes mKillType, 0 or 1, as last set by parseGoodsKillResult.
                Navigation.goGoodsKillPage(mContext, mKillType);
                break;
            case R.id.tv_trial://本地生活
            case R.id.iv_trial://本地生活
                // mTrialUrl holds a relative path with user parameters, set in initTrialData, and
                // is prefixed with the server base here.
                Navigation.goWebViewPageWithID(mContext, "https://shop-api.example/tos-server/" + mTrialUrl, false, 4, "本地生活");
                break;
            case R.id.tv_sale://精选特价
            case R.id.iv_sale://精选特价
                Navigation.goWebViewPageWithID(mContext, "https://shop-api.example/tos-server/" + mSaleUrl, false, 4, "精选特价");
                break;
        }
    }

    /**
     * Resets to page 1, then fires the section requests. They complete in any order, and each
     * response touches only its own section.
     */
    private void onRefreshData() {
        mMajorIndex = 1;
        getGoodsBannerRequest();
        getGoodsClassifyRequest();
        getGoodsKillRequest();
        getMajorTrialRequest();
        getSceneRecommendRequest();
        getMajorGoodsRequest(mMajorIndex);
        getCooperationShareRequest();
        getCartGoodsNumberRequest();
        getKillImageRequest(10);
        getTrialImageRequest(5);
        getSaleImageRequest(7);
        getGoodsSaleRequest();
        getGoodsActivityRequest();
        getCallImageRequest(14);
    }

    @Override
    public void onSucceed(int what, Response response, final BaseEntity baseEntity) {
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseGoodsBannerResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseGoodsClassifyResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseGoodsKillResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(baseEntity.status)) {
                parseMajorTrialResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 5) {
            if ("200".equals(baseEntity.status)) {
                parseSceneRecommendResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 6) {
            if ("200".equals(baseEntity.status)) {
                parseMajorBrandResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 7) {
            // Both indicators are finished because the same code serves a pull-to-refresh and a
            // load-more.
            srl_goods.finishRefresh();
            srl_goods.finishLoadMore(550);
            if ("200".equals(baseEntity.status)) {
                // Parsing waits the same 550 ms as finishLoadMore, so new rows are added once the
                // load-more indicator's delay has passed. baseEntity is final so the Runnable can
                // read it.
                rl_root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parseMajorGoodsResult(baseEntity);
                    }
                }, 550);
            } else {
                // A rejected load-more page is stepped back. Page 1 is never lowered.
                if (mMajorIndex > 1) mMajorIndex--;
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 8) {
            if ("200".equals(baseEntity.status)) {
                parseCooperationShareResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 9) {
            if ("200".equals(baseEntity.status)) {
                parseCartGoodsNumberResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 10) {
            if ("200".equals(baseEntity.status)) {
                parseKillImageResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 11) {
            if ("200".equals(baseEntity.status)) {
                parseTrialImageResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 12) {
            if ("200".equals(baseEntity.status)) {
                parseSaleImageResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 13) {
            if ("200".equals(baseEntity.status)) {
                parseGoodsSaleResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 14) {
            if ("200".equals(baseEntity.status)) {
                parseGoodsActivityResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 15) {

        } else if (what == 16) {
            if ("200".equals(baseEntity.status)) {
                parseCallImageResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    /**
     * Failures are only logged. Request 7 must still end refresh and load-more, or the indicators
     * would keep spinning, and step a load-more page back.
     */
    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 5) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 6) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 7) {
            srl_goods.finishRefresh();
            srl_goods.finishLoadMore(550);
            if (mMajorIndex > 1) mMajorIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 8) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 9) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 10) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 11) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 12) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 13) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 14) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 15) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 16) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment again reloads everything, as onStart does.
        if (!hidden) {//不隐藏时执行操作
            onRefreshData();
        }
    }

    private void getGoodsBannerRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getGoodsBannerUrl(), RequestMethod.GET, BaseEntity.class);
        // The code 1 routes the response to parseGoodsBannerResult.
        doHttpRequest(1, request, false, false);
    }

    private void parseGoodsBannerResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        // The data is serialized back to JSON text and parsed into typed beans; the other parse
        // methods use the same round trip.
        List<MainBannerBean> bannerList = JSON.parseArray(resultData, MainBannerBean.class);
        mBannerList.clear();
        mBannerList.addAll(bannerList);
        Log.d(TAG, "parseGoodsBannerResult.mBannerList: " + mBannerList.size());
        b_banner.setImages(mBannerList);
        // The listener is replaced on each parse and reads mBannerList when clicked, so it always
        // uses the latest banners.
        b_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                switch (mBannerList.get(position).getAppType()) {
                    // Type 5 treats typeParams as a numeric goods id, and parseInt throws if it is
                    // not numeric. Type 4 opens typeParams as a web page. Other types do nothing.
                    case 5:
                        Navigation.goGoodsDetailPage(mContext, Integer.parseInt(mBannerList.get(position).getTypeParams()));
                        break;
                    case 4:
                        Navigation.goWebViewPageWithID(mContext, mBannerList.get(position).getTypeParams(), true, 4, mBannerList.get(position).getTitle());
                        break;
                }
            }
        });
        // Restarts the banner with the new image list.
        b_banner.start();
    }

    private void getGoodsClassifyRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getGoodsClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(2, request, false, false);
    }

    private void parseGoodsClassifyResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        mClassifyList.clear();
        mFragmentList.clear();
        mClassifyList.addAll(JSON.parseArray(resultData, GoodsSourceClassifyBean.class));
        // Categories are shown 8 per page, rounded up. Example: 19 items give 19 / 8 = 2 plus 1
        // for the remainder, 3 pages covering [0,8), [8,16) and [16,19). With no items there are
        // no pages.
        int count = mClassifyList.size() / 8;
        if (mClassifyList.size() % 8!= 0) {
            count += 1;
        }
        for (int i = 0; i < count; i++) {
            int startIndex = i * 8;
            int endIndex = (i + 1) * 8;
            if (endIndex > mClassifyList.size()) {
                endIndex = mClassifyList.size();
            }
            List<GoodsSourceClassifyBean> dataList = mClassifyList.subList(startIndex,endIndex);
            Bundle data = new Bundle();
            GoodsSourceClassifyFragment fragment = new GoodsSourceClassifyFragment();
            // subList is a view over mClassifyList, which the next refresh clears. Copying it
            // gives each fragment its own list that survives that clear.
            ArrayList<GoodsSourceClassifyBean> parcelableDataList = new ArrayList<>(dataList);
            data.putParcelableArrayList("mClassifyList", parcelableDataList);
            fragment.setArguments(data);
            mFragmentList.add(fragment);
        }
        // The adapter gets the same list again and both adapter and indicator are notified, so the
        // page count and indicator match the new data.
        mFragmentAdapter.setFragmentList(mFragmentList);
        mFragmentAdapter.notifyDataSetChanged();
        lpi_classify.notifyDataSetChanged();
        Log.d(TAG, "parseGoodsClassifyResult.mClassifyList: " + mClassifyList.size());
    }

    private void getGoodsKillRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getGoodsKillUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(3, request, false, false);
    }

    /**
     * The data object carries goods (current), nextGoods (upcoming), end, nextStart and current
     * times. The section shows when either list has items, and the preview image only when both
     * do.
     */
    private void parseGoodsKillResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONObject result = JSON.parseObject(resultData);
        JSONArray goods = result.getJSONArray("goods");
        JSONArray nextGoods = result.getJSONArray("nextGoods");
        mKillList.clear();
        mKillPreviewList.clear();
        if ((goods != null && goods.size() > 0) || (nextGoods != null && nextGoods.size() > 0)) {
            ll_kill.setVisibility(View.VISIBLE);
        } else {
            ll_kill.setVisibility(View.GONE);
        }
        if (goods != null && goods.size() > 0 && nextGoods != null && nextGoods.size() > 0) {
            iv_preview.setVisibility(View.VISIBLE);
        } else {
            iv_preview.setVisibility(View.GONE);
        }
        if (goods != null && goods.size() > 0) {
            mKillList.addAll(JSON.parseArray(JSON.toJSONString(goods),TosGoods.class));
            mKillAdapter.notifyDataSetChanged();
        } else {
            // Notified in both branches because the list was cleared above, so stale rows
            // disappear even when nothing arrives.
            mKillAdapter.notifyDataSetChanged();
        }
        if (nextGoods != null && nextGoods.size() > 0) {
            mKillPreviewList.addAll(JSON.parseArray(JSON.toJSONString(nextGoods),TosGoods.class));
            mKillPreviewAdapter.notifyDataSetChanged();
        } else {
            mKillPreviewAdapter.notifyDataSetChanged();
        }
        // When both lists are empty neither branch runs, and mKillType keeps its earlier value.
        if (goods != null && goods.size() > 0) {
            mKillType = 0;
        } else if (nextGoods != null && nextGoods.size() > 0) {
            mKillType = 1;
        }
        // The countdown runs against the server's current time rather than the device clock.
        // Example: end 12:00:00 and current 11:58:30 give 90000 ms, ticking every 1000 ms into
        // tv_clock.
        if (goods != null && goods.size() > 0) { //秒杀
            String endTime = result.getString("end");
            String currentTime = result.getString("current");
            long endTimes = TimeUtils.string2Millis(endTime);
            long currentMillis = TimeUtils.string2Millis(currentTime);
            tv_hint.setText("距结束");
            // Any earlier timer is cancelled first so that only one timer writes to tv_clock.
            if (mKillTimer != null) {
                mKillTimer.cancel();
                mKillTimer = null;
            }
            // If the end is not after the current time, no timer starts and tv_clock keeps
            // whatever text it had.
            if (endTimes > currentMillis) {
                mKillTimer = new MainSaleCountDownTimer(endTimes - currentMillis, 1000, tv_clock);
                mKillTimer.start();
            }
        } else if (nextGoods != null && nextGoods.size() > 0) { //预热
            String endTime = result.getString("nextStart");
            String currentTime = result.getString("current");
            long endTimes = TimeUtils.string2Millis(endTime);
            long currentMillis = TimeUtils.string2Millis(currentTime);
            tv_hint.setText("距开始");
            if (mKillTimer != null) {
                mKillTimer.cancel();
                mKillTimer = null;
            }
            if (endTimes > currentMillis) {
                mKillTimer = new MainSaleCountDownTimer(endTimes - currentMillis, 1000, tv_clock);
                mKillTimer.start();
            }
        }
        Log.d(TAG, "parseGoodsKillResult.mKillList: " + mKillList.size());
        Log.d(TAG, "parseGoodsKillResult.mKillPreviewList: " + mKillPreviewList.size());

    }

    private void getMajorTrialRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMajorTrialUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(4, request, false, false);
    }

    /**
     * An empty or missing array hides the section. The adapter is notified only when there are
     * rows, since the hidden section shows nothing.
     */
    private void parseMajorTrialResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONArray result = JSON.parseArray(resultData);
        mTrialList.clear();
        if (result != null && result.size() > 0) {
            ll_trial.setVisibility(View.VISIBLE);
            mTrialList.addAll(JSON.parseArray(JSON.toJSONString(result),TosGoods.class));
            mTrialAdapter.notifyDataSetChanged();
        } else {
            ll_trial.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseMajorTrialResult.mTrialList: " + mTrialList.size());
    }

    private void getSceneRecommendRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getSceneRecommendUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(5, request, false, false);
    }

    private void parseSceneRecommendResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONArray result = JSON.parseArray(resultData);
        mSceneList.clear();
        if (result != null && result.size() > 0) {
            ll_scene.setVisibility(View.VISIBLE);
            mSceneList.addAll(JSON.parseArray(JSON.toJSONString(result),SceneRecommendBean.class));
            mSceneAdapter.notifyDataSetChanged();
        } else {
            ll_scene.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseSceneRecommendResult.mSceneList: " + mSceneList.size());
    }

    private void getMajorBrandRequest() {
        // Sends type 1 as a query parameter; the response arrives as code 6.
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMajorBrandUrl2(), RequestMethod.GET, BaseEntity.class);
        request.add("type", 1);
        doHttpRequest(6, request, false, false);
    }

    private void parseMajorBrandResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONArray result = JSON.parseArray(resultData);
        mBrandList.clear();
        if (result != null && result.size() > 0) {
            ll_brand.setVisibility(View.VISIBLE);
            mBrandList.addAll(JSON.parseArray(JSON.toJSONString(result),MajorBrandBean.class));
            // A trailing entry of item type 0 is added after the real brands. Example: 9 brands
            // plus this entry fill two rows of the 5-column grid.
            MajorBrandBean more = new MajorBrandBean();
            more.setItemType(0);
            mBrandList.add(more);
            mBrandAdapter.notifyDataSetChanged();
        } else {
            ll_brand.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseMajorBrandResult.mBrandList: " + mBrandList.size());
    }

    private void getMajorGoodsRequest(int index) {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMainGoodsUrl(), RequestMethod.GET, BaseEntity.class);
        // pageIndex is one-based, matching mMajorIndex.
        request.add("pageIndex", index);
        doHttpRequest(7, request, false, false);
    }

    private void parseMajorGoodsResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        // Parsed as MajorFragment.MajorTosGoods and added to the TosGoods list, so that type is a
        // TosGoods subtype.
        List<MajorFragment.MajorTosGoods> result = JSON.parseArray(resultData, MajorFragment.MajorTosGoods.class);
        // Page 1 replaces the list, and later pages append to it.
        if (mMajorIndex == 1) {
            mMajorList.clear();
        }
        mMajorList.addAll(result);
        // A page shorter than 10 marks the end: the footer sentinel is added and load-more is
        // turned off. Example: 23 goods arrive as pages of 10, 10 and 3, and the third page adds
        // the footer. With exactly 20, the third request returns 0 items and adds it then.
        if (result.size() < 10) {
            mMajorList.add(mFooterView);
            srl_goods.setEnableLoadMore(false);
            mMajorAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            srl_goods.setEnableLoadMore(true);
            mMajorAdapter.notifyDataChangedAfterLoadMore(true);
        }
        Log.d(TAG, "parseMajorGoodsResult.mMajorList: " + mMajorList.size());
    }

    private void getCooperationShareRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCooperationShareUrl(),RequestMethod.GET,BaseEntity.class);
        doHttpRequest(8,request,false,false);
    }

    private void parseCooperationShareResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        // Replaces the share bean on every successful response.
        mShareBean = JSON.parseObject(resultData,CooperationShareBean.class);
    }

    private void getCartGoodsNumberRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCartGoodsNumberUrl(),RequestMethod.GET,BaseEntity.class);
        doHttpRequest(9,request,false,false);
    }

    private void parseCartGoodsNumberResult(BaseEntity baseEntity) {
        // The data must be a plain number, and parseInt throws otherwise. A count of 0 hides the
        // badge with INVISIBLE, which keeps its layout space.
        int goodsNumber = Integer.parseInt(baseEntity.data.toString());
        if (goodsNumber == 0) {
            tv_shopping_cart.setVisibility(View.INVISIBLE);
        } else {
            tv_shopping_cart.setVisibility(View.VISIBLE);
            tv_shopping_cart.setText(String.valueOf(goodsNumber));
        }
    }

    private void getKillImageRequest(int position) {
        // The three image queries share one endpoint and differ only in the position parameter and
        // the what code, which routes each response to its own ImageView.
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryImageUrl(),RequestMethod.GET,BaseEntity.class);
        request.add("position",position);
        doHttpRequest(10,request,false,false);
    }

    private void parseKillImageResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONObject result = JSON.parseObject(resultData);
        if (result != null) {
            String imageUrl = result.getString("image");
            // Glide is given the application context, so the load is tied to the application's
            // lifecycle rather than this fragment's.
            Glide.with(WEApplication.getContext()).load(imageUrl).asBitmap().into(iv_kill);
        }
    }

    private void getTrialImageRequest(int position) {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryImageUrl(),RequestMethod.GET,BaseEntity.class);
        request.add("position",position);
        doHttpRequest(11,request,false,false);
    }

    private void parseTrialImageResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONObject result = JSON.parseObject(resultData);
        if (result != null) {
            String imageUrl = result.getString("image");
            Glide.with(WEApplication.getContext()).load(imageUrl).asBitmap().into(iv_trial);
        }
    }

    private void getSaleImageRequest(int position) {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryImageUrl(),RequestMethod.GET,BaseEntity.class);
        request.add("position",position);
        doHttpRequest(12,request,false,false);
    }

    private void parseSaleImageResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONObject result = JSON.parseObject(resultData);
        if (result != null) {
            String imageUrl = result.getString("image");
            Glide.with(WEApplication.getContext()).load(imageUrl).asBitmap().into(iv_sale);
        }
    }

    private void getGoodsSaleRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getGoodsSaleUrl(),RequestMethod.GET,BaseEntity.class);
        doHttpRequest(13,request,false,false);
    }

    private void parseGoodsSaleResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONArray result = JSON.parseArray(resultData);
        mSaleList.clear();
        if (result != null && result.size() > 0) {
            ll_sale.setVisibility(View.VISIBLE);
            mSaleList.addAll(JSON.parseArray(JSON.toJSONString(result),TosGoods.class));
            mSaleAdapter.notifyDataSetChanged();
        } else {
            ll_sale.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseGoodsSaleResult.mSaleList: " + mSaleList.size());
    }

    private void getGoodsActivityRequest() {
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getGoodsSourceActivityUrl(),RequestMethod.GET,BaseEntity.class);
        doHttpRequest(14,request,false,false);
    }

    private void parseGoodsActivityResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONObject result = JSON.parseObject(resultData);
        if (result != null) {
            // getIntValue yields 0 when a key is absent, which keeps the matching click report
            // switched off.
            mFreeId = result.getIntValue("freeGoodsId");
            mNewId = result.getIntValue("peoopleGiftNewId");
            String freeUrl = result.getString("freeGoods");
            String newUrl = result.getString("peoopleGiftNew");
            Glide.with(WEApplication.getContext()).load(freeUrl).asBitmap().into(iv_activity_free);
            Glide.with(WEApplication.getContext()).load(newUrl).asBitmap().into(iv_activity_new);
        }
    }

    private void postActionListenerRequest(String label,int tableId) {
        // POST that records a click on an activity image with its label and id. Its code 15
        // response is not inspected, and a failure is only logged.
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postActionListener(),RequestMethod.POST,BaseEntity.class);
        request.add("label",label);
        request.add("action","Click");
        request.add("tableId",tableId);
        request.add("tableName","tos_buy_limit");
        request.add("userId", TosUserInfo.getInstance().getId());
        doHttpRequest(15,request,false,false);
    }


    private void getCallImageRequest(int position) {
        // The call grid uses its own image-list endpoint, and its response arrives as code 16.
        Request<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getQueryImageListForBlueCatUrl(),RequestMethod.GET,BaseEntity.class);
        request.add("position",position);
        doHttpRequest(16,request,false,false);
    }

    private void parseCallImageResult(BaseEntity baseEntity) {
        String resultData = JSON.toJSONString(baseEntity.data);
        JSONArray result = JSON.parseArray(resultData);
        // Refills the three-column call grid. An empty or missing array hides the call section.
        mCallList.clear();
        if (result != null && result.size() > 0) {
            ll_call.setVisibility(View.VISIBLE);
            mCallList.addAll(JSON.parseArray(JSON.toJSONString(result),MajorCallBean.class));
            mCallAdapter.notifyDataSetChanged();
        } else {
            ll_call.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseCallImageResult.mCallList: " + mCallList.size());
    }
}
