/*
 * Drives a scrolling home screen: a two-column goods grid whose adapter carries one large inflated
 * header holding many sections (banner, notices, service orders, shortcut icons, flash sale,
 * recommendations, forum, counters) plus two pop-up dialogs. Setup runs in a fixed order from
 * onActivityCreated: initializeView creates the context and header, initializeData looks up every
 * header view and wires each list to its adapter, then initializeListener attaches click, scroll,
 * refresh and load-more handlers to those objects. onRefreshData fires one GET request per
 * section, each tagged with an integer code; onSucceed switches on that code, and each parse
 * method replaces its section's list in place, notifies the adapter and shows or hides the
 * section. Shared state includes the page counter mMajorIndex, rolled back on failure, and one
 * countdown timer field that two sections overwrite.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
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
import com.blankj.utilcode.utils.EncodeUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.SpannableStringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CollegeRecommendAdapter;
import com.zenlabex.b2c.adapter.ForumClassifyAdapter;
import com.zenlabex.b2c.adapter.MajorAdapter;
import com.zenlabex.b2c.adapter.MajorBrandAdapter;
import com.zenlabex.b2c.adapter.MajorCallAdapter;
import com.zenlabex.b2c.adapter.MajorKillAdapter;
import com.zenlabex.b2c.adapter.MajorLiveAdapter;
import com.zenlabex.b2c.adapter.MajorNoticeAdapter;
import com.zenlabex.b2c.adapter.MajorOrderAdapter;
import com.zenlabex.b2c.adapter.MajorServiceAdapter;
import com.zenlabex.b2c.adapter.MajorTrialAdapter;
import com.zenlabex.b2c.adapter.NewsDynamicAdapter;
import com.zenlabex.b2c.adapter.SceneRecommendAdapter;
import com.zenlabex.b2c.app.utils.MainSaleCountDownTimer;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.model.entity.BillDataBean;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.CooperationDataBean;
import com.zenlabex.b2c.mvp.model.entity.ForumClassifyBean;
import com.zenlabex.b2c.mvp.model.entity.GoodsActivityBean;
import com.zenlabex.b2c.mvp.model.entity.HomeOrderBean;
import com.zenlabex.b2c.mvp.model.entity.MainBannerBean;
import com.zenlabex.b2c.mvp.model.entity.MainLiveBean;
import com.zenlabex.b2c.mvp.model.entity.MajorBrandBean;
import com.zenlabex.b2c.mvp.model.entity.MajorCallBean;
import com.zenlabex.b2c.mvp.model.entity.MajorServiceBean;
import com.zenlabex.b2c.mvp.model.entity.NewsDynamicBean;
import com.zenlabex.b2c.mvp.model.entity.PlatformNoticeBean;
import com.zenlabex.b2c.mvp.model.entity.SceneRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.home.HomeBanner;
import com.zenlabex.b2c.mvp.ui.activity.home.SearchActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIntegralsActivity;
import com.zenlabex.b2c.mvp.ui.widget.MainBannerImageLoader;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every plain click itself through onClick, switching on the view id, so each clickable
 * view registered in initializeListener needs a matching case there or its tap does nothing.
 */
public class MajorFragment extends WEFragment implements View.OnClickListener {

    /**
     * One tag shared by every Log call in this class, so all section counts and click positions
     * can be filtered together.
     */
    private static final String TAG = "Logger";

    /**
     * Static and public, so it is readable without an instance. It is set to "316" from the
     * service shortcut or to "HP" from the quick shortcut and banner type 21, each time just
     * before opening the repair order main page.
     */
    public static String mHallType = "316";
    /**
     * Lets the boot dialog show only for the first successful boot-dialog response in this
     * fragment instance. Nothing resets it, so later refreshes update mBootBean but never show the
     * dialog again.
     */
    private boolean isFirstBoot = true;

    /**
     * ButterKnife fills these from fragment_major in onCreateView. They are usable only after that
     * bind call.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rl_network)
    RelativeLayout rl_network;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.srl_major)
    SmartRefreshLayout srl_major;
    @BindView(R.id.rv_major)
    RecyclerView rv_major;
    /**
     * Scroll-to-top button. The rv_major scroll listener shows or hides it, and its click
     * smooth-scrolls the grid back to position 0.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Banner inside the header view. It is looked up in initBannerData and receives images only
     * after a banner response arrives.
     */
    private Banner b_banner;
    /**
     * Header-section views are found through mHeaderView.findViewById in the init methods, so they
     * stay null until initializeData has run. iv_close, iv_banner, iv_gift_get and iv_gift_close
     * come from the two dialog layouts instead.
     */
    private RelativeLayout rl_notice, rl_major_notice, rl_cooperation_new, rl_cooperation_total, rl_goods_kill, rl_goods_sale_1, rl_goods_trial_1, rl_goods_sale_2, rl_goods_trial_2;
    private ImageView iv_major_notice, iv_notice_close, iv_activity, iv_preview, iv_close, iv_cooperation_invite, iv_banner, iv_gift_get, iv_gift_close, iv_goods_kill, iv_goods_sale_1, iv_goods_trial_1, iv_goods_sale_2, iv_goods_trial_2, iv_picture;
    private TextView tv_service, tv_quick, tv_goods, tv_monk, tv_train, tv_used, tv_news_more, tv_quality_more, tv_college_more, tv_forum_more, tv_live, tv_clock, tv_bill_order_new,
            tv_bill_order_total, tv_bill_factory_new, tv_bill_factory_total, tv_cooperation_new, tv_cooperation_total, tv_goods_time, tv_goods_hint, tv_work_server, tv_work_order, tv_work_factory;
    private LinearLayout ll_activity, ll_service, ll_call, ll_order, ll_live, ll_bill, ll_bill_order, ll_bill_factory, ll_quality, ll_college, ll_cooperation, ll_news, ll_trial,
            ll_brand, ll_kill, ll_goods_1, ll_goods_2, ll_picture, ll_forum;
    private RecyclerView rv_service, rv_call, rv_live, rv_kill, rv_kill_preview, rv_trial, rv_brand, rv_quality, rv_college, rv_news, rv_forum;
    private AdapterViewFlipper avf_order, vf_major_notice;

    /**
     * Sentinel item whose type is -1. It is appended to mMajorList when a goods page comes back
     * short, compared by identity in the span lookup and skipped by the item click handler.
     */
    private TosGoods mFooterView;
    private List<MainBannerBean> mBannerList;
    /**
     * Set only by parseMajorActivityResult. The iv_activity click reads its appType and typeParams
     * at click time.
     */
    private MainBannerBean mActivityBean;
    /**
     * One timer field that parseMajorKillResult and parseGoodsActivityResult both write. Whichever
     * runs later cancels the other's countdown before starting its own, so only one of tv_clock
     * and tv_goods_time ticks at a time.
     */
    private MainSaleCountDownTimer mKillTimer;
    private List<PlatformNoticeBean> mNoticeList;
    private List<MajorServiceBean> mServiceList;
    private List<MajorCallBean> mCallList;
    private List<HomeOrderBean> mOrderList;
    private List<MainLiveBean> mLiveList;
    /**
     * mMajorList backs the main grid and may end with mFooterView. The kill, preview and trial
     * lists each back their own horizontal list in the header.
     */
    private List<TosGoods> mKillList, mKillPreviewList, mTrialList, mMajorList;
    private List<MajorBrandBean> mBrandList;
    private BillDataBean mBillBean;
    private CooperationDataBean mCooperationBean;
    private List<SceneRecommendBean> mQualityList;
    private List<CollegeRecommendBean> mCollegeList;
    private List<NewsDynamicBean> mNewsList;
    /**
     * mKillType is 0 or 1, taken from the goods-activity response and passed to the flash-sale
     * page; it stays 0 until a response sets it. mMajorIndex is the 1-based page number of the
     * main goods list.
     */
    private int mKillType, mMajorIndex;
    /**
     * Bean behind the boot dialog. Its appType and typeParams decide where an iv_banner tap goes.
     */
    private HomeBanner mBootBean;
    /**
     * Kept as a field because both the span-size lookup and the scroll listener query it after
     * initMajorData.
     */
    private GridLayoutManager mMajorManager;
    /**
     * Relative page paths with uid and token attached. They are built once in initGoodsData, so
     * they carry whatever user id and token TosUserInfo held at that moment.
     */
    private String mSaleUrl, mTrialUrl;
    private GoodsActivityBean mGoodsBean;
    private List<ForumClassifyBean> mForumList;

    /**
     * Each adapter wraps the matching list field. Parse methods clear and refill that same list
     * object rather than replacing it, so the adapter keeps seeing current data after a notify
     * call.
     */
    private MajorNoticeAdapter mNoticeAdapter;
    private MajorServiceAdapter mServiceAdapter;
    private MajorCallAdapter mCallAdapter;
    private MajorOrderAdapter mOrderAdapter;
    private MajorLiveAdapter mLiveAdapter;
    private MajorKillAdapter mKillAdapter, mKillPreviewAdapter;
    private MajorTrialAdapter mTrialAdapter;
    private MajorBrandAdapter mBrandAdapter;
    private MajorAdapter mMajorAdapter;
    private SceneRecommendAdapter mQualityAdapter;
    private CollegeRecommendAdapter mCollegeAdapter;
    private NewsDynamicAdapter mNewsAdapter;
    private ForumClassifyAdapter mForumAdapter;

    /**
     * Inflated once in initializeView and added as the only header of mMajorAdapter, so it scrolls
     * as position 0 of rv_major.
     */
    private View mHeaderView;
    private Context mContext;
    /**
     * Both dialogs are built once, hidden, and non-cancelable. They close only through the dismiss
     * calls in onClick, onSucceed and parseActivityShowResult.
     */
    private Dialog mGiftDialog, mBootDialog;

    /**
     * Gives parsed goods in the main grid item type 0, so they differ from mFooterView's -1. The
     * click handler relies on that difference to ignore the footer.
     */
    public static class MajorTosGoods extends TosGoods {
        @Override
        public int getItemType() {
            return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_major, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters. initializeView creates mContext and mHeaderView, which every init method
     * dereferences. initializeData creates the views and adapters that initializeListener attaches
     * handlers to, so swapping any two steps would throw a NullPointerException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeView();
        initializeData();
        initializeListener();
    }

    /**
     * Left empty because setup runs from onActivityCreated instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * Reloads every section each time the fragment starts, so returning from another screen shows
     * fresh data. It also records a click event under its key.
     */
    @Override
    public void onStart() {
        super.onStart();
        onRefreshData();
        TosEvent.setTosEventClick("event_click_201");
    }

    /**
     * Returns null; the layout is built in the onCreateView override above instead.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Left empty; this fragment builds no component from the AppComponent it receives.
     */
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Pushes the search bar down by the status-bar height so it sits below the status bar. The
     * cast requires ll_search's parent to be a LinearLayout, or a ClassCastException is thrown.
     */
    private void initSearchData() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_search.getLayoutParams();
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(mContext), 0, 0);
        ll_search.setLayoutParams(layoutParams);
    }

    /**
     * Moves the no-network panel down by the status-bar height plus 45dp. For example, with a 72px
     * status bar on a 3x screen, the top margin is 72 + 135 = 207px.
     */
    private void initNetworkData() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_network.getLayoutParams();
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(mContext) + SizeUtils.dp2px(45), 0, 0);
        rl_network.setLayoutParams(layoutParams);
    }

    /**
     * Prepares the banner with an empty list and an image loader. Images and the click listener
     * are attached later in parseMajorBannerResult.
     */
    private void initBannerData() {
        b_banner = mHeaderView.findViewById(R.id.b_banner);

        mBannerList = new ArrayList<>();

        b_banner.setImageLoader(new MainBannerImageLoader());
        b_banner.setIndicatorGravity(7);
    }

    /**
     * Holds the header notice strip, its close icon and the row of shortcut text views. Their
     * clicks are all handled in onClick.
     */
    private void initGuideData() {
        rl_notice = mHeaderView.findViewById(R.id.rl_notice);
        iv_notice_close = mHeaderView.findViewById(R.id.iv_notice_close);

        tv_service = mHeaderView.findViewById(R.id.tv_service);
        tv_quick = mHeaderView.findViewById(R.id.tv_quick);
        tv_goods = mHeaderView.findViewById(R.id.tv_goods);
        tv_monk = mHeaderView.findViewById(R.id.tv_monk);
        tv_train = mHeaderView.findViewById(R.id.tv_train);
        tv_used = mHeaderView.findViewById(R.id.tv_used);
    }

    /**
     * The notice flipper draws from mNoticeList through MajorNoticeAdapter. The list starts empty
     * and is filled by parsePlatformNoticeResult.
     */
    private void initNoticeData() {
        rl_major_notice = mHeaderView.findViewById(R.id.rl_major_notice);
        vf_major_notice = mHeaderView.findViewById(R.id.vf_major_notice);
        iv_major_notice = mHeaderView.findViewById(R.id.iv_major_notice);

        mNoticeList = new ArrayList<>();
        mNoticeAdapter = new MajorNoticeAdapter(mContext, mNoticeList);

        vf_major_notice.setAdapter(mNoticeAdapter);
    }

    private void initActivityData() {
        ll_activity = mHeaderView.findViewById(R.id.ll_activity);
        iv_activity = mHeaderView.findViewById(R.id.iv_activity);
    }

    /**
     * Vertical list of service orders inside the header. Nested scrolling is turned off so that
     * dragging it scrolls the outer rv_major instead of the inner list.
     */
    private void initServiceData() {
        ll_service = mHeaderView.findViewById(R.id.ll_service);
        rv_service = mHeaderView.findViewById(R.id.rv_service);

        mServiceList = new ArrayList<>();
        // Unlike most adapters here, this one also receives the host activity.
        mServiceAdapter = new MajorServiceAdapter(R.layout.item_major_service_subclass, mServiceList, getActivity());

        rv_service.setAdapter(mServiceAdapter);
        rv_service.setLayoutManager(new LinearLayoutManager(mContext));
        rv_service.setNestedScrollingEnabled(false);
    }

    /**
     * Four-column grid of shortcut icons filled by parseCallImageResult. The spacing decoration is
     * given four columns to match the layout manager's span count.
     */
    private void initCallData() {
        ll_call = mHeaderView.findViewById(R.id.ll_call);
        rv_call = mHeaderView.findViewById(R.id.rv_call);

        mCallList = new ArrayList<>();
        mCallAdapter = new MajorCallAdapter(R.layout.item_major_call_subclass, mCallList);

        rv_call.setAdapter(mCallAdapter);
        rv_call.addItemDecoration(new TosGridSpacingItemDecoration(4, 0, 0, 0, 0));
        rv_call.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_call.setNestedScrollingEnabled(false);
    }

    private void initOrderData() {
        ll_order = mHeaderView.findViewById(R.id.ll_order);
        avf_order = mHeaderView.findViewById(R.id.avf_order);

        mOrderList = new ArrayList<>();
        mOrderAdapter = new MajorOrderAdapter(mContext, mOrderList);

        avf_order.setAdapter(mOrderAdapter);
    }

    private void initLiveData() {
        ll_live = mHeaderView.findViewById(R.id.ll_live);
        tv_live = mHeaderView.findViewById(R.id.tv_live);
        rv_live = mHeaderView.findViewById(R.id.rv_live);

        mLiveList = new ArrayList<>();
        mLiveAdapter = new MajorLiveAdapter(mLiveList);

        rv_live.setAdapter(mLiveAdapter);
        rv_live.setLayoutManager(new LinearLayoutManager(mContext));
        rv_live.setNestedScrollingEnabled(false);
    }

    /**
     * Builds two horizontal lists with the same adapter class and item layout: rv_kill for the
     * current flash-sale goods and rv_kill_preview for the upcoming ones. Each has its own list,
     * so clearing one never touches the other.
     */
    private void initKillData() {
        tv_clock = mHeaderView.findViewById(R.id.tv_clock);
        ll_kill = mHeaderView.findViewById(R.id.ll_kill);
        iv_preview = mHeaderView.findViewById(R.id.iv_preview);
        rv_kill = mHeaderView.findViewById(R.id.rv_kill);

        mKillList = new ArrayList<>();
        mKillAdapter = new MajorKillAdapter(R.layout.item_major_kill_subclass, mKillList);

        rv_kill.setAdapter(mKillAdapter);
        rv_kill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_kill.setNestedScrollingEnabled(false);

        rv_kill_preview = mHeaderView.findViewById(R.id.rv_kill_preview);

        mKillPreviewList = new ArrayList<>();
        mKillPreviewAdapter = new MajorKillAdapter(R.layout.item_major_kill_subclass, mKillPreviewList);

        rv_kill_preview.setAdapter(mKillPreviewAdapter);
        rv_kill_preview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_kill_preview.setNestedScrollingEnabled(false);
    }

    /**
     * Horizontal list of trial goods, filled by parseMajorTrialResult.
     */
    private void initTrialData() {
        ll_trial = mHeaderView.findViewById(R.id.ll_trial);
        rv_trial = mHeaderView.findViewById(R.id.rv_trial);

        mTrialList = new ArrayList<>();
        mTrialAdapter = new MajorTrialAdapter(R.layout.item_major_trial_subclass, mTrialList);

        rv_trial.setAdapter(mTrialAdapter);
        rv_trial.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_trial.setNestedScrollingEnabled(false);
    }

    /**
     * Horizontal list of brands. A tap passes the whole MajorBrandBean, not just an id, to the
     * brand goods page.
     */
    private void initBrandData() {
        ll_brand = mHeaderView.findViewById(R.id.ll_brand);
        rv_brand = mHeaderView.findViewById(R.id.rv_brand);

        mBrandList = new ArrayList<>();
        mBrandAdapter = new MajorBrandAdapter(R.layout.item_major_brand_subclass, mBrandList);

        rv_brand.setAdapter(mBrandAdapter);
        rv_brand.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_brand.setNestedScrollingEnabled(false);
    }

    /**
     * Sets up the main two-column goods grid. The anonymous footer item returns type -1 so that
     * the click handler and span lookup can tell it apart from real goods, which are MajorTosGoods
     * with type 0.
     */
    private void initMajorData() {
        mFooterView = new TosGoods() {
            @Override
            public int getItemType() {
                return -1;
            }
        };

        mMajorList = new ArrayList<>();
        mMajorAdapter = new MajorAdapter(R.layout.item_major_subclass, mMajorList);
        // The header must be added before any data arrives, because the span lookup and
        // findFirstVisibleItemPosition both treat position 0 as the header.
        mMajorAdapter.addHeaderView(mHeaderView);
        // Page size 10 matches the `list.size() < 10` check in parseMajorGoodsResult that decides
        // when the last page has been reached.
        mMajorAdapter.openLoadMore(10, true);

        rv_major.setAdapter(mMajorAdapter);
        rv_major.addItemDecoration(new TosGridSpacingItemDecoration(2, UiUtils.dip2px(10), UiUtils.dip2px(10), UiUtils.dip2px(15), 1));

        mMajorManager = new GridLayoutManager(mContext, 2);
        // Full-width rows take both spans and goods take one. Example: with one header and
        // mMajorList holding 5 goods plus the footer (size 6), position 0 returns 2, positions 1
        // to 5 return 1, position 6 maps to index 5 (the footer) and returns 2, and position 7 is
        // past the data and returns 2.
        mMajorManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //判断是否是头部和底部
                if (mMajorAdapter.isHeaderView(position)) {
                    return mMajorManager.getSpanCount();
                } else if (mMajorList.size() + mMajorAdapter.getHeaderViewsCount() - 1 < position) {
                    return mMajorManager.getSpanCount();
                } else if (mMajorList.get(position - mMajorAdapter.getHeaderViewsCount()) == mFooterView) {
                    return mMajorManager.getSpanCount();
                }
                return 1;
            }
        });

        rv_major.setLayoutManager(mMajorManager);
    }

    /**
     * Looks up the bill counter views. parseBillDataResult writes its numbers into tv_work_order
     * and tv_work_factory from initWorkData rather than into these fields.
     */
    private void initBillDataData() {
        ll_bill = mHeaderView.findViewById(R.id.ll_bill);
        ll_bill_order = mHeaderView.findViewById(R.id.ll_bill_order);
        tv_bill_order_new = mHeaderView.findViewById(R.id.tv_bill_order_new);
        tv_bill_order_total = mHeaderView.findViewById(R.id.tv_bill_order_total);
        ll_bill_factory = mHeaderView.findViewById(R.id.ll_bill_factory);
        tv_bill_factory_new = mHeaderView.findViewById(R.id.tv_bill_factory_new);
        tv_bill_factory_total = mHeaderView.findViewById(R.id.tv_bill_factory_total);
    }

    /**
     * Vertical list of recommended scenes. A tap opens the scene detail and records a click event.
     */
    private void initQualityRecommendData() {
        ll_quality = mHeaderView.findViewById(R.id.ll_quality);
        tv_quality_more = mHeaderView.findViewById(R.id.tv_quality_more);
        rv_quality = mHeaderView.findViewById(R.id.rv_quality);

        mQualityList = new ArrayList<>();
        mQualityAdapter = new SceneRecommendAdapter(R.layout.item_scene_recommend, mQualityList);

        rv_quality.setAdapter(mQualityAdapter);
        rv_quality.setLayoutManager(new LinearLayoutManager(mContext));
        rv_quality.setNestedScrollingEnabled(false);
    }

    /**
     * Horizontal list of college courses. A tap also sends a view-count request before the
     * login-gated navigation.
     */
    private void initCollegeRecommendData() {
        ll_college = mHeaderView.findViewById(R.id.ll_college);
        tv_college_more = mHeaderView.findViewById(R.id.tv_college_more);
        rv_college = mHeaderView.findViewById(R.id.rv_college);

        mCollegeList = new ArrayList<>();
        mCollegeAdapter = new CollegeRecommendAdapter(R.layout.item_college_recommend, mCollegeList);

        rv_college.setAdapter(mCollegeAdapter);
        rv_college.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_college.setNestedScrollingEnabled(false);
    }

    /**
     * The three views found here all open the same invitation page when clicked, and each requires
     * login.
     */
    private void initCooperationDataData() {
        ll_cooperation = mHeaderView.findViewById(R.id.ll_cooperation);
        rl_cooperation_new = mHeaderView.findViewById(R.id.rl_cooperation_new);
        tv_cooperation_new = mHeaderView.findViewById(R.id.tv_cooperation_new);
        rl_cooperation_total = mHeaderView.findViewById(R.id.rl_cooperation_total);
        tv_cooperation_total = mHeaderView.findViewById(R.id.tv_cooperation_total);
        iv_cooperation_invite = mHeaderView.findViewById(R.id.iv_cooperation_invite);
    }

    /**
     * Vertical list of news articles. A tap opens the article by id.
     */
    private void initNewsDynamicData() {
        ll_news = mHeaderView.findViewById(R.id.ll_news);
        tv_news_more = mHeaderView.findViewById(R.id.tv_news_more);
        rv_news = mHeaderView.findViewById(R.id.rv_news);

        mNewsList = new ArrayList<>();
        mNewsAdapter = new NewsDynamicAdapter(R.layout.item_news_dynamic, mNewsList);

        rv_news.setAdapter(mNewsAdapter);
        rv_news.setLayoutManager(new LinearLayoutManager(mContext));
        rv_news.setNestedScrollingEnabled(false);
    }

    /**
     * The layout is inflated with a null root because Dialog.setContentView supplies the parent.
     * Making the dialog non-cancelable means back presses and outside taps leave it open, so it
     * closes only through iv_gift_close, a successful claim, or a non-zero giftPosition.
     */
    private void initGiftData() {
        View giftView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_dialog, null);
        iv_gift_get = giftView.findViewById(R.id.iv_gift_get);
        iv_gift_close = giftView.findViewById(R.id.iv_gift_close);

        mGiftDialog = new Dialog(mContext, R.style.TranslucentTheme);
        mGiftDialog.setContentView(giftView);
        mGiftDialog.setCancelable(false);
    }

    /**
     * Same pattern as the gift dialog. iv_banner's image is loaded in parseBootDialogResult, and
     * both iv_close and iv_banner dismiss the dialog.
     */
    private void initBootData() {
        View bootView = LayoutInflater.from(mContext).inflate(R.layout.item_banner_dialog, null);
        iv_close = bootView.findViewById(R.id.iv_close);
        iv_banner = bootView.findViewById(R.id.iv_banner);

        mBootDialog = new Dialog(mContext, R.style.TranslucentTheme);
        mBootDialog.setContentView(bootView);
        mBootDialog.setCancelable(false);
    }

    /**
     * Text views that receive the total counts from the bill and cooperation responses.
     */
    private void initWorkData() {
        tv_work_server = mHeaderView.findViewById(R.id.tv_work_server);
        tv_work_order = mHeaderView.findViewById(R.id.tv_work_order);
        tv_work_factory = mHeaderView.findViewById(R.id.tv_work_factory);
    }

    /**
     * Finds both goods-activity layouts: ll_goods_1 with a flash-sale tile and ll_goods_2 without
     * one. parseGoodsActivityResult shows exactly one of them according to whether buyLimit is
     * empty.
     */
    private void initGoodsData() {
        ll_goods_1 = mHeaderView.findViewById(R.id.ll_goods_1);
        ll_goods_2 = mHeaderView.findViewById(R.id.ll_goods_2);

        rl_goods_kill = mHeaderView.findViewById(R.id.rl_goods_kill);
        rl_goods_sale_1 = mHeaderView.findViewById(R.id.rl_goods_sale_1);
        rl_goods_sale_2 = mHeaderView.findViewById(R.id.rl_goods_sale_2);
        rl_goods_trial_1 = mHeaderView.findViewById(R.id.rl_goods_trial_1);
        rl_goods_trial_2 = mHeaderView.findViewById(R.id.rl_goods_trial_2);

        tv_goods_hint = mHeaderView.findViewById(R.id.tv_goods_hint);
        tv_goods_time = mHeaderView.findViewById(R.id.tv_goods_time);

        iv_goods_kill = mHeaderView.findViewById(R.id.iv_goods_kill);
        iv_goods_sale_1 = mHeaderView.findViewById(R.id.iv_goods_sale_1);
        iv_goods_sale_2 = mHeaderView.findViewById(R.id.iv_goods_sale_2);
        iv_goods_trial_1 = mHeaderView.findViewById(R.id.iv_goods_trial_1);
        iv_goods_trial_2 = mHeaderView.findViewById(R.id.iv_goods_trial_2);

        // Relative paths are prefixed with the server base in onClick. They read TosUserInfo at
        // init time, before any login that happens later.
        mSaleUrl = "app_bargain_mart.html?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();

        mTrialUrl = "app_enjoyment.html?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
    }

    /**
     * Single image block shown when the image query for position 11 returns an object.
     */
    private void initPictureData() {
        ll_picture = mHeaderView.findViewById(R.id.ll_picture);
        iv_picture = mHeaderView.findViewById(R.id.iv_picture);
    }

    /**
     * Horizontal forum category list. It reuses the item_college_recommend layout with
     * ForumClassifyAdapter.
     */
    private void initForumData() {
        ll_forum = mHeaderView.findViewById(R.id.ll_forum);
        tv_forum_more = mHeaderView.findViewById(R.id.tv_forum_more);
        rv_forum = mHeaderView.findViewById(R.id.rv_forum);

        mForumList = new ArrayList<>();
        mForumAdapter = new ForumClassifyAdapter(R.layout.item_college_recommend, mForumList);

        rv_forum.setAdapter(mForumAdapter);
        rv_forum.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_forum.setNestedScrollingEnabled(false);
    }

    /**
     * Must run after initializeData, since every view and adapter it touches is created there.
     * Plain clicks all go to this fragment's onClick; list items get their own anonymous handlers,
     * which look up the item in their list at tap time.
     */
    private void initializeListener() {
        tv_search.setOnClickListener(this);
        rl_notice.setOnClickListener(this);
        iv_notice_close.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tv_quick.setOnClickListener(this);
        tv_goods.setOnClickListener(this);
        tv_monk.setOnClickListener(this);
        tv_train.setOnClickListener(this);
        tv_used.setOnClickListener(this);
        iv_major_notice.setOnClickListener(this);
        iv_activity.setOnClickListener(this);
        tv_live.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ll_bill_order.setOnClickListener(this);
        ll_bill_factory.setOnClickListener(this);
        tv_quality_more.setOnClickListener(this);
        tv_college_more.setOnClickListener(this);
        rl_cooperation_new.setOnClickListener(this);
        rl_cooperation_total.setOnClickListener(this);
        iv_cooperation_invite.setOnClickListener(this);
        tv_news_more.setOnClickListener(this);
        iv_gift_get.setOnClickListener(this);
        iv_gift_close.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_banner.setOnClickListener(this);
        rl_goods_kill.setOnClickListener(this);
        rl_goods_sale_1.setOnClickListener(this);
        rl_goods_sale_2.setOnClickListener(this);
        rl_goods_trial_1.setOnClickListener(this);
        rl_goods_trial_2.setOnClickListener(this);
        iv_picture.setOnClickListener(this);
        tv_forum_more.setOnClickListener(this);
        // Acts only once scrolling settles, to avoid toggling on every frame. The button is hidden
        // while position 0 (the header) is the first visible item and shown otherwise.
        rv_major.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //0表示滑动已停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = mMajorManager.findFirstVisibleItemPosition();
                    if (firstPosition == 0) {
                        iv_back.setVisibility(View.INVISIBLE);
                    } else {
                        iv_back.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Pull-to-refresh reloads every section and resets the goods grid to page 1.
        srl_major.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        // Increments the page before requesting it. If the request fails or returns a non-200
        // status, onFailed or onSucceed decrements it again, so the next pull retries the same
        // page. Example: at page 3, a pull asks for page 4; on error mMajorIndex returns to 3.
        srl_major.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++mMajorIndex;
                getMajorGoodsRequest(mMajorIndex);
            }
        });

        // Opens a web page for the tapped notice, with its id appended as a query parameter and a
        // fixed title.
        mNoticeAdapter.setOnItemClickListener(new MajorNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.i(TAG, "mNoticeAdapter.onItemClick: " + position);
                Navigation.goWebViewPageWithID(mContext, "https://interface.service-app.example/tos-server/platform_notice_detail.html?id=" + mNoticeList.get(position).getId(), false, 4, "详情");
            }
        });

        // Only orders whose orderStatus is 7 open the order detail; taps on any other status do
        // nothing.
        mServiceAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mServiceAdapter.onItemClick: " + position);
                if (mServiceList.get(position).getOrderStatus() != 7) {
                    return;
                }
                Navigation.goOrderDetailPage(getActivity(), mServiceList.get(position).getId(), null, 1, null, 1);
            }
        });

        // appType picks the destination. Types 23 to 25 open their call pages when logged in and
        // send the user to login otherwise. Type 26 leaves the login check to isLoginAndGoPage.
        // Any other type is ignored.
        mCallAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mCallAdapter.onItemClick: " + position);
                switch (mCallList.get(position).getAppType()) {
                    case 23:
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goAnyCallPage(mContext);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case 24:
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goAnyCallFuelPage(mContext);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case 25:
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goAnyCallSalePage(mContext);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case 26:
                        Navigation.isLoginAndGoPage(mContext, MyIntegralsActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });

        // The user's own live entry always opens their live room. For another user's entry,
        // liveStatus 1 opens the player with the article id, and any other status opens that
        // user's live room.
        mLiveAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mLiveAdapter.onItemClick: " + position);
                if (mLiveList.get(position).getUserId() == TosUserInfo.getInstance().getId()) {
                    Navigation.goCommunityLiveRoomPage(mContext, mLiveList.get(position).getUserId());
                } else {
                    if (mLiveList.get(position).getLiveStatus() == 1) {
                        Navigation.goCommunityPlayPage(mContext, mLiveList.get(position).getArticleId());
                    } else {
                        Navigation.goCommunityLiveRoomPage(mContext, mLiveList.get(position).getUserId());
                    }
                }
                TosEvent.setTosEventClick("event_click_12");
            }
        });

        mKillAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mKillAdapter.onItemClick: " + position);
                Navigation.goGoodsDetailPage(getActivity(), mKillList.get(position).getId());
            }
        });

        mKillPreviewAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mKillPreviewAdapter.onItemClick: " + position);
                Navigation.goGoodsDetailPage(getActivity(), mKillPreviewList.get(position).getId());
            }
        });

        mTrialAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mTrialAdapter.onItemClick: " + position);
                Navigation.goGoodsDetailPage(getActivity(), mTrialList.get(position).getId());
            }
        });

        mBrandAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mBrandAdapter.onItemClick: " + position);
                Navigation.goBrandGoodsPage(mContext, mBrandList.get(position));
            }
        });

        // The footer sentinel reports type -1 and is skipped, so tapping the end-of-list row opens
        // nothing.
        mMajorAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mMajorAdapter.onItemClick: " + position);
                if (mMajorList.get(position).getItemType() == -1) return;
                Navigation.goGoodsDetailPage(getActivity(), mMajorList.get(position).getId());
                TosEvent.setTosEventClick("event_click_15");
            }
        });

        mQualityAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mQualityAdapter.onItemClick: " + position);
                Navigation.goSceneRecommendDetail(mContext, mQualityList.get(position).getId());
                TosEvent.setTosEventClick("event_click_212");
            }
        });

        // The view-count request (code 18) is sent before the login check, so it goes out even
        // when the user is sent to login instead of the course.
        mCollegeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mCollegeAdapter.onItemClick: " + position);
                getCollegeNumberRequest(mCollegeList.get(position).getId());
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goCollegeDetailPage(mContext, mCollegeList.get(position).getId());
                } else {
                    Navigation.goLoginPage(mContext);
                }
                TosEvent.setTosEventClick("event_click_211");
            }
        });

        mNewsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mNewsAdapter.onItemClick: " + position);
                Navigation.goArticleDetail(mContext, mNewsList.get(position).getId());
            }
        });

        // Opens the forum page for the tapped category id and records a click event.
        mForumAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mForumAdapter.onItemClick: " + position);
                Navigation.goForumClassifyPage(mContext, mForumList.get(position).getId());
                TosEvent.setTosEventClick("event_click_210");
            }
        });
    }

    /**
     * Every section's views and adapters must exist before initializeListener dereferences them.
     * initMajorData attaches mHeaderView to the grid, and the dialog inits create iv_gift_get,
     * iv_close and their siblings.
     */
    private void initializeData() {
        initSearchData();
        initNetworkData();
        initBannerData();
        initGuideData();
        initNoticeData();
        initActivityData();
        initServiceData();
        initCallData();
        initOrderData();
        initLiveData();
        initKillData();
        initTrialData();
        initBrandData();
        initMajorData();
        initBillDataData();
        initQualityRecommendData();
        initCollegeRecommendData();
        initCooperationDataData();
        initNewsDynamicData();
        initGiftData();
        initBootData();
        initWorkData();
        initGoodsData();
        initPictureData();
        initForumData();
    }

    /**
     * Sets mContext from the host activity. The header is inflated against rl_root only to get
     * correct layout params, not attached to it, because the grid adapter adds it. Setting a null
     * click listener still makes rl_network clickable, so taps on the panel are consumed instead
     * of reaching the list beneath.
     */
    private void initializeView() {
        mContext = getActivity();
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_major_head, rl_root, false);
        rl_network.setOnClickListener(null);
    }

    /**
     * Resets paging to 1, then sends one request for each of 15 sections. Each response comes back
     * through onSucceed keyed by its request code; the goods list is replaced rather than appended
     * because the page is 1.
     */
    private void onRefreshData() {
        mMajorIndex = 1;
        getMajorBannerRequest();
        getMajorServiceRequest();
        getMajorGoodsRequest(mMajorIndex);
        getBillDataRequest();
        getQualityRecommendRequest();
        getCollegeRecommendRequest();
        getCooperationDataRequest();
        getNewsDynamicRequest();
        getActivityShowRequest();
        getBootDialogRequest();
        getGoodsActivityRequest();
        getMajorImageRequest(11);
        getForumClassifyRequest();
        getPlatformNoticeRequest();
        getCallImageRequest(14);
    }

    /**
     * Login-gated entries send logged-out users to the login page. Some of them also require
     * userType 2 and serverStatus 1, and show a toast otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                Navigation.goPage(mContext, SearchActivity.class);
                TosEvent.setTosEventClick("event_click_16");
                break;
            case R.id.tv_refresh:
                onRefreshData();
                break;
            case R.id.rl_notice:
                Navigation.goServerIdentification(mContext);
                break;
            case R.id.iv_notice_close:
                getActivityCloseRequest(2);
                rl_notice.setVisibility(View.GONE);
                break;
            // Requires login plus userType 2 and serverStatus 1. It sets mHallType to "316" before
            // opening the order hall on tab 0; other logged-in users get a toast telling them to
            // get certified first.
            case R.id.tv_service:
                if (TosUserInfo.getInstance().isLogin()) {
                    if(TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1){
                        mHallType = "316";
                        Navigation.goRepairOrderMainPage(mContext, 0);
                    }else{
                        ToastUtils.showShortToast("维修派单，只有认证合作商可以抢单，请前往我的页面进行资质认证");
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
                TosEvent.setTosEventClick("event_click_204");
                break;
            // Any logged-in user may enter. mHallType becomes "HP" and the hall opens on tab 1.
            case R.id.tv_quick:
                if (TosUserInfo.getInstance().isLogin()) {
                    mHallType = "HP";
                    Navigation.goRepairOrderMainPage(mContext, 1);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_goods:
                Navigation.goGoodsSourcePage(mContext);
                TosEvent.setTosEventClick("event_click_205");
                break;
            // Same login and certification gate as tv_service, but it opens a different page and
            // changes no hall type.
            case R.id.tv_monk:
                if (TosUserInfo.getInstance().isLogin()) {
                    if(TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1){
                        Navigation.goNewTreasurePage(mContext);
                    }else{
                        ToastUtils.showShortToast("好项目，只有认证合作商可以进入，请前往我的页面进行资质认证");
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
                TosEvent.setTosEventClick("event_click_206");
                break;
            case R.id.tv_train:
                Navigation.goCollegePage(mContext);
                TosEvent.setTosEventClick("event_click_207");
                break;
            case R.id.iv_major_notice:
                Navigation.goPlatformNoticePage(mContext);
                break;
            // appType 4 opens typeParams as a web URL with sharing enabled. appType 5 treats
            // typeParams as a goods id, which must be a decimal integer or parseInt throws. Other
            // types do nothing.
            case R.id.iv_activity:
                switch (mActivityBean.getAppType()) {
                    case 4:
                        Navigation.goWebViewPageWithID(mContext, mActivityBean.getTypeParams(), true, 4, mActivityBean.getTitle());
                        break;
                    case 5:
                        Navigation.goGoodsDetailPage(getActivity(), Integer.parseInt(mActivityBean.getTypeParams()));
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_live:
                Navigation.goLiveRoomListPage(mContext);
                break;
            // Smooth-scrolls to the header. The scroll listener then hides the button once
            // scrolling stops at position 0.
            case R.id.iv_back:
                rv_major.smoothScrollToPosition(0);
                break;
            case R.id.tv_quality_more:
                Navigation.goSceneRecommendPage(mContext, 1);
                break;
            case R.id.rl_cooperation_new:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goInvitingCooperationPage(mContext);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.rl_cooperation_total:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goInvitingCooperationPage(mContext);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.iv_cooperation_invite:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goInvitingCooperationPage(mContext);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_news_more:
                Navigation.goNewsDynamicPage(mContext);
                break;
            // Reports the gift position as closed (positionType 1) and requests the gift. The
            // dialog stays open until the claim response with code 17 succeeds.
            case R.id.iv_gift_get:
                getActivityCloseRequest(1);
                getNewGiftRequest();
                break;
            // Reports positionType 1 as closed before dismissing, so the server can stop offering
            // the gift.
            case R.id.iv_gift_close:
                getActivityCloseRequest(1);
                mGiftDialog.dismiss();
                break;
            case R.id.iv_close:
                mBootDialog.dismiss();
                break;
            // Routes with the same appType 4/5 rules as iv_activity, but using mBootBean, then
            // dismisses the dialog whatever the type.
            case R.id.iv_banner:
                switch (mBootBean.getAppType()) {
                    case 4:
                        Navigation.goWebViewPageWithID(mContext, mBootBean.getTypeParams(), true, 4, mBootBean.getTitle());
                        break;
                    case 5:
                        Navigation.goGoodsDetailPage(mContext, Integer.parseInt(mBootBean.getTypeParams()));
                        break;
                    default:
                        break;
                }
                mBootDialog.dismiss();
                break;
            // mKillType is 0 or 1 from the last goods-activity response and decides which tab the
            // flash-sale page opens on.
            case R.id.rl_goods_kill:
                Navigation.goGoodsKillPage(mContext, mKillType);
                break;
            // Tiles _1 and _2 belong to the two alternative goods layouts and lead to the same
            // targets; only one layout is visible at a time.
            case R.id.rl_goods_sale_1:
                Navigation.goWebViewPageWithID(mContext, "https://interface.service-app.example/tos-server/" + mSaleUrl, false, 4, "精选特价");
                TosEvent.setTosEventClick("event_click_208");
                break;
            case R.id.rl_goods_sale_2:
                Navigation.goWebViewPageWithID(mContext, "https://interface.service-app.example/tos-server/" + mSaleUrl, false, 4, "精选特价");
                TosEvent.setTosEventClick("event_click_208");
                break;
            case R.id.rl_goods_trial_1:
                Navigation.goWebViewPageWithID(mContext, "https://interface.service-app.example/tos-server/" + mTrialUrl, false, 4, "本地生活");
                TosEvent.setTosEventClick("event_click_209");
                break;
            case R.id.rl_goods_trial_2:
                Navigation.goWebViewPageWithID(mContext, "https://interface.service-app.example/tos-server/" + mTrialUrl, false, 4, "本地生活");
                TosEvent.setTosEventClick("event_click_209");
                break;
            case R.id.iv_picture:
                Navigation.goGoodsSourcePage(mContext);
                break;
            case R.id.tv_forum_more:
                Navigation.goForumClassifyPage(mContext, -1);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on the request code given to doHttpRequest. For most codes, status "200" goes to
     * that section's parser and any other status shows the server message as a toast. Codes 16 and
     * 18 only report errors, and code 17 handles the gift claim.
     */
    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseMajorBannerResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseMajorActivityResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseMajorServiceResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(baseEntity.status)) {
                parseMajorOrderResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 5) {
            if ("200".equals(baseEntity.status)) {
                parseMajorLiveResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 6) {
            if ("200".equals(baseEntity.status)) {
                parseMajorKillResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 7) {
            if ("200".equals(baseEntity.status)) {
                parseMajorTrialResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 8) {
            if ("200".equals(baseEntity.status)) {
                parseMajorBrandResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 9) {
            // For the goods page, this stops both refresh and load-more spinners and hides the
            // network panel whatever the status. On a non-200 status it rolls back the page
            // number, but never below 1.
            srl_major.finishRefresh();
            srl_major.finishLoadMore();
            rl_network.setVisibility(View.INVISIBLE);
            if (!"200".equals(baseEntity.status)) {
                if (mMajorIndex > 1) mMajorIndex--;
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 10) {
            if ("200".equals(baseEntity.status)) {
                parseBillDataResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 11) {
            if ("200".equals(baseEntity.status)) {
                parseQualityRecommendResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 12) {
            if ("200".equals(baseEntity.status)) {
                parseCollegeRecommendResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 13) {
            if ("200".equals(baseEntity.status)) {
                parseCooperationDataResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 14) {
            if ("200".equals(baseEntity.status)) {
                parseNewsDynamicResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 15) {
            if ("200".equals(baseEntity.status)) {
                parseActivityShowResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 16) {
            // Closing an activity position needs no UI change on success; only errors are shown.
            if (!"200".equals(baseEntity.status)) {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 17) {
            // After a successful claim, shows a confirmation toast, opens a gift-goods web page
            // with the current uid and token, and only then closes the gift dialog.
            if ("200".equals(baseEntity.status)) {
                ToastUtils.showShortToast("领取成功，请去“我的-钱包-服务币”查看");
                String url = "app_new_people_goods_list.html?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken();
                Navigation.goWebViewPageWithID(mContext, "https://interface.service-app.example/tos-server/" + url, false, 4, "新人专属福利");
                mGiftDialog.dismiss();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 18) {
            // Recording a course view needs nothing on success.
            if (!"200".equals(baseEntity.status)) {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 19) {
            if ("200".equals(baseEntity.status)) {
                parseBootDialogResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 20) {
            if ("200".equals(baseEntity.status)) {
                parseGoodsActivityResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 21) {
            if ("200".equals(baseEntity.status)) {
                parseMajorImageResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 22) {
            if ("200".equals(baseEntity.status)) {
                parseForumClassifyResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 23) {
            if ("200".equals(baseEntity.status)) {
                parsePlatformNoticeResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 24) {
            if ("200".equals(baseEntity.status)) {
                parseCallImageResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    /**
     * Only the goods-page request recovers here: spinners stop and the page number rolls back so
     * the next pull retries. Failures of other requests leave their sections unchanged.
     */
    @Override
    public void onFailed(int what, Response response) {
        if (what == 9) {
            srl_major.finishRefresh();
            srl_major.finishLoadMore();
            if (mMajorIndex > 1) mMajorIndex--;
        }
    }

    /**
     * Reloads when the fragment is shown again after being hidden, for example when switching
     * tabs, since onStart does not run in that case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefreshData();
        }
    }

    /**
     * Only a goods-page network problem shows the no-network panel; onSucceed for code 9 hides it
     * again. Always returns false.
     */
    @Override
    public boolean onNetWorkListener(int what) {
        if (what == 9) {
            rl_network.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Each request method builds a GET request from a TosUrls path. The integer passed to
     * doHttpRequest is what onSucceed and onFailed switch on, so it must stay unique to the
     * request type.
     */
    private void getMajorBannerRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getMainBannerUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(1, baseRequest, false, false);
    }

    /**
     * The data is serialized back to JSON and reparsed to turn the untyped payload into a typed
     * bean list. The list is cleared and refilled in place, and the click listener reads
     * mBannerList at tap time, so it always follows the latest response.
     */
    private void parseMajorBannerResult(BaseEntity baseEntity) {
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));

        mBannerList.clear();
        mBannerList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), MainBannerBean.class));

        Log.d(TAG, "parseMajorBannerResult.mBannerList: " + mBannerList.size());

        b_banner.setImages(mBannerList);
        b_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.i(TAG, "OnBannerClick: " + position);
                switch (mBannerList.get(position).getAppType()) {
                    case 4:
                        String url = mBannerList.get(position).getTypeParams();
                        // A user id of 0 opens the URL unchanged. Otherwise the nickname and
                        // avatar are appended, joined with '&' if the URL already has a query and
                        // '?' if not. Example: "a.html" becomes
                        // "a.html?userName=...&userImage=...", while "a.html?x=1" becomes
                        // "a.html?x=1&userName=...". A null nickname is sent as an empty string.
                        if (TosUserInfo.getInstance().getId() == 0) {
                            Navigation.goWebViewPageWithID(mContext, url, mBannerList.get(position).isNeedShared(), 4, mBannerList.get(position).getTitle());
                        } else {
                            String nickname = TosUserInfo.getInstance().getNickname();
                            if (url.contains("?")) {
                                url = url + "&userName=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim()) + "&userImage=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
                            } else {
                                url = url + "?userName=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim()) + "&userImage=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
                            }
                            Navigation.goWebViewPageWithID(mContext, url, mBannerList.get(position).isNeedShared(), 4, mBannerList.get(position).getTitle());
                        }
                        break;
                    case 5:
                        Navigation.goGoodsDetailPage(getActivity(), Integer.parseInt(mBannerList.get(position).getTypeParams()));
                        break;
                    case 7:
                        Navigation.goGoodsSourcePage(mContext);
                        break;
                    // typeParams holds a status: 1 opens the flash-sale page on tab 0, 2 opens it
                    // on tab 1, 3 shows an "event has ended" toast, and any other value does
                    // nothing.
                    case 8:
                        int status = Integer.parseInt(mBannerList.get(position).getTypeParams());
                        if (status == 1) {
                            Navigation.goGoodsKillPage(mContext, 0);
                        } else if (status == 2) {
                            Navigation.goGoodsKillPage(mContext, 1);
                        } else if (status == 3) {
                            ToastUtils.showShortToast("活动已结束");
                        }
                        break;
                    case 9:
                        int id = Integer.parseInt(mBannerList.get(position).getTypeParams());
                        Navigation.goCollegeDetailPage(mContext, id);
                        break;
                    case 10:
                        int classifyID = Integer.parseInt(mBannerList.get(position).getTypeParams());
                        Navigation.goForumClassifyPage(mContext, classifyID);
                        break;
                    // Builds a deposit payment URL with the current uid and token, then opens it
                    // through goWebViewPage with a title, description, share link and share image.
                    case 11:
                        String marginUrl = "https://interface.service-app.example/tos-server/app_deposit_pay.html?uid=" + TosUserInfo.getInstance().getId() + "&token=" + TosUserInfo.getInstance().getToken() + "&show_pay=0";
                        Navigation.goWebViewPage(mContext, 5, true, marginUrl, "316服务保证金", "现在缴纳，立享网格化认领、优先派单权、线下培训等6大权益", "https://interface.service-app.example/tos-server/app_deposit_pay.html?show_pay=0", "http://img.service-app.example/tos-img/20190724/91421126e8e44dccb3784e4763c8eb4c.png");
                        break;
                    // Same as the tv_quick shortcut: logged-in users get hall type "HP" and tab 1.
                    case 21:
                        if (TosUserInfo.getInstance().isLogin()) {
                            mHallType = "HP";
                            Navigation.goRepairOrderMainPage(mContext, 1);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    default:
                        break;
                }
                TosEvent.setTosEventClick("event_click_203");
            }
        });
        // Called after setImages so that rotation starts with the new images.
        b_banner.start();
    }

    private void getMajorActivityRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getMajorActivityUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(2, baseRequest, false, false);
    }

    /**
     * A null data payload parses to null and hides the whole activity section. Otherwise the image
     * is loaded with the application context, so the load is not tied to this fragment's
     * lifecycle.
     */
    private void parseMajorActivityResult(BaseEntity baseEntity) {
        mActivityBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), MainBannerBean.class);
        if (mActivityBean != null) {
            ll_activity.setVisibility(View.VISIBLE);
            Glide.with(WEApplication.getContext()).load(mActivityBean.getImage()).asBitmap().into(iv_activity);
        } else {
            ll_activity.setVisibility(View.GONE);
        }

    }

    private void getMajorServiceRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getMajorServiceUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(3, baseRequest, false, false);
    }

    /**
     * The list is cleared first, so an empty or missing array leaves no stale orders behind and
     * hides the section. This parse, round trip and show-or-hide pattern repeats in the order,
     * live, trial, brand and call parsers below.
     */
    private void parseMajorServiceResult(BaseEntity baseEntity) {
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));

        mServiceList.clear();
        if (jsonArray != null && jsonArray.size() > 0) {
            ll_service.setVisibility(View.VISIBLE);
            mServiceList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), MajorServiceBean.class));
            mServiceAdapter.notifyDataSetChanged();
        } else {
            ll_service.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseMajorServiceResult.mServiceList: " + mServiceList.size());
    }

    /**
     * Tagged with code 4, which onSucceed routes to parseMajorOrderResult to fill the order
     * flipper.
     */
    private void getMajorOrderRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getMajorOrderUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(4, baseRequest, false, false);
    }

    private void parseMajorOrderResult(BaseEntity baseEntity) {
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));

        mOrderList.clear();
        if (jsonArray != null && jsonArray.size() > 0) {
            ll_order.setVisibility(View.VISIBLE);
            mOrderList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), HomeOrderBean.class));
            mOrderAdapter.notifyDataSetChanged();
        } else {
            ll_order.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseMajorOrderResult.mOrderList: " + mOrderList.size());
    }

    /**
     * Tagged with code 5, which onSucceed routes to parseMajorLiveResult.
     */
    private void getMajorLiveRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getMajorLiveUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(5, baseRequest, false, false);
    }

    private void parseMajorLiveResult(BaseEntity baseEntity) {
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));

        mLiveList.clear();
        if (jsonArray != null && jsonArray.size() > 0) {
            ll_live.setVisibility(View.VISIBLE);
            mLiveList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), MainLiveBean.class));
            mLiveAdapter.notifyDataSetChanged();
        } else {
            ll_live.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseMajorLiveResult.mLiveList: " + mLiveList.size());
    }

    /**
     * Tagged with code 6, whose response carries the current and upcoming flash-sale goods along
     * with the sale times.
     */
    private void getMajorKillRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getGoodsKillUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(6, baseRequest, false, false);
    }

    /**
     * Expects an object holding "goods" and "nextGoods" arrays and "start", "end" and "current"
     * time strings. The current section shows only when goods is non-empty, and the preview icon
     * only when nextGoods is non-empty.
     */
    private void parseMajorKillResult(BaseEntity baseEntity) {
        JSONObject jsonObject1 = JSON.parseObject(JSON.toJSONString(baseEntity.data));
        JSONArray jsonArray = jsonObject1.getJSONArray("goods");
        JSONArray jsonArray1 = jsonObject1.getJSONArray("nextGoods");

        mKillList.clear();
        mKillPreviewList.clear();
        if (jsonArray != null && jsonArray.size() > 0) {
            ll_kill.setVisibility(View.VISIBLE);
            mKillList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), TosGoods.class));
            mKillAdapter.notifyDataSetChanged();
        } else {
            ll_kill.setVisibility(View.GONE);
        }
        if (jsonArray1 != null && jsonArray1.size() > 0) {
            iv_preview.setVisibility(View.VISIBLE);
            mKillPreviewList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray1), TosGoods.class));
            mKillPreviewAdapter.notifyDataSetChanged();
        } else {
            iv_preview.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseMajorKillResult.mKillList: " + mKillList.size());
        Log.d(TAG, "parseMajorKillResult.mKillPreviewList: " + mKillPreviewList.size());

        // The countdown uses the server's "current" time rather than the device clock, so a wrong
        // phone clock does not shift it. It starts only when start < current < end and runs end
        // minus current in 1-second ticks. Example: end 12:00, current 11:30 gives 1,800,000 ms.
        // Any previous timer is cancelled first, so two timers never write at once.
        if (jsonArray != null && jsonArray.size() > 0) {
            long startTime = TimeUtils.string2Millis(jsonObject1.getString("start"));
            long endTime = TimeUtils.string2Millis(jsonObject1.getString("end"));
            long currentTime = TimeUtils.string2Millis(jsonObject1.getString("current"));

            if (mKillTimer != null) {
                mKillTimer.cancel();
                mKillTimer = null;
            }

            if (startTime < currentTime && endTime > currentTime) {
                mKillTimer = new MainSaleCountDownTimer(endTime - currentTime, 1000, tv_clock);
                mKillTimer.start();
            }
        }
    }

    /**
     * Tagged with code 7, whose response fills the trial goods list.
     */
    private void getMajorTrialRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getMajorTrialUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(7, baseRequest, false, false);
    }

    private void parseMajorTrialResult(BaseEntity baseEntity) {
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));

        mTrialList.clear();
        if (jsonArray != null && jsonArray.size() > 0) {
            ll_trial.setVisibility(View.VISIBLE);
            mTrialList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), TosGoods.class));
            mTrialAdapter.notifyDataSetChanged();
        } else {
            ll_trial.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseMajorTrialResult.mTrialList: " + mTrialList.size());
    }

    /**
     * Tagged with code 8, whose response fills the brand list.
     */
    private void getMajorBrandRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getMajorBrandUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(8, baseRequest, false, false);
    }

    private void parseMajorBrandResult(BaseEntity baseEntity) {
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));

        mBrandList.clear();
        if (jsonArray != null && jsonArray.size() > 0) {
            ll_brand.setVisibility(View.VISIBLE);
            mBrandList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), MajorBrandBean.class));
            mBrandAdapter.notifyDataSetChanged();
        } else {
            ll_brand.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseMajorBrandResult.mBrandList: " + mBrandList.size());
    }

    /**
     * pageIndex is 1-based, and the response comes back as code 9.
     */
    private void getMajorGoodsRequest(int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMainGoodsUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", index);
        doHttpRequest(9, request, false, false);
    }

    /**
     * Page 1 replaces the list, while later pages append. A page with fewer than 10 items is
     * treated as the last: the footer sentinel is appended and load-more is switched off, so the
     * footer is added at most once until a refresh clears the list. Example: page 3 returning 4
     * items gives the footer and no further loading, while exactly 10 items keeps loading on.
     */
    private void parseMajorGoodsResult(BaseEntity baseEntity) {
        List<MajorTosGoods> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), MajorTosGoods.class);

        if (mMajorIndex == 1) {
            mMajorList.clear();
        }
        mMajorList.addAll(list);

        if (list.size() < 10) {
            mMajorList.add(mFooterView);
            srl_major.setEnableLoadMore(false);
            mMajorAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            srl_major.setEnableLoadMore(true);
            mMajorAdapter.notifyDataChangedAfterLoadMore(true);
        }

        Log.d(TAG, "parseMajorGoodsResult.mMajorList: " + mMajorList.size());
    }

    /**
     * Tagged with code 10, whose response supplies the order and user totals.
     */
    private void getBillDataRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getBillDataUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(10, baseRequest, false, false);
    }

    /**
     * Each count is followed by a unit character drawn at 60% size, for example "1234个" with the
     * unit smaller. A null payload leaves the previous text untouched.
     */
    private void parseBillDataResult(BaseEntity baseEntity) {
        mBillBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), BillDataBean.class);
        if (mBillBean != null) {
            tv_work_order.setText(SpannableStringUtils.getBuilder("")
                            .append(Integer.toString(mBillBean.getOrderAll()))
                            .append("个")
                            .setProportion(0.6f)
                            .create()
            );
            tv_work_factory.setText(SpannableStringUtils.getBuilder("")
                            .append(Integer.toString(mBillBean.getUserAll()))
                            .append("家")
                            .setProportion(0.6f)
                            .create()
            );
        }
    }

    /**
     * Tagged with code 11, whose response fills the scene recommendation list.
     */
    private void getQualityRecommendRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQualityRecommendUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(11, baseRequest, false, false);
    }

    /**
     * Parses straight into beans without the intermediate JSONArray. A null or empty result clears
     * the list and hides the section.
     */
    private void parseQualityRecommendResult(BaseEntity baseEntity) {
        List<SceneRecommendBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), SceneRecommendBean.class);

        mQualityList.clear();
        if (list != null && list.size() > 0) {
            ll_quality.setVisibility(View.VISIBLE);
            mQualityList.addAll(list);
            mQualityAdapter.notifyDataSetChanged();
        } else {
            ll_quality.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseQualityRecommendResult.mQualityList: " + mQualityList.size());
    }

    /**
     * Tagged with code 12, whose response fills the college recommendation list.
     */
    private void getCollegeRecommendRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getCollegeRecommendUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(12, baseRequest, false, false);
    }

    /**
     * Same replace-and-toggle pattern as the quality list, applied to the horizontal college list.
     */
    private void parseCollegeRecommendResult(BaseEntity baseEntity) {
        List<CollegeRecommendBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), CollegeRecommendBean.class);

        mCollegeList.clear();
        if (list != null && list.size() > 0) {
            ll_college.setVisibility(View.VISIBLE);
            mCollegeList.addAll(list);
            mCollegeAdapter.notifyDataSetChanged();
        } else {
            ll_college.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseCollegeRecommendResult.mCollegeList: " + mCollegeList.size());
    }

    /**
     * Tagged with code 13, whose response supplies the partner total.
     */
    private void getCooperationDataRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getCooperationDataUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(13, baseRequest, false, false);
    }

    /**
     * Writes the partner total followed by a 60%-size unit into tv_work_server. A null payload
     * changes nothing.
     */
    private void parseCooperationDataResult(BaseEntity baseEntity) {
        mCooperationBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), CooperationDataBean.class);
        if (mCooperationBean != null) {
            tv_work_server.setText(SpannableStringUtils.getBuilder("")
                            .append(Integer.toString(mCooperationBean.getPartnerAll()))
                            .append("人")
                            .setProportion(0.6f)
                            .create()
            );
        }
    }

    /**
     * Tagged with code 14, whose response fills the news list.
     */
    private void getNewsDynamicRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getNewsDynamicUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(14, baseRequest, false, false);
    }

    private void parseNewsDynamicResult(BaseEntity baseEntity) {
        List<NewsDynamicBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), NewsDynamicBean.class);

        mNewsList.clear();
        if (list != null && list.size() > 0) {
            ll_news.setVisibility(View.VISIBLE);
            mNewsList.addAll(list);
            mNewsAdapter.notifyDataSetChanged();
        } else {
            ll_news.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseNewsDynamicResult.mNewsList: " + mNewsList.size());
    }

    /**
     * Tagged with code 15, whose response tells which pop-ups and banners to show.
     */
    private void getActivityShowRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getActivityShowUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(15, baseRequest, false, false);
    }

    /**
     * getIntValue returns 0 for a missing key, so a payload without giftPosition shows the gift
     * dialog and one without homeHeadPosition shows the notice strip. A non-zero value hides each
     * one.
     */
    private void parseActivityShowResult(BaseEntity baseEntity) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseEntity.data));

        if (jsonObject != null) {
            if (jsonObject.getIntValue("giftPosition") == 0) {
                mGiftDialog.show();
            } else {
                mGiftDialog.dismiss();
            }
            if (jsonObject.getIntValue("homeHeadPosition") == 0) {
                rl_notice.setVisibility(View.VISIBLE);
            } else {
                rl_notice.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Callers pass 1 for the gift dialog and 2 for the header notice strip. The response returns
     * as code 16.
     */
    private void getActivityCloseRequest(int type) {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getActivityCloseUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("positionType", type);
        doHttpRequest(16, baseRequest, false, false);
    }

    /**
     * Tagged with code 17. On success, onSucceed opens the gift goods page and dismisses the gift
     * dialog.
     */
    private void getNewGiftRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getNewGiftUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(17, baseRequest, false, false);
    }

    /**
     * Sends the course id as subjectId. The response comes back as code 18, which only reports
     * errors.
     */
    private void getCollegeNumberRequest(int id) {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getCollegeNumberUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("subjectId", id);
        doHttpRequest(18, baseRequest, false, false);
    }

    /**
     * Tagged with code 19, whose response may carry the boot pop-up banner.
     */
    private void getBootDialogRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getBootDialogUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(19, baseRequest, false, false);
    }

    /**
     * mBootBean is replaced on every response, but the image loads and the dialog shows only the
     * first time. Later iv_banner taps therefore route using the newest bean while the image still
     * comes from the first.
     */
    private void parseBootDialogResult(BaseEntity baseEntity) {
        mBootBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), HomeBanner.class);
        if (mBootBean != null) {
            if (isFirstBoot) {
                isFirstBoot = false;
                Glide.with(WEApplication.getContext()).load(mBootBean.getImage()).asBitmap().into(iv_banner);
                mBootDialog.show();
            }
        }
    }

    /**
     * Tagged with code 20, whose response supplies the goods-activity images and sale times.
     */
    private void getGoodsActivityRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getGoodsActivityUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(20, baseRequest, false, false);
    }

    /**
     * An empty or null buyLimit shows the two-tile layout (sale and trial). Otherwise the
     * three-tile layout with the flash-sale tile is shown, and each image is loaded into the tiles
     * of the visible layout.
     */
    private void parseGoodsActivityResult(BaseEntity baseEntity) {
        mGoodsBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), GoodsActivityBean.class);

        if (mGoodsBean != null) {
            if (mGoodsBean.getBuyLimit() == null || mGoodsBean.getBuyLimit().length() <= 0) {
                ll_goods_1.setVisibility(View.GONE);
                ll_goods_2.setVisibility(View.VISIBLE);
                Glide.with(WEApplication.getContext()).load(mGoodsBean.getSpecialGoods()).asBitmap().into(iv_goods_sale_2);
                Glide.with(WEApplication.getContext()).load(mGoodsBean.getTryoutGoods()).asBitmap().into(iv_goods_trial_2);
            } else {
                ll_goods_1.setVisibility(View.VISIBLE);
                ll_goods_2.setVisibility(View.GONE);
                Glide.with(WEApplication.getContext()).load(mGoodsBean.getBuyLimit()).asBitmap().into(iv_goods_kill);
                Glide.with(WEApplication.getContext()).load(mGoodsBean.getSpecialGoods()).asBitmap().into(iv_goods_sale_1);
                Glide.with(WEApplication.getContext()).load(mGoodsBean.getTryoutGoods()).asBitmap().into(iv_goods_trial_1);
            }

            // A non-empty end means a sale is running, giving tab 0; otherwise a non-empty
            // nextStart gives tab 1. When both are empty, mKillType keeps its earlier value.
            if (mGoodsBean.getEnd() != null && mGoodsBean.getEnd().length() > 0) {
                mKillType = 0;
            } else if (mGoodsBean.getNextStart() != null && mGoodsBean.getNextStart().length() > 0) {
                mKillType = 1;
            }

            // A running sale counts down to its end; otherwise a future sale counts down to its
            // start. Example: current 09:50 and nextStart 10:00 give 600,000 ms labelled as time
            // until start. If the target time is not after current, no timer is started and
            // tv_goods_time keeps its earlier text.
            if (mGoodsBean.getEnd() != null && mGoodsBean.getEnd().length() > 0) {
                long endTime = TimeUtils.string2Millis(mGoodsBean.getEnd());
                long currentTime = TimeUtils.string2Millis(mGoodsBean.getCurrent());

                tv_goods_hint.setText("距结束");

                if (mKillTimer != null) {
                    mKillTimer.cancel();
                    mKillTimer = null;
                }

                if (endTime > currentTime) {
                    mKillTimer = new MainSaleCountDownTimer(endTime - currentTime, 1000, tv_goods_time);
                    mKillTimer.start();
                }
            } else if (mGoodsBean.getNextStart() != null && mGoodsBean.getNextStart().length() > 0) {
                long startTime = TimeUtils.string2Millis(mGoodsBean.getNextStart());
                long currentTime = TimeUtils.string2Millis(mGoodsBean.getCurrent());

                tv_goods_hint.setText("距开始");

                if (mKillTimer != null) {
                    mKillTimer.cancel();
                    mKillTimer = null;
                }

                if (startTime > currentTime) {
                    mKillTimer = new MainSaleCountDownTimer(startTime - currentTime, 1000, tv_goods_time);
                    mKillTimer.start();
                }
            }
        }
    }

    /**
     * The position value is sent as a query parameter, and the response returns as code 21.
     */
    private void getMajorImageRequest(int position) {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryImageUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("position", position);
        doHttpRequest(21, baseRequest, false, false);
    }

    /**
     * Any non-null object shows the picture block, even one whose image is missing; only a null
     * payload hides it.
     */
    private void parseMajorImageResult(BaseEntity baseEntity) {
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseEntity.data));

        if (jsonObject != null) {
            ll_picture.setVisibility(View.VISIBLE);
            String image = jsonObject.getString("image");
            Glide.with(WEApplication.getContext()).load(image).asBitmap().into(iv_picture);
        } else {
            ll_picture.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a fixed type of 1 with the request; the response returns as code 22.
     */
    private void getForumClassifyRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getForumClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("type", 1);
        doHttpRequest(22, baseRequest, false, false);
    }

    /**
     * Notifies the adapter in both branches, so an empty response also clears the visible category
     * items.
     */
    private void parseForumClassifyResult(BaseEntity baseEntity) {
        List<ForumClassifyBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), ForumClassifyBean.class);

        mForumList.clear();
        if (list != null && list.size() > 0) {
            ll_forum.setVisibility(View.VISIBLE);
            mForumList.addAll(list);
        } else {
            ll_forum.setVisibility(View.GONE);
        }
        mForumAdapter.notifyDataSetChanged();
        Log.d(TAG, "parseForumClassifyResult.mForumList: " + mForumList.size());
    }

    /**
     * Tagged with code 23, whose response fills the notice flipper.
     */
    private void getPlatformNoticeRequest() {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getPlatformNoticeUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(23, baseRequest, false, false);
    }

    /**
     * Only a non-empty result replaces the notices. An empty result hides the strip but keeps the
     * old list, so the flipper still holds the previous items.
     */
    private void parsePlatformNoticeResult(BaseEntity baseEntity) {
        List<PlatformNoticeBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), PlatformNoticeBean.class);

        if (list != null && list.size() > 0) {
            rl_major_notice.setVisibility(View.VISIBLE);
            mNoticeList.clear();
            mNoticeList.addAll(list);
        } else {
            rl_major_notice.setVisibility(View.GONE);
        }
        mNoticeAdapter.notifyDataSetChanged();
        Log.d(TAG, "parsePlatformNoticeResult.mNoticeList: " + mNoticeList.size());
    }

    /**
     * Queries an image list for the given position. The response returns as code 24 and fills the
     * shortcut icon grid.
     */
    private void getCallImageRequest(int position) {
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryImageListUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("position", position);
        doHttpRequest(24, baseRequest, false, false);
    }

    /**
     * Fills the four-column icon grid. Each bean's appType later decides the tap action in the
     * call click handler.
     */
    private void parseCallImageResult(BaseEntity baseEntity) {
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));

        mCallList.clear();
        if (jsonArray != null && jsonArray.size() > 0) {
            ll_call.setVisibility(View.VISIBLE);
            mCallList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), MajorCallBean.class));
            mCallAdapter.notifyDataSetChanged();
        } else {
            ll_call.setVisibility(View.GONE);
        }
        Log.d(TAG, "parseCallImageResult.mCallList: " + mCallList.size());
    }
}
