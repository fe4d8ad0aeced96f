/*
 * Shows a repair worker's order dashboard: a banner carousel, order counts per status and per work
 * step, reminder counts, delay and verification rates, money totals, and a paged order list for a
 * day picked from a seven-day strip. onActivityCreated binds the views, builds the banner and list
 * adapters, then calls reloadData, which starts six requests. Each request carries an integer id,
 * and onSucceed and onFailed route each result by that id to the matching parse or update method.
 * The list state (pageIndex, dateTemp, itemList) is shared by the refresh, load-more and
 * day-selection paths. initViews must run before the adapters are built and data is loaded,
 * because it sets the selected date and the header views they use.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ArtAutoScrollViewAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MainBannerBean;
import com.zenlabex.b2c.mvp.model.entity.OrderRemindBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.ui.viewhelper.RepairOrderItemHelper;
import com.zenlabex.b2c.mvp.ui.widget.IconPageIndicator;
import com.zenlabex.b2c.mvp.ui.widget.autoScrollViewPager.AutoScrollViewPager;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRepairOrderPageFragment extends BaseFragment {

    /**
     * Root returned by onCreateView. It is also the parent passed when inflating the empty and
     * footer views, and the source for the header and list lookups in initViews.
     */
    private CoordinatorLayout view;
    private AppBarLayout headerView;
    private CoordinatorLayout cl_root;
    private SmartRefreshLayout swipe_refresh;
    private RecyclerView mRecyclerView;

    //banner
    AutoScrollViewPager mAutoScrollViewPager;
    IconPageIndicator bannerIndicator;
    ArtAutoScrollViewAdapter bannerAdapter;
    private List<MainBannerBean> bannerList = new ArrayList<MainBannerBean>();

    private RadioGroup mRadioGroup;
    private TextView tv_reserve;
    private TextView tv_depart;
    private TextView tv_check;
    private TextView tv_upload;
    private TextView tv_verify;

    //异常提醒
    private TextView tv_warning;//预警提醒
    private TextView tv_hangup;//挂起提醒
    private TextView tv_complaint;//投诉提醒
    private LinearLayout ll_warning;
    private LinearLayout ll_hangup;
    private LinearLayout ll_complaint;

    private LinearLayout ll_reserve;
    private LinearLayout ll_depart;
    private LinearLayout ll_check;
    private LinearLayout ll_upload;
    private LinearLayout ll_verify;

    //头部数据统计
    private TextView tv_latePercent;//服务延迟率
    private TextView tv_verificationPercent;//验证完成率
    private TextView tv_accumulateAmount;//累计维修费
    private TextView tv_finishAmount;//累计完成费
    private TextView tv_unfinishedAmount;//累计未完成费
    /**
     * Last parsed daily-statistics response. It is null until request id 2 succeeds, or when that
     * response had no data; updateHeaderView then shows "0" for both rates.
     */
    private MyRepairOrderStatisticsInfoBean mMyRepairOrderStatisticsInfoBean;

    /**
     * Maps each day radio button id to epoch millis: the current time of day moved forward 0 to 6
     * days. It is filled once in initRadioGroup.
     */
    private Map<Integer, Long> timeMap;
    /**
     * Day sent as dateTemp with every list page request. initRadioGroup sets it to now, and
     * reloadListData replaces it when a day is picked.
     */
    private long dateTemp;

    /**
     * Backing list shared by reference with mAdapter and passed to RepairOrderItemHelper.
     * updateListView clears it on page 1 and appends to it on later pages.
     */
    private List<TosGoodsOrder> itemList = new ArrayList<TosGoodsOrder>();
    private BaseQuickAdapter<TosGoodsOrder> mAdapter;
    /**
     * One-based page of the list request. nextLoadListData raises it before the request, and a
     * failed request lowers it again so a later load-more retries the same page.
     */
    private int pageIndex = 1;

    /**
     * Position in this array is the status passed to goMyRepairOrderListByStatus, so
     * tv_order_type_1 maps to 0 and tv_order_type_6 maps to 5.
     */
    int[] orderStatusButtonIds = {
            R.id.tv_order_type_1,
            R.id.tv_order_type_2,
            R.id.tv_order_type_3,
            R.id.tv_order_type_4,
            R.id.tv_order_type_5,
            R.id.tv_order_type_6};
    /**
     * Seven day buttons, today first. initRadioGroup relies on this order to assign labels and add
     * one day per step.
     */
    int[] checkedIds = {
            R.id.rb_1,
            R.id.rb_2,
            R.id.rb_3,
            R.id.rb_4,
            R.id.rb_5,
            R.id.rb_6,
            R.id.rb_7,
    };

    /**
     * "No more data" footer. updateListView adds it only when the last page is reached and more
     * than three orders are shown.
     */
    View mFooterView;
    private RepairOrderItemHelper mRepairOrderItemHelper = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout root to be a CoordinatorLayout; any other root throws
        // ClassCastException here.
        view = (CoordinatorLayout) inflater.inflate(R.layout.frag_my_repair_order_page, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs first because initRadioGroup, called from it, sets dateTemp, and
        // reloadData below passes that value. Without it the first list request would send 0.
        initViews();

        initBannerAdapter();
        initAdapter();
        reloadData(dateTemp);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reports an analytics click event each time the fragment starts, including when it
        // returns from another screen.
        TosEvent.setTosEventClick("event_click_218");
    }

    private void initViews() {
        headerView = (AppBarLayout) view.findViewById(R.id.header_view);
        cl_root = (CoordinatorLayout) view.findViewById(R.id.cl_root);
        swipe_refresh = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Pull-to-refresh reloads every section, not only the list, for the day currently
        // selected.
        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData(dateTemp);
            }
        });
        // Load-more keeps the current day and only advances the page.
        swipe_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                nextLoadListData();
            }
        });

        //预约 出发 签到 上传 核销
        tv_reserve = (TextView) headerView.findViewById(R.id.tv_reserve);
        tv_depart = (TextView) headerView.findViewById(R.id.tv_depart);
        tv_check = (TextView) headerView.findViewById(R.id.tv_check);
        tv_upload = (TextView) headerView.findViewById(R.id.tv_upload);
        tv_verify = (TextView) headerView.findViewById(R.id.tv_verify);
        ll_reserve = (LinearLayout) headerView.findViewById(R.id.ll_reserve);
        ll_depart = (LinearLayout) headerView.findViewById(R.id.ll_depart);
        ll_check = (LinearLayout) headerView.findViewById(R.id.ll_check);
        ll_upload = (LinearLayout) headerView.findViewById(R.id.ll_upload);
        ll_verify = (LinearLayout) headerView.findViewById(R.id.ll_verify);
        // These step cells use the fragment itself as listener; onClick at the bottom maps each id
        // to its page.
        ll_reserve.setOnClickListener(this);
        ll_depart.setOnClickListener(this);
        ll_check.setOnClickListener(this);
        ll_upload.setOnClickListener(this);
        ll_verify.setOnClickListener(this);

        //异常提醒
        tv_warning = (TextView) headerView.findViewById(R.id.tv_warning);
        tv_hangup = (TextView) headerView.findViewById(R.id.tv_hangup);
        tv_complaint = (TextView) headerView.findViewById(R.id.tv_complaint);
        ll_warning = (LinearLayout) headerView.findViewById(R.id.ll_warning);
        ll_hangup = (LinearLayout) headerView.findViewById(R.id.ll_hangup);
        ll_complaint = (LinearLayout) headerView.findViewById(R.id.ll_complaint);
        ll_warning.setOnClickListener(this);
        ll_hangup.setOnClickListener(this);
        ll_complaint.setOnClickListener(this);

        //头部数据统计
        tv_latePercent = (TextView) headerView.findViewById(R.id.tv_latePercent);
        tv_verificationPercent = (TextView) headerView.findViewById(R.id.tv_verificationPercent);
        tv_accumulateAmount = (TextView) headerView.findViewById(R.id.tv_accumulateAmount);
        tv_finishAmount = (TextView) headerView.findViewById(R.id.tv_finishAmount);
        tv_unfinishedAmount = (TextView) headerView.findViewById(R.id.tv_unfinishedAmount);
        // The three money cells open the order list with statuses 0, 5 and 4, the same numbers the
        // status buttons use for positions 1, 6 and 5.
        headerView.findViewById(R.id.ll_accumulateAmount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goMyRepairOrderListByStatus(getActivity(), 0);
            }
        });
        headerView.findViewById(R.id.ll_finishAmount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goMyRepairOrderListByStatus(getActivity(), 5);
            }
        });
        headerView.findViewById(R.id.ll_unfinishedAmount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goMyRepairOrderListByStatus(getActivity(), 4);
            }
        });
        // Both the verification rate cell and the late rate cell open the same service delay page.
        headerView.findViewById(R.id.ll_verificationPercent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goServiceDelayPage(getActivity());
            }
        });
        headerView.findViewById(R.id.ll_latePercent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goServiceDelayPage(getActivity());
            }
        });

        initOrderStatusButton();
        initRadioGroup();
    }

    /**
     * Attaches one shared click listener to all six status buttons. The listener turns the clicked
     * id into an index.
     */
    private void initOrderStatusButton() {
        LinearLayout ll_order_status = (LinearLayout) headerView.findViewById(R.id.ll_order_status);
        View.OnClickListener orderStatusClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans ids up to the row's child count. If no id matches, status stays 0. For
                // example, clicking tv_order_type_3 matches at i = 2 and opens status 2.
                int childCount = ll_order_status.getChildCount();
                int status = 0;
                for (int i = 0; i < childCount; i++) {
                    if (orderStatusButtonIds[i] == v.getId()) {
                        status = i;
                        break;
                    }
                }
                Navigation.goMyRepairOrderListByStatus(getActivity(), status);
            }
        };
        for (int i = 0; i < orderStatusButtonIds.length; i++) {
            headerView.findViewById(orderStatusButtonIds[i]).setOnClickListener(orderStatusClickListener);
        }
    }

    /**
     * Builds the seven-day strip from one Calendar that moves forward one day per button. Each
     * button's label and its timeMap entry both come from that calendar step.
     */
    private void initRadioGroup() {
        mRadioGroup = (RadioGroup) headerView.findViewById(R.id.rg);
        timeMap = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // Captured before the loop changes the calendar, so the initial selected day is now, which
        // matches the first button.
        dateTemp = calendar.getTimeInMillis();
        for (int i = 0; i < checkedIds.length; i++) {
            String text = "";
            // The first three buttons get fixed relative-day labels. Later ones show the date as
            // month and day, for example the fourth button shows the date three days ahead.
            if (i == 0) {
                text = "今天";
            } else if (i == 1) {
                text = "明天";
            } else if (i == 2) {
                text = "后天";
            } else {
                text = TimeUtil.getStringDate(calendar.getTime(), TimeUtil.format.time_point_M_dd);
            }
            timeMap.put(checkedIds[i], calendar.getTimeInMillis());
            RadioButton radioButton = (RadioButton) mRadioGroup.findViewById(checkedIds[i]);
            radioButton.setText(text);
            // The step comes after the entry is stored, so checkedIds[i] maps to now plus i days.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = group.findViewById(checkedId);
                //仅仅处理用户手动点击情况
                if (radioButton.isPressed()) {
                    long dateTemp = timeMap.get(checkedId).longValue();
                    // Only the list is reloaded for a new day. The header statistics, counts and
                    // banner stay as they are.
                    reloadListData(dateTemp);
                }
            }
        });
    }

    /**
     * Creates the first banner adapter over the still-empty bannerList, so the pager has an
     * adapter before any data arrives, and starts auto-scrolling with a 2000 ms argument.
     */
    private void initBannerAdapter() {
        mAutoScrollViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.banner_pager);
        bannerIndicator = (IconPageIndicator) headerView.findViewById(R.id.banner_indicator);
        (bannerAdapter = new ArtAutoScrollViewAdapter<MainBannerBean>(getActivity(), bannerList, R.layout.my_repair_order_banner) {
            @Override
            public void onBannerClick(MainBannerBean item, int position) {
                // appType picks the target: 4 opens a web page using typeParams as its id, and 5
                // opens a goods detail. For type 5, typeParams must be an integer string, or
                // parseInt throws NumberFormatException. Other types do nothing when clicked.
                int appType = item.getAppType();
                switch (appType) {
                    case 4: //h5页面
                        Navigation.goWebViewPageWithID(getActivity(), item.getTypeParams(), item.isNeedShared(), 4, item.getTitle());
                        break;
                    case 5: //商品详情
                        Navigation.goGoodsDetailPage(getActivity(), Integer.parseInt(item.getTypeParams()));
                        break;
                }
            }

            @Override
            public void convert(View view, MainBannerBean item, int position) {
                ImageView iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
                // Image loading is tied to the host activity, so Glide stops loading when that
                // activity is destroyed.
                Glide.with(MyRepairOrderPageFragment.this.getActivity()).load(item.getImage()).into(iv_banner);
            }
        })
                .setIconResId(R.drawable.selector_indicator_style_2);
        mAutoScrollViewPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(mAutoScrollViewPager, 0);

        mAutoScrollViewPager.startAutoScroll(2 * 1000);
    }

    /**
     * Runs after new banner data arrives and replaces the adapter rather than refreshing it. This
     * click handler also handles appType 22. The indicator is rebound at position 0 and notified
     * so its dots match the new page count.
     */
    private void updateBannerAdapter() {
        (bannerAdapter = new ArtAutoScrollViewAdapter<MainBannerBean>(getActivity(), bannerList, R.layout.my_repair_order_banner) {
            @Override
            public void onBannerClick(MainBannerBean item, int position) {
                int appType = item.getAppType();
                switch (appType) {
                    case 4: //h5页面
                        Navigation.goWebViewPageWithID(getActivity(), item.getTypeParams(), item.isNeedShared(), 4, item.getTitle());
                        break;
                    case 5: //商品详情
                        Navigation.goGoodsDetailPage(getActivity(), Integer.parseInt(item.getTypeParams()));
                        break;
                    case 22:// app服务认证页面
                        Navigation.goServerIdentification(getContext());
                        break;
                }
            }

            @Override
            public void convert(View view, MainBannerBean item, int position) {
                ImageView iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
                Glide.with(MyRepairOrderPageFragment.this.getActivity()).load(item.getImage()).into(iv_banner);
            }
        })
                .setIconResId(R.drawable.selector_indicator_style_2);
        // setAdapter is given a new adapter object over the same bannerList that
        // parseGoodsBannerResult has just refilled.
        mAutoScrollViewPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(mAutoScrollViewPager, 0);
        bannerIndicator.notifyDataSetChanged();
    }

    /**
     * Builds the order list adapter over itemList. Each row is drawn by RepairOrderItemHelper,
     * which also receives the list and the adapter.
     */
    private void initAdapter() {
        mRepairOrderItemHelper = new RepairOrderItemHelper(getActivity());
        mAdapter = new BaseQuickAdapter<TosGoodsOrder>(R.layout.item_repair_order_style_2, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, TosGoodsOrder item) {
                mRepairOrderItemHelper.updateItemView(itemList, mAdapter, helper, item);
            }
        };
        // Turns off the adapter's own load-more trigger, so paging is driven by the
        // SmartRefreshLayout listener in initViews. Both listeners call nextLoadListData.
        mAdapter.openLoadMore(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter
                .RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                nextLoadListData();
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout,
                view, false);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_footer,
                view, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Fills the two rate cells from mMyRepairOrderStatisticsInfoBean. The server sends each rate
     * as a fraction in a string, and it is shown as a percentage number.
     */
    private void updateHeaderView() {
        if (mMyRepairOrderStatisticsInfoBean == null) {
            tv_latePercent.setText("0");
            tv_verificationPercent.setText("0");
            return;
        }
        BigDecimal zero = new BigDecimal(0);
        BigDecimal decimal100 = new BigDecimal(100);
        if (mMyRepairOrderStatisticsInfoBean.latePercent == null) {
            tv_latePercent.setText("0");
        } else {
            // A rate string that is not numeric makes the BigDecimal constructor throw
            // NumberFormatException.
            BigDecimal latePercent = new BigDecimal(mMyRepairOrderStatisticsInfoBean.latePercent);
            // Only positive rates are formatted; zero or a negative value shows "0". For example,
            // "0.12345" × 100 = 12.345, rounded half up to 12.35. "0.5" becomes 50.00, and after
            // stripping zeros toPlainString shows "50".
            if (latePercent.compareTo(zero) == 1) {
                latePercent = latePercent.multiply(decimal100);
                latePercent = latePercent.setScale(2, BigDecimal.ROUND_HALF_UP);
                latePercent = latePercent.stripTrailingZeros();
                tv_latePercent.setText(latePercent.toPlainString());
            } else {
                tv_latePercent.setText("0");
            }
        }
        if (mMyRepairOrderStatisticsInfoBean.verificationPercent == null) {
            tv_verificationPercent.setText("0");
        } else {
            BigDecimal verificationPercent = new BigDecimal(mMyRepairOrderStatisticsInfoBean.verificationPercent);
            if (verificationPercent.compareTo(zero) == 1) {
                verificationPercent = verificationPercent.multiply(decimal100);
                verificationPercent = verificationPercent.setScale(2, BigDecimal.ROUND_HALF_UP);
                verificationPercent = verificationPercent.stripTrailingZeros();
                tv_verificationPercent.setText(verificationPercent.toPlainString());
            } else {
                tv_verificationPercent.setText("0");
            }
        }
    }

    /**
     * Merges one page into itemList and decides whether more pages exist. A page with fewer than
     * 10 orders is treated as the last.
     */
    private void updateListView(List<TosGoodsOrder> listData) {
        // Page 1 replaces the list, so a refresh or a day change starts fresh instead of
        // appending.
        if (pageIndex == 1) {
            itemList.clear();
        }
        if (listData != null && listData.size() > 0) {
            itemList.addAll(listData);
        }
        // Example: page 1 returning 4 orders gives 4 > 3, so the footer is added and load-more
        // turns off. Page 1 returning 2 orders turns load-more off with no footer. A null listData
        // goes to the else branch.
        if (listData != null && listData.size() < 10) {
            if (itemList.size() > 3) {
                mAdapter.addFooterView(mFooterView);
            }
            swipe_refresh.setEnableLoadMore(false);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            // A full page keeps load-more on for both SmartRefreshLayout and the adapter.
            mAdapter.addFooterView(null);
            swipe_refresh.setEnableLoadMore(true);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    //MARK: - load data
    private void reloadData(long dateTemp) {
        reloadListData(dateTemp);
        queryRepairOrderStatisticsInfo();
        getRepairOrderBanner();
        getQueryRepairOrderInfoCount();
        getQueryRepairOrderAmountStatisticsInfo();
        getOrderRemindRequest();
    }

    /**
     * Resets paging for a new day or a refresh. The date is stored first so later load-more
     * requests keep asking for the same day.
     */
    private void reloadListData(long dateTemp) {
        this.dateTemp = dateTemp;
        pageIndex = 1;
        queryRepairOrderInfoList(dateTemp);
    }

    /**
     * The page is raised before the request. On failure, onSucceed or onFailed lowers it again.
     */
    private void nextLoadListData() {
        pageIndex++;
        queryRepairOrderInfoList(dateTemp);
    }

    // 维修单信息列表
    private void queryRepairOrderInfoList(long dateTemp) {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryRepairOrderInfoList(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        request.add("dateTemp", dateTemp);
        // orderStatus 0 is sent for every page, so the day filter is the only filter this list
        // applies.
        request.add("orderStatus", 0);
        // HTTP_ID 1 is page 1 of the order list and 7 a later page. onSucceed and onFailed tell
        // them apart by this value.
        int HTTP_ID = pageIndex == 1 ? 1 : 7;
        doHttpRequest(HTTP_ID, request, false, false);
    }

    // 维修员日常情况
    private void queryRepairOrderStatisticsInfo() {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryRepairOrderStatisticsInfo(), RequestMethod.GET, BaseEntity.class);
        request.add("timeType", 2);// 统计的时间段  1为日  2为月
        // Uses the current time, not the selected day, so these rates do not change when another
        // day is picked.
        request.add("dateTemp", Calendar.getInstance().getTimeInMillis());
        int HTTP_ID = 2;
        doHttpRequest(HTTP_ID, request, false, false);
    }

    // 轮播图数据
    private void getRepairOrderBanner() {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getRepairOrderBanner(), RequestMethod.GET, BaseEntity.class);
        // Reads hallType from a static field on MajorFragment, so the banner request depends on
        // what that class holds at call time.
        request.add("hallType", MajorFragment.mHallType);
        int HTTP_ID = 3;
        doHttpRequest(HTTP_ID, request, false, false);
    }

    // 维修单信息统计接口
    private void getQueryRepairOrderInfoCount() {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryRepairOrderInfoCount(), RequestMethod.GET, BaseEntity.class);
        int HTTP_ID = 4;
        doHttpRequest(HTTP_ID, request, false, false);
    }

    // 获取维修单累计、完成、未完成金额
    private void getQueryRepairOrderAmountStatisticsInfo() {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryRepairOrderAmountStatisticsInfo(), RequestMethod.GET, BaseEntity.class);
        int HTTP_ID = 5;
        doHttpRequest(HTTP_ID, request, false, false);
    }

    /**
     * Replaces the banner list in place, then rebuilds the adapter. If data is missing, the old
     * banners stay.
     */
    private void parseGoodsBannerResult(BaseEntity result) {
        if (result.data == null) return;
        // data is read through toString as a JSON array of MainBannerBean.
        List<MainBannerBean> mainBannerBeenList = JSON.parseArray(result.data.toString(), MainBannerBean.class);
        bannerList.clear();
        bannerList.addAll(mainBannerBeenList);
        updateBannerAdapter();
    }

    /**
     * Fills the three money cells. Each amount is rounded to two decimals half up, trailing zeros
     * are removed, and non-positive or missing values show "0".
     */
    private void parseOrderAmountResult(BaseEntity result) {
        if (result.data == null) return;
        RepairOrderAmountBean repairOrderAmountBean = JSON.parseObject(result.data.toString(), RepairOrderAmountBean.class);
        if (repairOrderAmountBean == null) {
            tv_accumulateAmount.setText("0");
            tv_finishAmount.setText("0");
            tv_unfinishedAmount.setText("0");
            return;
        }
        BigDecimal zero = new BigDecimal(0);
        //accumulateAmount 不显示小数点后0
        if (repairOrderAmountBean.accumulateAmount == null) {
            tv_accumulateAmount.setText("0");
        } else if (repairOrderAmountBean.accumulateAmount.compareTo(zero) == 1) {
            // Example: 1200.456 becomes 1200.46. An amount of 1200.00 strips to 1.2E+3, and
            // toPlainString turns that back into "1200".
            tv_accumulateAmount.setText(repairOrderAmountBean.accumulateAmount.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            tv_accumulateAmount.setText("0");
        }
        //finishAmount 不显示小数点后0
        if (repairOrderAmountBean.finishAmount == null) {
            tv_finishAmount.setText("0");
        } else if (repairOrderAmountBean.finishAmount.compareTo(zero) == 1) {
            tv_finishAmount.setText(repairOrderAmountBean.finishAmount.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            tv_finishAmount.setText("0");
        }
        //unfinishedAmount 不显示小数点后0
        if (repairOrderAmountBean.unfinishedAmount == null) {
            tv_unfinishedAmount.setText("0");
        } else if (repairOrderAmountBean.unfinishedAmount.compareTo(zero) == 1) {
            tv_unfinishedAmount.setText(repairOrderAmountBean.unfinishedAmount.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            tv_unfinishedAmount.setText("0");
        }
    }

    /**
     * Updates the header counters. The status badges appear only for positive counts, while the
     * five step counters always show their value, including 0.
     */
    private void parseOrderCountResult(BaseEntity result) {
        if (result.data == null) return;
        RepairOrderCountBean repairOrderCountBean = JSON.parseObject(result.data.toString(), RepairOrderCountBean.class);
        if (repairOrderCountBean == null) return;
        // Looked up on every response instead of being cached in fields; each lookup is a
        // findViewById on the header.
        TextView tv_order_type_2_count = (TextView) headerView.findViewById(R.id.tv_order_type_2_count);//已接收
        TextView tv_order_type_3_count = (TextView) headerView.findViewById(R.id.tv_order_type_3_count);//维修中
        TextView tv_order_type_4_count = (TextView) headerView.findViewById(R.id.tv_order_type_4_count);//待结算
        TextView tv_order_type_5_count = (TextView) headerView.findViewById(R.id.tv_order_type_5_count);

        // A zero count hides the badge with GONE, so it takes no space in the layout.
        if (repairOrderCountBean.receivedOrderCount > 0) {
            tv_order_type_2_count.setText(String.valueOf(repairOrderCountBean.receivedOrderCount));
            tv_order_type_2_count.setVisibility(View.VISIBLE);
        } else {
            tv_order_type_2_count.setVisibility(View.GONE);
        }
        if (repairOrderCountBean.repairingOrderCount > 0) {
            tv_order_type_3_count.setText(String.valueOf(repairOrderCountBean.repairingOrderCount));
            tv_order_type_3_count.setVisibility(View.VISIBLE);
        } else {
            tv_order_type_3_count.setVisibility(View.GONE);
        }
        if (repairOrderCountBean.closureOrderCount > 0) {
            tv_order_type_4_count.setText(String.valueOf(repairOrderCountBean.closureOrderCount));
            tv_order_type_4_count.setVisibility(View.VISIBLE);
        } else {
            tv_order_type_4_count.setVisibility(View.GONE);
        }
        if (repairOrderCountBean.statementOrderCount > 0) {
            tv_order_type_5_count.setText(String.valueOf(repairOrderCountBean.statementOrderCount));
            tv_order_type_5_count.setVisibility(View.VISIBLE);
        } else {
            tv_order_type_5_count.setVisibility(View.GONE);
        }

        // The five step counts come from int fields, so a value missing from the JSON shows as
        // "0".
        tv_reserve.setText(String.valueOf(repairOrderCountBean.reservedOrderCount));
        tv_depart.setText(String.valueOf(repairOrderCountBean.readyToGoOrderCount));
        tv_check.setText(String.valueOf(repairOrderCountBean.signInOrderCount));
        tv_upload.setText(String.valueOf(repairOrderCountBean.uploadOrderCount));
        tv_verify.setText(String.valueOf(repairOrderCountBean.codeOrderCount));
    }

    private void getOrderRemindRequest() {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getOrderRemindUrl(), RequestMethod.GET, BaseEntity.class);
        int HTTP_ID = 6;
        doHttpRequest(HTTP_ID, request, false, false);
    }

    private void parseOrderRemindResult(BaseEntity result) {
        // Unlike the other parsers, this one turns data back into JSON text with toJSONString
        // before parsing. It therefore works whether data holds a string or an already parsed
        // object.
        OrderRemindBean remindBean = JSON.parseObject(JSON.toJSONString(result.data), OrderRemindBean.class);
        if (remindBean != null) {
            tv_warning.setText(String.valueOf(remindBean.getEarlyWarningOrderNum()));//预警提醒
            tv_hangup.setText(String.valueOf(remindBean.getHangUpOrderNum()));//挂起提醒
            tv_complaint.setText(String.valueOf(remindBean.getComplaintOrderNum()));//投诉提醒
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        super.onSucceed(what, response, result);
        final BaseEntity baseEntity;
        if (1 == what || 7 == what) {
            // The refresh and load-more spinners are closed as soon as a list response arrives,
            // whether the data is good or bad.
            swipe_refresh.finishRefresh();
            swipe_refresh.finishLoadMore(550);
            baseEntity = result;
            if ("200".equals(baseEntity.status) && baseEntity.data != null) {
                // The list update waits 550 ms, matching the finishLoadMore delay, so rows are
                // added after the load-more animation ends.
                cl_root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A later page is dropped once a refresh has reset the list to page 1.
                        if (7 == what && pageIndex == 1) return;
                        List<TosGoodsOrder> listData = JSON.parseArray(baseEntity.data.toString(), TosGoodsOrder.class);
                        updateListView(listData);
                    }
                }, 550);

            } else {
                // A rejected page is undone so the next load-more asks for it again; page 1 is
                // never lowered. The server's message is shown as a toast.
                if (pageIndex > 1) pageIndex--;
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (2 == what) {
            baseEntity = result;
            // Missing data clears the stored bean, and updateHeaderView then shows "0" for both
            // rates.
            mMyRepairOrderStatisticsInfoBean = baseEntity.data == null ? null : JSON.parseObject(baseEntity.data.toString(), MyRepairOrderStatisticsInfoBean.class);
            updateHeaderView();
        } else if (3 == what) {
            baseEntity = result;
            parseGoodsBannerResult(baseEntity);
        } else if (4 == what) {
            baseEntity = result;
            parseOrderCountResult(baseEntity);
        } else if (5 == what) {
            baseEntity = result;
            parseOrderAmountResult(baseEntity);
        } else if (what == 6) {
            baseEntity = result;
            if ("200".equals(baseEntity.status)) parseOrderRemindResult(baseEntity);
            else ToastUtils.showShortToast(baseEntity.message);
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1 || what == 7) {
            swipe_refresh.finishRefresh();
            swipe_refresh.finishLoadMore(550);
            // Undoes the page increment from nextLoadListData, so for example a failed page 3
            // leaves pageIndex at 2 and the next load-more requests 3 again.
            if (pageIndex > 1) pageIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 6) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * The five step cells open one order page with steps 1 to 5 (reserve, depart, check, upload,
     * verify), while the three reminder cells each open their own page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_check:
                Navigation.goOrderGivenPage(getContext(), 3);
                break;
            case R.id.ll_complaint:
                Navigation.goComplaintRecordPage(getContext());
                break;
            case R.id.ll_depart:
                Navigation.goOrderGivenPage(getContext(), 2);
                break;
            case R.id.ll_hangup:
                Navigation.goOrderHangupPage(getContext());
                break;
            case R.id.ll_reserve:
                Navigation.goOrderGivenPage(getContext(), 1);
                break;
            case R.id.ll_upload:
                Navigation.goOrderGivenPage(getContext(), 4);
                break;
            case R.id.ll_verify:
                Navigation.goOrderGivenPage(getContext(), 5);
                break;
            case R.id.ll_warning:
                Navigation.goOrderWarningPage(getContext());
                break;
        }
    }

    /**
     * Parsed by fastjson from the id 4 response, so the field names must match the JSON keys. Any
     * key that is missing leaves its int at 0.
     */
    public static class RepairOrderCountBean {
        public int readyToGoOrderCount;//待出发（待上门）
        public int receivedOrderCount;//已接单
        public int reservedOrderCount;//预约单
        public int repairingOrderCount;//维修中
        public int signInOrderCount;// 已签到
        public int uploadOrderCount;//待上传
        public int closureOrderCount;//待结算
        public int codeOrderCount;// 退款单，待客户验证
        public int statementOrderCount;//结算单
    }

    /**
     * Parsed from the id 5 response. A missing amount stays null, and parseOrderAmountResult shows
     * "0" for it.
     */
    public static class RepairOrderAmountBean {
        public BigDecimal accumulateAmount;// 累计维修费
        public BigDecimal finishAmount;// 累计完成费
        public BigDecimal unfinishedAmount;// 累计未完成费
    }

    //维修员日常情况
    public static class MyRepairOrderStatisticsInfoBean {
        public BigDecimal accumulateAmount;//累计维修费金额
        public String latePercent;//迟到率
        public String verificationPercent;//验证完成率
    }

}
