/*
 * Shows a refreshable two-column screen of repair orders: a header with an announcement, up to
 * five category shortcuts and a ranking carousel, then sections of city pending orders, national
 * pending orders and history orders, each led by a label row. loadData sends three GET requests
 * (keys 2, 3 and 4), and each marks its key pending in requestStateMap first. onSucceed and
 * onFailed store the parsed results, clear the key and call updateView, which rebuilds the list
 * only once no key is still pending. Grabbing a city order runs a chain of requests: activity-show
 * (16), then either the agreement dialog or the permission check (15), then a confirm popup,
 * checkOrder (13) and robOrder (14). mCityRepairOrder and mAcceptRepairOrderVo carry the chosen
 * order across these asynchronous callbacks, while a national order's button opens a share popup
 * whose link is built from the user and the order.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.EncodeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ArtAutoScrollViewAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.AcceptRepairOrderVo;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsType;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.dialog.OrderAgreementDialog;
import com.zenlabex.b2c.mvp.ui.dialog.OrderDealDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.mvp.ui.widget.IconPageIndicator;
import com.zenlabex.b2c.mvp.ui.widget.autoScrollViewPager.AutoScrollViewPager;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every request made here passes a distinct integer to doHttpRequest, and onSucceed and onFailed
 * branch on that same integer as i to route the response.
 */
public class RepairOrderHomeFragment extends BaseFragment {

    /**
     * Root view kept from onCreateView so initView can look up child views later in
     * onActivityCreated.
     */
    private View view;
    private LinearLayout ll_root;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout swipe_refresh;
    private View headView;
    private View footerView;
    private TextView tips_msg;

    /**
     * Backing list handed to the adapter at construction; updateView clears and refills this same
     * list object in place, and the span lookup also reads it, so it must never be replaced by a
     * new list.
     */
    private TosMultiItemQuickAdapter mAdapter;
    private List<MultiItemEntity> itemdata;
    /**
     * Categories from the key 4 response; the header shows the first five of them.
     */
    private List<TosGoodsType> topTypes = new ArrayList<>();
    /**
     * Key 4 result split into pages of at most ten categories each.
     */
    private List<List<TosGoodsType>> topTypeList;
    private List<RankingVo> mRankingList;
    private List<AcceptCityRepairOrderVo> cityList;
    private List<AcceptCountryRepairOrderVo> nationalList;
    /**
     * Filled only by the key 1 response; the history rows look up their own index in this list to
     * choose margins.
     */
    private List<AcceptRepairOrderVo> historyOrderList;
    private String cityName;

    /**
     * Label rows that updateView inserts ahead of each non-empty section.
     */
    private RepairOrderHomeLabelModel cityOrderLabel;
    private RepairOrderHomeLabelModel nationalOrderLabel;
    private RepairOrderHomeLabelModel historyOrderLabel;

    /**
     * Order whose grab button was tapped last; the agreement confirm, the activity-show result and
     * the confirm popup all read it after their asynchronous steps, so it must be set before the
     * chain starts.
     */
    private AcceptCityRepairOrderVo mCityRepairOrder;
    /**
     * Order currently being checked and grabbed; the key 13 and key 14 responses read it, and set
     * it to null when the server reports the order is gone.
     */
    private AcceptRepairOrderVo mAcceptRepairOrderVo;

    private TosPopupDialog mOrderPopupWindow;
    private TosPopupDialog mPermissionPopupWindow;
    private OrderAgreementDialog mAgreementDialog;
    private OrderDealDialog mDealDialog;

    /**
     * Maps the request key as a string ("2", "3", "4", and "1" for history) to true while that
     * request is pending. updateView refreshes only if no value is true, and a key that was never
     * put counts as finished.
     */
    private Map<String, Boolean> requestStateMap = new HashMap<>();
    /**
     * These three arrays are parallel: index i of each names the layout, label and icon of the
     * same header slot, and their length of five caps how many categories the header can show.
     */
    private int typeLayoutIds[] = new int[]{R.id.ll_type_1, R.id.ll_type_2, R.id.ll_type_3, R.id.ll_type_4, R.id.ll_type_5};
    private int typeIds[] = new int[]{R.id.tv_type_1, R.id.tv_type_2, R.id.tv_type_3, R.id.tv_type_4, R.id.tv_type_5};
    private int typeImgIds[] = new int[]{R.id.iv_type_img_1, R.id.iv_type_img_2, R.id.iv_type_img_3, R.id.iv_type_img_4, R.id.iv_type_img_5};
    /**
     * Announcement text taken from the ranking response; blank or null hides the ticker.
     */
    private String tipMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_repair_order_home, container, false);
        return view;
    }

    /**
     * The order matters: initView creates headView, footerView and the RecyclerView that
     * initAdapter needs, initData creates the dialogs that initListener attaches to, and the
     * adapter must exist before loadData, because responses call mAdapter.notifyDataSetChanged.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initListener();
        initAdapter();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Records the event key each time the fragment starts, not only on first creation.
        TosEvent.setTosEventClick("event_click_219");
    }

    private void initView() {
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        swipe_refresh = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        // Header and footer are inflated without a parent and are attached by the adapter through
        // addHeaderView and addFooterView in initAdapter.
        headView = getActivity().getLayoutInflater().inflate(R.layout.repair_order_main_page_headview, null);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.item_layout_footer, null);
        tips_msg = (TextView) headView.findViewById(R.id.tips_msg);
        // A TextView with marquee ellipsizing scrolls only while selected, so this keeps the
        // announcement ticker moving.
        tips_msg.setSelected(true);

        swipe_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reruns all three queries; the spinner is stopped by
                // finishRefresh in onSucceed or onFailed.
                loadData();
            }
        });
        // Only pull-down refresh is used; the list has no paging.
        swipe_refresh.setEnableLoadMore(false);
    }

    private void initData() {
        itemdata = new ArrayList<>();
        topTypeList = new ArrayList<>();
        mRankingList = new ArrayList<>();
        cityList = new ArrayList<>();
        nationalList = new ArrayList<>();
        historyOrderList = new ArrayList<>();

        // The user's city with the character 市 removed, used both as the label title and as the
        // currentCity request parameter; a null city stays null.
        cityName = TosUserInfo.getInstance().getCityName();
        if (cityName != null) {
            cityName = cityName.replace("市", "");
        }
        // Label type 0 for city and 1 for national is passed to the district order list page by
        // the more button; the history label has no tips, type 0 and no more button.
        cityOrderLabel = new RepairOrderHomeLabelModel(cityName, "待抢订单", null, 0);
        nationalOrderLabel = new RepairOrderHomeLabelModel("全国", "待抢订单", "分享「待抢订单」可获得奖励，马上分享给所在地区的服务商吧~", 1);
        historyOrderLabel = new RepairOrderHomeLabelModel(cityName, "历史订单");
        historyOrderLabel.moreBtn = false;
        mOrderPopupWindow = TosPopupDialog.newInstance(getContext());
        mPermissionPopupWindow = TosPopupDialog.newInstance(getContext());
        mAgreementDialog = new OrderAgreementDialog(getContext(), R.style.TranslucentTheme);
        mDealDialog = new OrderDealDialog(getContext(), R.style.TranslucentTheme);
    }

    private void initListener() {
        mAgreementDialog.setOnConfirmClickListener(new OrderAgreementDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming the agreement sends the close request with positionType 4 and then
                // the permission check for the stored order; the two requests run independently
                // and the close response is not awaited.
                getActivityCloseRequest(4);
                getOrderPermissionRequest(mCityRepairOrder.getGoodsId());
            }
        });
        mDealDialog.setOnDataChangeListener(new OrderDealDialog.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                // Redraws every row when the deal dialog reports a change.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        // convert picks one of four bindings by item type; each type's layout is registered in
        // TosMultiItemQuickAdapter's constructor.
        mAdapter = new TosMultiItemQuickAdapter<MultiItemEntity>(itemdata) {
            @Override
            protected void convert(BaseViewHolder helper, MultiItemEntity itemEntity) {
                if (itemEntity.getItemType() == ItemType.LABEL.getCode()) {
                    final RepairOrderHomeLabelModel m = (RepairOrderHomeLabelModel) itemEntity;
                    helper.setText(R.id.title, m.title);
                    helper.setText(R.id.subtitle, m.subtitle);
                    // Tips show only when non-empty; among the three labels only the national one
                    // has tips.
                    helper.setVisible(R.id.tips, m.isVisible());
                    if (m.isVisible()) {
                        helper.setText(R.id.tips, m.tips);
                    }
                    TextView moreButton = helper.getView(R.id.btn_more);
                    if (m.moreBtn) {
                        moreButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the district order list titled with title plus subtitle,
                                // passing the label's type (0 city, 1 national).
                                Navigation.goDistrictRepairOrderList(getActivity(), m.title + m.subtitle, m.type);
                            }
                        });
                    }
                    helper.setVisible(R.id.btn_more, m.moreBtn);
                } else if (itemEntity.getItemType() == ItemType.CITY_REPAIR.getCode()) {
                    ImageView imageView = helper.getView(R.id.image);
                    final AcceptCityRepairOrderVo vo = (AcceptCityRepairOrderVo) itemEntity;
                    Glide.with(getActivity())//
                            .load(vo.getIcon())//
                            .asBitmap()//
                            .error(R.mipmap.common_bg_default)
                            .into(imageView);//
                    // Location is a comma-separated string with 市 removed. Three parts show the
                    // last two, two parts show both, and anything else shows the first: "A,B,C"
                    // becomes "B C" and "A,B" becomes "A B".
                    String location = vo.getLocation().replace("市", "");
                    String[] locations = location.split(",");
                    if (locations.length == 3) {
                        helper.setText(R.id.city_name, locations[1] + " " + locations[2]);
                    } else if (locations.length == 2) {
                        helper.setText(R.id.city_name, locations[0] + " " + locations[1]);
                    } else {
                        helper.setText(R.id.city_name, locations[0]);
                    }
                    helper.setText(R.id.type_name, vo.getTypeName());
                    // Service type 0 shows the repair label; every other value shows the install
                    // label.
                    if (vo.getServiceType() == 0) {
                        helper.setText(R.id.service_type, "维修");
                    } else {
                        helper.setText(R.id.service_type, "安装");
                    }
                    // Reformats the appointment from the time_19 pattern to the time_point_10
                    // pattern through TimeUtil.
                    helper.setText(R.id.time, TimeUtil.getStringDate(//
                            vo.getAppointment()//
                            , TimeUtil.format.time_19
                            , TimeUtil.format.time_point_10//
                    ));
                    TextView tv = helper.getView(R.id.tv_price);
                    // INVISIBLE hides the price but keeps its space. A shown price is rounded
                    // half-up to two decimals and then has its trailing zeros stripped: 12.345
                    // shows 12.35, 12.50 shows 12.5, and 100.00 shows 100 because toPlainString
                    // avoids the 1E+2 form.
                    if (vo.getShowPaymentAmount() == 0) {
                        tv.setVisibility(View.INVISIBLE);
                    } else {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("¥" + vo.getPaymentAmount().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                    }
                    helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an order with status 7 opens its detail page; for any other
                            // status a tap on the row does nothing.
                            if (vo.getOrderStatus() != 7) return;
                            Navigation.goOrderDetailPage(getActivity(), vo.getId());
                        }
                    });

                    TextView button = helper.getView(R.id.tv_button);
                    // The button has three states. Bidding orders open the quote page whatever
                    // their status, status 7 starts the grab chain, and anything else shows the
                    // taken state. There the listener is cleared because rows are recycled and a
                    // listener from an earlier order would otherwise stay attached.
                    if (vo.getIsBidding() == 1) {
                        button.setText("立即报价");
                        button.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
                        button.setBackgroundResource(R.drawable.bg_btn_all_radius_f7cb40_4dp);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Navigation.goOrderQuotePage(mContext, vo.getId());
                            }
                        });
                    } else if (vo.getOrderStatus() == 7) {
                        button.setText("抢 单");
                        button.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
                        button.setBackgroundResource(R.drawable.bg_btn_all_radius_f7cb40_4dp);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stored before the asynchronous activity-show request, since its
                                // result and the later dialogs read this field rather than taking
                                // the order as a parameter.
                                mCityRepairOrder = vo;
                                getActivityShowRequest();
                            }
                        });
                    } else {
                        button.setText("已被抢");
                        button.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        button.setBackgroundResource(R.drawable.bg_btn_all);
                        button.setOnClickListener(null);
                    }
                } else if (itemEntity.getItemType() == ItemType.CHINA_REPAIR.getCode()) {
                    ImageView imageView = helper.getView(R.id.image);
                    final AcceptCountryRepairOrderVo vo = (AcceptCountryRepairOrderVo) itemEntity;
                    Glide.with(getActivity())//
                            .load(vo.getIcon())//
                            .asBitmap()//
                            .error(R.mipmap.common_bg_default)
                            .into(imageView);//
                    String location = vo.getLocation().replace("市", "");
                    String[] locations = location.split(",");
                    if (locations.length == 3) {
                        helper.setText(R.id.city_name, locations[1] + " " + locations[2]);
                    } else if (locations.length == 2) {
                        helper.setText(R.id.city_name, locations[0] + " " + locations[1]);
                    } else {
                        helper.setText(R.id.city_name, locations[0]);
                    }
                    helper.setText(R.id.type_name, vo.getTypeName());
                    if (vo.getServiceType() == 0) {
                        helper.setText(R.id.service_type, "维修");
                    } else {
                        helper.setText(R.id.service_type, "安装");
                    }
                    helper.setText(R.id.time, TimeUtil.getStringDate(//
                            vo.getAppointment()//
                            , TimeUtil.format.time_19
                            , TimeUtil.format.time_point_10//
                    ));
                    TextView tv = helper.getView(R.id.tv_price);
                    if (vo.getShowPaymentAmount() == 0) {
                        tv.setVisibility(View.INVISIBLE);
                    } else {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText("¥" + vo.getPaymentAmount().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                    }
                    helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // National rows open the detail page for any status, passing true as
                            // the extra argument.
                            Navigation.goOrderDetailPage(getActivity(), vo.getId(), true);
                        }
                    });
                    helper.getView(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // AcceptCountryRepairOrderVo extends AcceptRepairOrderVo, so it can be
                            // passed straight to doShare.
                            doShare(vo);
                        }
                    });
                } else if (itemEntity.getItemType() == ItemType.HISTORY_ORDER.getCode()) {
                    LinearLayout item = helper.getView(R.id.item);
                    // idx is the position within historyOrderList, not the adapter position. Even
                    // indexes sit in the left column with a 15dp outer left margin, and odd ones
                    // in the right column with a 15dp outer right margin. The first two get a 15dp
                    // top margin and the rest 5dp: idx 3 gets (5, 5, 15, 5) and idx 4 gets (15, 5,
                    // 5, 5).
                    int idx = historyOrderList.indexOf(itemEntity);

                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) item.getLayoutParams();
                    if (idx == 0) {
                        p.setMargins(UiUtils.dip2px(15), UiUtils.dip2px(15), UiUtils.dip2px(5), UiUtils.dip2px(5));
                    } else if (idx == 1) {
                        p.setMargins(UiUtils.dip2px(5), UiUtils.dip2px(15), UiUtils.dip2px(15), UiUtils.dip2px(5));
                    } else if (idx % 2 == 1) {
                        p.setMargins(UiUtils.dip2px(5), UiUtils.dip2px(5), UiUtils.dip2px(15), UiUtils.dip2px(5));
                    } else {
                        p.setMargins(UiUtils.dip2px(15), UiUtils.dip2px(5), UiUtils.dip2px(5), UiUtils.dip2px(5));
                    }
                    item.setLayoutParams(p);
                    RelativeLayout rl_image = helper.getView(R.id.rl_image);
                    LinearLayout.LayoutParams imgP = (LinearLayout.LayoutParams) rl_image.getLayoutParams();
                    // The horizontal margins of a row of two cells add up to 15+5+5+15 = 40dp, so
                    // each image is as tall as a cell is wide. With a 1080px screen at density 3
                    // that is (1080 - 120) / 2 = 480px, and the city name gets half of that,
                    // 240px.
                    imgP.height = (UiUtils.getScreenWidth() - UiUtils.dip2px(40)) / 2;
                    rl_image.setLayoutParams(imgP);
                    TextView city_name = helper.getView(R.id.city_name);
                    RelativeLayout.LayoutParams cityP = (RelativeLayout.LayoutParams) city_name.getLayoutParams();
                    cityP.width = imgP.height / 2;
                    city_name.setLayoutParams(cityP);

                    ImageView imageView = helper.getView(R.id.image);
                    final AcceptRepairOrderVo vo = (AcceptRepairOrderVo) itemEntity;
                    Glide.with(getActivity())//
                            .load(vo.getIcon())//
                            .asBitmap()//
                            .error(R.mipmap.common_bg_default)
                            .into(imageView);//
                    String location = vo.getLocation().replace("市", "");
                    String[] locations = location.split(",");
                    if (locations.length == 3) {
                        helper.setText(R.id.city_name, locations[1] + " " + locations[2]);
                    } else if (locations.length == 2) {
                        helper.setText(R.id.city_name, locations[0] + " " + locations[1]);
                    } else {
                        helper.setText(R.id.city_name, locations[0]);
                    }
                    helper.setText(R.id.type_name, vo.getTypeName());
                    if (vo.getServiceType() == 0) {
                        helper.setText(R.id.service_type, "维修");
                    } else {
                        helper.setText(R.id.service_type, "安装");
                    }
                    helper.setText(R.id.time, TimeUtil.getStringDate(//
                            vo.getAppointment()//
                            , TimeUtil.format.time_19
                            , TimeUtil.format.time_point_10//
                    ));
                }
            }

            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
            }
        };

        // The header takes adapter position 0 and the footer follows the data, which is the layout
        // that getSpanSize below depends on.
        mAdapter.addHeaderView(headView);
        mAdapter.addFooterView(footerView);
        mRecyclerView.setAdapter(mAdapter);
        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and position itemdata.size() + 1 is the footer, both
                // full width; every other position maps to itemdata[position - 1]. With five
                // items, positions 1 to 5 are data and 6 is the footer. Labels, city orders and
                // national orders take both spans, and history orders take one, so they sit two
                // per row.
                if (position == 0 || itemdata.size() + 1 == position) {
                    return mGridLayoutManager.getSpanCount();
                }
                MultiItemEntity entity = itemdata.get(position - 1);
                if (entity.getItemType() == ItemType.LABEL.getCode()
                        || entity.getItemType() == ItemType.CITY_REPAIR.getCode()
                        || entity.getItemType() == ItemType.CHINA_REPAIR.getCode()
                ) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Fills the five header slots from topTypes. Slots past the number of categories show a
     * placeholder icon and label with a no-op click, and their visibility is left as it was. Any
     * exception is caught and printed, so a failure leaves the rest of the slots unchanged.
     */
    private void updateTopTypeView() {
        try {
            int size = topTypes.size();
            for (int i = 0; i < typeIds.length; i++) {
                View viewG = headView.findViewById(typeLayoutIds[i]);
                if (size > i) {
                    final TosGoodsType type = topTypes.get(i);
                    ImageView imageView = (ImageView) headView.findViewById(typeImgIds[i]);
                    // getActivity is null once the fragment is detached, and Glide needs it, so a
                    // response that arrives late stops filling slots here.
                    if (getActivity() == null) {
                        Log.d("坑指针", "停止循环");
                        return;
                    }
                    Glide.with(getActivity()).load(type.getNewIcon()).into(imageView);
                    TextView textView = (TextView) headView.findViewById(typeIds[i]);
                    textView.setText(type.getName());
                    viewG.setVisibility(View.VISIBLE);
                    viewG.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A category with id 0 opens the classify page with level argument 3;
                            // any other id opens the order list for that category.
                            if (type.getId() == 0) {
                                Navigation.goThreeClassifyPage(getContext(), type.getId(), 3);
                            } else {
                                Navigation.goRepairOrderList(getContext(), type.getName(), type.getId());
                            }
                        }
                    });
                } else {
                    ImageView imageView = (ImageView) headView.findViewById(typeImgIds[i]);
                    imageView.setImageResource(R.mipmap.qiangdandating_icon_classify);
                    TextView textView = (TextView) headView.findViewById(typeIds[i]);
                    textView.setText("分类");
                    viewG.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArtAutoScrollViewAdapter rankingAdapter;

    //轮播
    private void initBannerAdapter() {
        // With no ranking pages, the whole carousel frame is hidden and nothing else is set up.
        if (mRankingList.size() <= 0) {
            headView.findViewById(R.id.fl_ranking).setVisibility(View.GONE);
            return;
        }
        headView.findViewById(R.id.fl_ranking).setVisibility(View.VISIBLE);
        final AutoScrollViewPager mRankingAutoScrollViewPager = (AutoScrollViewPager) headView.findViewById(R.id.banner_pager_ranking);
        IconPageIndicator indicator = (IconPageIndicator) headView.findViewById(R.id.banner_indicator_ranking);
        if (getActivity() == null) {
            Log.d("坑指针", "停止循环");
            return;
        }

        // A new carousel adapter is built on every updateView. A click on a page opens the ranking
        // list with that page's type (1 week, 2 month, 3 year).
        rankingAdapter = new ArtAutoScrollViewAdapter<RankingVo>(getActivity(), mRankingList, R.layout.repair_order_ranking_banner) {
            @Override
            public void onBannerClick(RankingVo o, int position) {
                Navigation.goServerRankingList(getActivity(), o.type);
            }

            @Override
            public void convert(View viewItem, RankingVo data, int position) {
                TextView title = (TextView) viewItem.findViewById(R.id.title);
                ImageView iv_head_img = (ImageView) viewItem.findViewById(R.id.iv_head_img);
                ImageView iv_head_img2 = (ImageView) viewItem.findViewById(R.id.iv_head_img2);
                ImageView iv_head_img3 = (ImageView) viewItem.findViewById(R.id.iv_head_img3);
                title.setText(data.title);
                // Loads one avatar per user when the page has one to three users; for any other
                // count no avatar is loaded.
                if (data.list.size() == 1) {
                    Glide.with(getContext())
                            .load(data.list.get(0).getAvator())
                            .asBitmap()
                            .into(iv_head_img);

                } else if (data.list.size() == 2) {
                    Glide.with(getContext())
                            .load(data.list.get(0).getAvator())
                            .asBitmap()
                            .into(iv_head_img);
                    Glide.with(getContext())
                            .load(data.list.get(1).getAvator())
                            .asBitmap()
                            .into(iv_head_img2);
                } else if (data.list.size() == 3) {
                    Glide.with(getContext())
                            .load(data.list.get(0).getAvator())
                            .asBitmap()
                            .into(iv_head_img);
                    Glide.with(getContext())
                            .load(data.list.get(1).getAvator())
                            .asBitmap()
                            .into(iv_head_img2);
                    Glide.with(getContext())
                            .load(data.list.get(2).getAvator())
                            .asBitmap()
                            .into(iv_head_img3);
                }
            }
        };
        // Indicator icons come from this selector, and the indicator starts at page 0.
        rankingAdapter.setIconResId(R.drawable.selector_indicator_style_2);
        mRankingAutoScrollViewPager.setAdapter(rankingAdapter);
        indicator.setViewPager(mRankingAutoScrollViewPager, 0);
        // Starts auto-scrolling with an interval argument of 4000.
        mRankingAutoScrollViewPager.startAutoScroll(4000);

        // Each touch on the list is also passed to the pager's customDispatchTouchEvent; returning
        // false lets the RecyclerView handle the event as usual. Each call replaces the previous
        // touch listener.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRankingAutoScrollViewPager.customDispatchTouchEvent(event);
                return false;
            }
        });

    }

    SharePopWindow mSharePopWindow;

    /**
     * Builds the share link from the user's id, trimmed nickname (empty when null), avatar, order
     * id, order number (only when non-null), type name and region, URL-encoding the text fields.
     * The popup is created once and reused across shares.
     */
    private void doShare(AcceptRepairOrderVo vo) {
        if (getActivity() == null) {
            Log.d("坑指针", "停止循环");
            return;
        }
        if (mSharePopWindow == null) {
            mSharePopWindow = SharePopWindow.newInstance(getActivity());
        }

        mSharePopWindow.setShareTitle("316邀请您来抢单啦");
        mSharePopWindow.setSharePic(vo.getIcon());
        mSharePopWindow.setShareContent("点点手指，海量订单抢不停");
        String url = "https://interface.share-host.example/tos-server/wx_wxqd_share.html?shareUserId=" + TosUserInfo.getInstance().getId();
        String nickname = TosUserInfo.getInstance().getNickname();
        url += "&name=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim());
        // String.valueOf turns a null avatar into the text "null" before encoding.
        url += "&user_img=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
        url += "&oid=" + vo.getId();
        if (vo.getOrderSn() != null) {
            url += "&orderSn=" + vo.getOrderSn();
        }
        url += "&type=" + EncodeUtils.urlEncode(vo.getTypeName());
        // The region is the last comma-separated part after 市 is removed: "A,B,C" gives "C", and a
        // location without commas gives the whole string.
        String[] locations = vo.getLocation().replace("市", "").split(",");
        url += "&region=" + EncodeUtils.urlEncode(locations[locations.length - 1]);

        mSharePopWindow.setShareUrl(url);
        mSharePopWindow.showAtBottom(getActivity().getWindow().getDecorView());
    }

    /**
     * Entry point of the grab step after the confirm popup: stores the order for the key 13 and 14
     * responses, then asks the server whether it can still be grabbed.
     */
    private void receiptRepairOrder(AcceptCityRepairOrderVo vo) {
        mAcceptRepairOrderVo = vo;
        checkOrder(vo.getGoodsId());
    }

    /**
     * The three requests run in parallel and may answer in any order; updateView waits for all of
     * them through requestStateMap.
     */
    private void loadData() {
        getQueryTop3Server();
        getQueryDistrictRepairOrder();
        getRecommendClassifyUrl(3);
    }

    private void updateView() {
        boolean result = true;// refresh only once no request is still pending
        for (String k : requestStateMap.keySet()) {
            Boolean vs = requestStateMap.get(k);
            if (vs != null && vs) {
                result = false;
                break;
            }
        }
        if (!result) return;
        if (getActivity() == null) {
            Log.d("坑指针", "停止循环");
            return;
        }
        // The ticker's parent is shown only for a non-blank announcement, so whitespace-only text
        // counts as no announcement.
        if (this.tipMsg != null && this.tipMsg.trim().length() > 0) {
            tips_msg.setText(this.tipMsg);
            ((View) tips_msg.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) tips_msg.getParent()).setVisibility(View.GONE);
        }
        // The header parts are refreshed first, then the list is rebuilt. Sections appear only
        // when non-empty, always in the order city, national, history: with 3 city orders, no
        // national orders and 4 history orders, itemdata holds 9 entries (a label, 3 orders, a
        // label, 4 orders).
        updateTopTypeView();
        initBannerAdapter();

        itemdata.clear();
        if (cityList.size() > 0) {
            itemdata.add(cityOrderLabel);
            itemdata.addAll(cityList);
        }
        if (nationalList.size() > 0) {
            itemdata.add(nationalOrderLabel);
            itemdata.addAll(nationalList);
        }
        if (historyOrderList.size() > 0) {
            itemdata.add(historyOrderLabel);
            itemdata.addAll(historyOrderList);
        }
        mAdapter.notifyDataSetChanged();
    }


    //type:1/周排行榜，2/月排行榜，3/年排行榜
    private void getQueryTop3Server() {
        // Marks key 2 pending before sending, so an updateView triggered by another response waits
        // for this one.
        requestStateMap.put("2", true);
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryTop3Server(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(2, baseRequest, false, false);
    }

    /**
     * Shape of the key 2 response, filled by fastjson through its public fields; any list may be
     * null or empty.
     */
    public static class AnalysisRankingVo {
        public String announcement;
        public List<TosUser> week;
        public List<TosUser> month;
        public List<TosUser> year;
    }

    /**
     * One carousel page: the users shown as avatars, the page title, and the type passed to the
     * ranking list page.
     */
    public static class RankingVo {
        public List<TosUser> list;
        public String title;
        public int type;

        public RankingVo(List<TosUser> list, String title, int type) {
            this.list = list;
            this.title = title;
            this.type = type;
        }
    }

    private void getQueryDistrictRepairOrder() {
        requestStateMap.put("3", true);
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryDistrictRepairOrder(), RequestMethod.GET, BaseEntity.class);
        // currentCity is the stripped city name and is null when the user info has no city;
        // sizeType is sent as 1.
        baseRequest.add("currentCity", cityName);
        baseRequest.add("sizeType", 1);
        doHttpRequest(3, baseRequest, false, false);
    }

    private void getRecommendClassifyUrl(int type) {
        requestStateMap.put("4", true);
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getRecommendClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("category", type);
        doHttpRequest(4, baseRequest, false, false);
    }

    //检查订单是否可以抢
    private void checkOrder(int orderId) {
        // Answered under key 13: a positive integer in data means the order can be grabbed, which
        // then triggers robOrder.
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getCheckGoods(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("goodsId", orderId);
        doHttpRequest(13, baseRequest, false, false);
    }

    //抢订单
    private void robOrder(int orderId) {
        // Answered under key 14: a data value of exactly 1 means the grab succeeded.
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getUpdateOrderStatusByOrderId(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("goodsId", orderId);
        doHttpRequest(14, baseRequest, false, false);
    }

    //服务商订单抢单权限
    private void getOrderPermissionRequest(int orderId) {
        // Answered under key 15 and handled by parseOrderPermissionResult when the status is
        // "200".
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getOrderPermissionUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("goodsId", orderId);
        doHttpRequest(15, baseRequest, false, false);
    }

    /**
     * Re-serializes data and parses it as a JSON object. No object means the user may take this
     * category, so a confirm popup leads to receiptRepairOrder. An object means no permission, and
     * its id field selects the college detail page offered by the learn button.
     */
    private void parseOrderPermissionResult(BaseEntity baseEntity) {
        String data = JSON.toJSONString(baseEntity.data);
        final JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject == null) {
            mOrderPopupWindow.setMsg("是否确定抢单？")
                    .setLeftButton("取消", null)
                    .setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            receiptRepairOrder(mCityRepairOrder);
                        }
                    })
                    .showAtCenter(ll_root);
        } else {
            mPermissionPopupWindow.setMsg("您当前还没有该维修类目的接单权限，赶快去316学院学习")
                    .setLeftButton("取消", null)
                    .setRightButton("学习", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = jsonObject.getIntValue("id");
                            Navigation.goCollegeDetailPage(getContext(), id);
                        }
                    })
                    .showAtCenter(ll_root);
        }

    }

    //查询活动展示接口
    private void getActivityShowRequest() {
        // Answered under key 16; a "200" status goes to parseActivityShowResult, which decides
        // whether the agreement dialog must come first.
        doHttpRequest(16
                , new BaseRequest<BaseEntity>(
                        TosUrls.getInstance().getActivityShowUrl()
                        , RequestMethod.GET, BaseEntity.class)
                , false, false);
    }

    /**
     * When data holds no object, nothing happens and the grab chain stops. agreementNew 0 shows
     * the agreement dialog, typed 1 or 2 by the order's return type (other return types keep the
     * dialog's previous type); any other value goes straight to the permission check.
     */
    private void parseActivityShowResult(BaseEntity baseEntity) {
        String data = JSON.toJSONString(baseEntity.data);
        JSONObject jsonObject = JSON.parseObject(data);
        if (jsonObject != null) {
            int agreementNew = jsonObject.getIntValue("agreementNew");
            if (agreementNew == 0) {
                if (mCityRepairOrder.getReturnType() == 1) {
                    mAgreementDialog.setType(1);
                }
                if (mCityRepairOrder.getReturnType() == 2) {
                    mAgreementDialog.setType(2);
                }
                mAgreementDialog.show();
            } else {
                getOrderPermissionRequest(mCityRepairOrder.getGoodsId());
            }
        }
    }

    //活动协议关闭接口
    private void getActivityCloseRequest(int type) {
        // Answered under key 17; only a failure is acted on, by logging it.
        BaseRequest baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getActivityCloseUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("positionType", type);
        doHttpRequest(17, baseRequest, false, false);
    }


    @Override
    public void onSucceed(int i, Response response, BaseEntity baseEntity) {
        super.onSucceed(i, response, baseEntity);
        swipe_refresh.finishRefresh();
        swipe_refresh.finishLoadMore(550);
        if (i == 1) {

            // Key 1 replaces the history orders and clears flag "1" before refreshing.
            List<AcceptRepairOrderVo> result = JSON.parseArray(JSON.toJSONString(baseEntity.data), AcceptRepairOrderVo.class);
            historyOrderList.clear();
            historyOrderList.addAll(result);
            requestStateMap.put("1", false);
            updateView();
        } else if (i == 2) {
            // Builds up to three carousel pages in week, month, year order, skipping any list that
            // is null or empty; types 1, 2 and 3 follow the key comment on getQueryTop3Server.
            AnalysisRankingVo result = JSON.parseObject(JSON.toJSONString(baseEntity.data), AnalysisRankingVo.class);
            mRankingList.clear();
            if (result.week != null && result.week.size() > 0) {
                mRankingList.add(new RankingVo(result.week, "本周排行榜", 1));
            }
            if (result.month != null && result.month.size() > 0) {
                mRankingList.add(new RankingVo(result.month, "本月排行榜", 2));
            }
            if (result.year != null && result.year.size() > 0) {
                mRankingList.add(new RankingVo(result.year, "年度十佳排行榜", 3));
            }
            tipMsg = result.announcement;
            requestStateMap.put("2", false);
            updateView();
        } else if (i == 3) {
            // addAll needs both cityRepair and national to be present in the response; an empty
            // list only drops that section.
            AnalysisRepairOrderVo result = JSON.parseObject(JSON.toJSONString(baseEntity.data), AnalysisRepairOrderVo.class);
            cityList.clear();
            cityList.addAll(result.cityRepair);
            nationalList.clear();
            nationalList.addAll(result.national);
            requestStateMap.put("3", false);
            updateView();

            Log.d("Logger", "AcceptCityRepairOrderVo.cityList: " + cityList.size());
            Log.d("Logger", "AcceptCountryRepairOrderVo.nationalList: " + nationalList.size());

        } else if (i == 4) {
            List<TosGoodsType> result = JSON.parseArray(JSON.toJSONString(baseEntity.data), TosGoodsType.class);
            int size = result.size();
            topTypeList.clear();
            // Pages of ten: 23 categories give ceil(2.3) = 3 pages covering [0,10), [10,20) and
            // [20,23). The pages are subList views over result.
            int pageCount = (int) Math.ceil(size / 10f);
            for (int index = 0, max = pageCount; index < max; index++) {
                topTypeList.add(result.subList(index * 10, (index + 1) * 10 > size ? size : (index + 1) * 10));
            }
            topTypes.clear();
            topTypes.addAll(result);
            requestStateMap.put("4", false);
            updateView();
        } else if (i == 13) {
            if ("200".equals(baseEntity.status)) {
                // data must be an integer string; zero or less means the order is no longer
                // available.
                if (baseEntity.data != null && Integer.parseInt(baseEntity.data.toString()) > 0) {
                    robOrder(mAcceptRepairOrderVo.getGoodsId());
                } else {
                    ToastUtils.showShortToast("该订单已被抢");
                    // Status 8 is not 7, so after the redraw the row shows the taken button and
                    // its row tap no longer opens the detail page.
                    mAcceptRepairOrderVo.setOrderStatus(8);
                    mAcceptRepairOrderVo = null;
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (i == 14) {
            if ("200".equals(baseEntity.status)) {
                if (baseEntity.data != null && Integer.parseInt(baseEntity.data.toString()) == 1) {
                    ToastUtils.showShortToast("抢单成功");
                    // On success the stored order stays set, and its detail page opens.
                    Navigation.goOrderDetailPage(getActivity(), mAcceptRepairOrderVo.getId());
                } else {
                    ToastUtils.showShortToast("该订单已被抢");
                    mAcceptRepairOrderVo.setOrderStatus(8);
                    mAcceptRepairOrderVo = null;
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (i == 15) {
            if ("200".equals(baseEntity.status)) {
                parseOrderPermissionResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (i == 16) {//查询活动展示接口
            if ("200".equals(baseEntity.status)) {
                parseActivityShowResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }

    }

    @Override
    public void onFailed(int i, Response response) {
        super.onFailed(i, response);
        swipe_refresh.finishRefresh();
        swipe_refresh.finishLoadMore(550);
        // The ranking, district order and category requests clear their pending flags on failure.
        if (i == 2 || i == 3 || i == 4) {
            requestStateMap.put(String.valueOf(i), false);
            updateView();
        } else if (i == 16) {//查询活动展示接口
            // Failures of keys 16 and 17 are only logged; failures of keys 13 to 15 only stop the
            // indicators.
            Logger.e(response.getException(), "onFailed");
        } else if (i == 17) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shape of the key 3 response: city pending orders and national pending orders.
     */
    public static class AnalysisRepairOrderVo {
        public List<AcceptCityRepairOrderVo> cityRepair;
        public List<AcceptCountryRepairOrderVo> national;
    }

    /**
     * Same fields as the parent; the override only gives city orders their own item type so the
     * adapter binds the city layout and its three-state button.
     */
    public static class AcceptCityRepairOrderVo extends AcceptRepairOrderVo {
        @Override
        public int getItemType() {return ItemType.CITY_REPAIR.getCode();}
    }

    /**
     * Gives national orders their own item type, so they get the share button and open the detail
     * page for any status.
     */
    public static class AcceptCountryRepairOrderVo extends AcceptRepairOrderVo {
        @Override
        public int getItemType() {return ItemType.CHINA_REPAIR.getCode();}
    }

    /**
     * Codes that MultiItemEntity rows return from getItemType; each code is registered with one
     * layout in TosMultiItemQuickAdapter, and convert and getSpanSize compare against these codes.
     */
    private enum ItemType {
        LABEL(-1),
        CITY_REPAIR(0),
        CHINA_REPAIR(1),
        HISTORY_ORDER(2)
        ;

        private int code;

        private ItemType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Label row data. moreBtn defaults to true, so only labels that turn it off hide the more
     * button, and isVisible reports whether tips is non-empty.
     */
    public static class RepairOrderHomeLabelModel extends MultiItemEntity {

        public String title;
        public String subtitle;
        public String tips;
        public int type;
        public boolean moreBtn = true;

        public RepairOrderHomeLabelModel(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public RepairOrderHomeLabelModel(String title, String subtitle, String tips) {
            this.title = title;
            this.subtitle = subtitle;
            this.tips = tips;
        }

        public RepairOrderHomeLabelModel(String title, String subtitle, String tips, int type) {
            this.title = title;
            this.subtitle = subtitle;
            this.tips = tips;
            this.type = type;
        }

        public boolean isVisible() {
            return tips != null && tips.length() > 0;
        }

        @Override
        public int getItemType() {return ItemType.LABEL.getCode(); }
    }

    /**
     * Inner (non-static) class that maps each ItemType code to its row layout; it is abstract so
     * the fragment supplies convert when creating it.
     */
    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {
        public TosMultiItemQuickAdapter(List<T> data) {
            super(data);
            addItemType(ItemType.LABEL.getCode(), R.layout.item_repair_order_home_label);
            addItemType(ItemType.CITY_REPAIR.getCode(), R.layout.item_repair_order_home_city_order);
            addItemType(ItemType.CHINA_REPAIR.getCode(), R.layout.item_repair_order_home_china_order);
            addItemType(ItemType.HISTORY_ORDER.getCode(), R.layout.item_repair_order_home_city_order_history);
        }
    }
}
