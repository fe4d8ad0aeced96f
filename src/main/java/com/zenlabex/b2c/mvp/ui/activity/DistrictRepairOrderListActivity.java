/*
 * Shows a paged list of repair orders for one region, in one of two modes picked by the pageType
 * extra. Mode 0 lists orders in the user's service city, can narrow to a district, and lets the
 * user grab an order. Any other mode lists orders nationwide, filtered by a district picker, and
 * each row has a share button. Region, sort and page fields are shared by the filter popups, the
 * pull-to-refresh, the load-more listener and loadData, which sends list requests with code 1 or
 * 2. Grabbing is a chain of requests 15, 16, 17, 13 and 14, each started from the previous
 * response, all acting on mAcceptRepairOrderVo.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.EncodeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.AcceptRepairOrderVo;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.order.TosSysDistrict;
import com.zenlabex.b2c.mvp.ui.dialog.OrderAgreementDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.ChooseDistrictPopupWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.OrderCityChosePopupWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域维修订单 列表
 */
public class DistrictRepairOrderListActivity extends BaseActivity {


    /**
     * Created on the first share and then reused; each share sets its title, picture, text and
     * link again.
     */
    SharePopWindow mSharePopWindow;
    private Context mContext;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    /**
     * Built in initAdapter; its load-more listener and empty view drive paging, and responses
     * refresh it through updateView.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * The list the adapter shows; list responses fill it directly and it may end with mFooterBean.
     */
    private List<AcceptRepairOrderVo> mlist;
    /**
     * Marker row with item type -1, appended by updateView once the last page is reached.
     */
    private AcceptRepairOrderVo mFooterBean;
    /**
     * Set by initDistrictPopupWidow before initAdapter runs, so the adapter registers it for item
     * type 2; convert also reads it to pick the city or nationwide binding.
     */
    int itemLayoutId = R.layout.item_repair_order_home_city_order;
    private View mEmptyView;
    private TextView mEmptyTitle;
    private TextView mEmptyMsg;
    private View mEmptyButton;
    private String title;
    private TextView district;
    private TextView time_sort;
    /**
     * Either 1 or 2, toggled by the time_sort header; 1 shows the down arrow.
     */
    private int sortType = 1;
    /**
     * One-based page number sent with each list request. It is reset to 1 on refresh or filter
     * change, raised by load more and lowered again when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * 0 selects the city mode; any other value selects the nationwide mode.
     */
    private int pageType;
    /**
     * Region filter sent as regionCode; the popups compare it with their choice to skip reloading
     * an unchanged region.
     */
    private String regionCode = "0";

    //拉取单的订单对象
    private AcceptRepairOrderVo mAcceptRepairOrderVo;

    //区域编码类型
    private int codeType = 2;
    //用户协议弹窗
    private OrderAgreementDialog mAgreementDialog;
    //抢单确认弹窗
    private TosPopupDialog mOrderPopupWindow;
    //权限提示弹窗
    private TosPopupDialog mPermissionPopupWindow;
    /**
     * Label shown on the district header and passed to the city popup as its starting choice.
     */
    private String cityName;

    /**
     * The extras are read before initViews because the title bar uses title and the district setup
     * uses pageType; the first page loads only after the region fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_repair_order_list);
        setStatusBarImmerse(R.id.ll_title);
        title = getIntent().getStringExtra("title");
        pageType = getIntent().getIntExtra("pageType", 0);
        initViews();
        loadData();

    }


    /**
     * The back image closes the activity.
     */
    private void initTitleBar() {
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        new    CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(back)
                .setTitleText(title);

    }

    /**
     * Restarts from page 1 with the spinner on. The message and retry button shown by
     * onNetWorkListener are hidden, and the empty view reads as loading until the response
     * arrives.
     */
    private void deRefresh() {
        swipeRefresh.setRefreshing(true);
        pageIndex = 1;
        mEmptyMsg.setVisibility(View.INVISIBLE);
        mEmptyButton.setVisibility(View.INVISIBLE);
        mEmptyTitle.setText("数据加载中");
        loadData();
    }

    /**
     * The order matters: mContext must be set before initPopupWindow builds its dialogs, and
     * initDistrictPopupWidow must run before initAdapter so itemLayoutId already holds the layout
     * for this mode.
     */
    private void initViews() {
        mContext = this;
        initTitleBar();
        district = getViewById(R.id.district);
        time_sort = getViewById(R.id.time_sort);
        swipeRefresh = getViewById(R.id.swipe_refresh);

        mRecyclerView = getViewById(R.id.recycler_view);
        initPopupWindow();

        initDistrictPopupWidow();


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                deRefresh();
            }
        });

        time_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the two orders, for example 1 becomes 2 and the arrow points up.
                // The list then reloads from page 1 without turning the refresh spinner on.
                sortType = sortType == 1 ? 2 : 1;
                if (sortType == 1) {
                    TosUtils.setCompoundDrawableRight(getActivity(), time_sort, R.mipmap.icon_sort_down);
                } else {
                    TosUtils.setCompoundDrawableRight(getActivity(), time_sort, R.mipmap.icon_sort_up);
                }
                pageIndex = 1;
                loadData();
            }
        });

        initAdapter();
    }

    /**
     * Grab confirmation and missing permission each get their own dialog, so neither overwrites
     * the other's message and buttons.
     */
    private void initPopupWindow() {
        mOrderPopupWindow = TosPopupDialog.newInstance(mContext);
        mPermissionPopupWindow = TosPopupDialog.newInstance(mContext);

        //个人用户协议弹窗
        mAgreementDialog = new OrderAgreementDialog(mContext, R.style.TranslucentTheme);
        // Runs only after the grab button has stored the order in mAcceptRepairOrderVo and request
        // 15 found the agreement unsigned. It reports the dialog closed (request 16) and asks for
        // the grab permission (request 17).
        mAgreementDialog.setOnConfirmClickListener(new OrderAgreementDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                //通知服务端关闭活动
                getActivityCloseRequest(4);
                //查询接单权限
                getOrderPermissionRequest(mAcceptRepairOrderVo.getId());

            }
        });
    }

    /**
     * Sets the layout, region code, code type and header label for the mode, then wires the
     * district header to the matching popup.
     */
    private void initDistrictPopupWidow() {
        if (pageType == 0) {
            itemLayoutId = R.layout.item_repair_order_home_city_order;
            codeType = 2;
            regionCode = TosUserInfo.getInstance().getServerCityCode();
            cityName = "全" + TosUserInfo.getInstance().getServerCityName();
            district.setText(cityName);
            final OrderCityChosePopupWindow mOrderCityChosePopupWindow = new OrderCityChosePopupWindow(getActivity(), regionCode, cityName);
            mOrderCityChosePopupWindow.setOnClosePagerListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TosUtils.setCompoundDrawableRight(getActivity(), district, R.mipmap.icon_triangle_white_down);
                    // Closing the popup always restores the down arrow. If the chosen city code
                    // matches the current one, nothing reloads.
                    if (regionCode.equals(mOrderCityChosePopupWindow.getCityCode())) {
                        return;
                    }
                    // A new region takes its code, name and code type from the popup and reloads
                    // from page 1 with the spinner shown.
                    regionCode = mOrderCityChosePopupWindow.getCityCode();
                    cityName = mOrderCityChosePopupWindow.getCityName();
                    codeType = mOrderCityChosePopupWindow.getCodeType2();
                    district.setText(cityName);
                    pageIndex = 1;
                    swipeRefresh.setRefreshing(true);
                    loadData();
                } });

            district.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TosUtils.setCompoundDrawableRight(getActivity(), district, R.mipmap.icon_triangle_black_up);
                    mOrderCityChosePopupWindow.showAsDropDown(district);
                } });
        } else {
            // Nationwide mode starts with region "0", label 全国 and code type 0.
            regionCode = "0";
            cityName = "全国";
            codeType = 0;
            district.setText(cityName);
            itemLayoutId = R.layout.item_repair_order_home_china_order;
            final ChooseDistrictPopupWindow mChooseDistrictPopupWindow = ChooseDistrictPopupWindow.newInstance(getActivity());
            district.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TosUtils.setCompoundDrawableRight(getActivity(), district, R.mipmap.icon_triangle_black_up);
                    mChooseDistrictPopupWindow.showAsDropDown(district);
                } });
            mChooseDistrictPopupWindow.setOnClosePagerListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TosUtils.setCompoundDrawableRight(getActivity(), district, R.mipmap.icon_triangle_white_down);
                    TosSysDistrict tosSysDistrict = mChooseDistrictPopupWindow.getChoose();
                    // Reloads only when the chosen district's code differs from the current region
                    // code.
                    if (regionCode.equals(tosSysDistrict.getCode())) {
                        return;
                    }

                    regionCode = tosSysDistrict.getCode();
                    cityName = tosSysDistrict.getName();
                    codeType = mChooseDistrictPopupWindow.getCodeType();
                    district.setText(cityName);
                    pageIndex = 1;
                    swipeRefresh.setRefreshing(true);
                    loadData();
                } });
        }

    }

    /**
     * Builds the adapter over mlist, with a footer type, a load-more listener and an empty view
     * placed in the refresh layout.
     */
    private void initAdapter() {
        mlist = new ArrayList<>();
        //底部数据
        mFooterBean = new AcceptRepairOrderVo() {
            @Override
            public int getItemType() {
                // -1 is the footer type that TosMultiItemQuickAdapter maps to item_layout_footer.
                return -1;
            }
        };

        (mAdapter = new TosMultiItemQuickAdapter<AcceptRepairOrderVo>(itemLayoutId, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, AcceptRepairOrderVo item) {
                // The footer row has nothing to bind. Other rows are bound by the mode's method,
                // chosen by comparing itemLayoutId.
                if (item.getItemType() == -1) {
                    //底部项无需绑定数据
                } else {
                    if (itemLayoutId == R.layout.item_repair_order_home_city_order) {
                        repairOrderByCity(helper, item);
                    } else {
                        repairOrderByChina(helper, item);
                    }
                } } }).setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested with code 2; onFailed lowers pageIndex again if it
                // fails.
                pageIndex++;
                loadData();
            } });

        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty_layout, swipeRefresh, false);
        mEmptyTitle = ((TextView) mEmptyView.findViewById(R.id.title));
        mEmptyMsg = ((TextView) mEmptyView.findViewById(R.id.msg));
        mEmptyButton = mEmptyView.findViewById(R.id.button);

        mAdapter.setEmptyView(mEmptyView);
        // Pages hold 10 rows, which updateView also assumes when it compares the list size with
        // pageIndex * 10.
        mAdapter.openLoadMore(10, true);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Binds a city-mode row: icon, shortened location, type, service kind and appointment time,
     * plus a grab button that is enabled only for status 7.
     */
    private void repairOrderByCity(BaseViewHolder helper, final AcceptRepairOrderVo order) {

        ImageView image = helper.getView(R.id.image);
        // If the icon fails to load, the default background image is shown.
        Glide.with(getActivity()).load(order.getIcon()).asBitmap().error(R.mipmap.common_bg_default).into(image);
        // Every "市" is removed before splitting on commas. With three parts the last two are
        // shown, for example "A省,B市,C区" gives "B C区". With any other count the first two are
        // shown, and a one-part location is shown as it is.
        String addr = order.getLocation().replace("市", "");
        String[] split = addr.split(",");
        if (split.length == 3) {
            helper.setText(R.id.city_name, split[1] + " " + split[2]);
        } else if (split.length == 2) {
            helper.setText(R.id.city_name, split[0] + " " + split[1]);
        } else {
            helper.setText(R.id.city_name, split[0]);
        }


        helper.setText(R.id.type_name, order.getTypeName());

        // Service type 0 is shown as 维修; every other value is shown as 安装.
        if (order.getServiceType() == 0) {
            helper.setText(R.id.service_type, "维修");
        } else {
            helper.setText(R.id.service_type, "安装");
        }


        // Converts the appointment string from TimeUtil's time_19 format to its time_point_10
        // format.
        helper.setText(R.id.time, TimeUtil.getStringDate(order.getAppointment(), TimeUtil.format.time_19, TimeUtil.format.time_point_10));
        helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only orders still in status 7 open the detail page; others ignore the tap.
                if (order.getOrderStatus() != 7) {
                    return;
                }
                Navigation.goOrderDetailPage(getActivity(), order.getId());
            } });

        TextView button;
        button = helper.getView(R.id.tv_button);
        // Status 7 gets the active grab button. Every other status, including the 8 set after a
        // grab attempt, gets the greyed, unclickable 已被抢单 button.
        if (order.getOrderStatus() == 7) {
            button.setBackgroundResource(R.drawable.bg_btn_all_radius_f7cb40_4dp);
            button.setClickable(true);
            button.setTextColor(0xff1a1a1a);//#1A1A1A
            button.setText("抢 单");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the order so the later callbacks for requests 15, 17, 13 and 14 know
                    // which order they belong to, then starts the chain by asking whether the
                    // agreement is signed.
                    mAcceptRepairOrderVo = order;
                    getActivityShowRequest();
                } });
        } else {
            button.setText("已被抢单");
            button.setBackgroundResource(R.drawable.bg_btn_all);//设置无效
            button.setTextColor(0xff999999);
            button.setClickable(false);
        } }

    /**
     * Binds a nationwide row the same way as a city row, but every row opens its detail page with
     * an extra true argument, and the button shares the order.
     */
    private void repairOrderByChina(BaseViewHolder helper, final AcceptRepairOrderVo order) {

        ImageView image = helper.getView(R.id.image);
        Glide.with(getActivity()).load(order.getIcon()).asBitmap().error(R.mipmap.common_bg_default).into(image);
        String addr = order.getLocation().replace("市", "");
        String[] split = addr.split(",");
        if (split.length == 3) {
            helper.setText(R.id.city_name, split[1] + " " + split[2]);
        } else if (split.length == 2) {
            helper.setText(R.id.city_name, split[0] + " " + split[1]);
        } else {
            helper.setText(R.id.city_name, split[0]);
        }


        helper.setText(R.id.type_name, order.getTypeName());

        if (order.getServiceType() == 0) {
            helper.setText(R.id.service_type, "维修");
        } else {
            helper.setText(R.id.service_type, "安装");
        }


        helper.setText(R.id.time, TimeUtil.getStringDate(order.getAppointment(), TimeUtil.format.time_19, TimeUtil.format.time_point_10));
        helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goOrderDetailPage(getActivity(), order.getId(), true);
            } });

        helper.getView(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(order);
            } });
    }


    /**
     * Fills the share popup from the order and the logged-in user, then shows it at the bottom of
     * the window.
     */
    private void doShare(AcceptRepairOrderVo order) {
        if (mSharePopWindow == null) {
            mSharePopWindow = SharePopWindow.newInstance(this); //自定义弹窗实例
        }
        //设置样式参数
        mSharePopWindow.setShareTitle("316邀请您来抢单啦");
        mSharePopWindow.setSharePic(order.getIcon());
        //content
        mSharePopWindow.setShareContent("点点手指，海量订单抢不停");

        // The link carries the user id, a URL-encoded trimmed nickname (empty when it is null),
        // the encoded avatar, the order id, an optional order number, the encoded type name and
        // the region.
        String url = "https://interface.service.example/tos-server/wx_wxqd_share.html" + "?shareUserId=" + TosUserInfo.getInstance().getId();
        String nickname = TosUserInfo.getInstance().getNickname();
        url += "&name=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim());
        url += "&user_img=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
        url += "&oid=" + order.getId();
        if (order.getOrderSn() != null) {
            url += "&orderSn=" + order.getOrderSn();
        }
        url += "&type=" + EncodeUtils.urlEncode(order.getTypeName());
        String districtNameAll = order.getLocation();
        // The region is the last comma part after every 市 is removed, for example "A省,B市,C区" gives
        // "C区".
        String[] dsritctName = districtNameAll.replace("市", "").split(",");
        url += "&region=" + EncodeUtils.urlEncode(dsritctName[dsritctName.length - 1]);
        mSharePopWindow.setShareUrl(url);
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }


    /**
     * Stops the spinner and tells the adapter whether more pages may follow. The list counts as
     * complete when it holds fewer rows than pageIndex * 10: for example 15 rows on page 2 gives
     * 15 < 20, so more than 8 rows adds the footer and load more stops. With 10 rows on page 1,
     * load more stays on.
     */
    private void updateView() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (mlist.size() < pageIndex * 10) {
            if (mlist.size() > 8) {
                mlist.add(mFooterBean);
            } else if (mlist.size() == 0) {
                mEmptyTitle.setText("暂无数据");
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        } }


    /**
     * Every list load goes through this one request builder.
     */
    private void loadData() {
        getQueryDistrictRepairOrderPageByRegionCode();

    }

    /**
     * 查询区域机单
     */
    private void getQueryDistrictRepairOrderPageByRegionCode() {
        // Both modes send the sort, page and region. City mode uses the district page URL with the
        // code type as queryType, and nationwide mode uses the region-code URL with it as
        // codeType.
        BaseRequest request;
        if (pageType == 0) {
            request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryDistrictRepairOrderPage(), RequestMethod.GET, BaseEntity.class);
            request.add("sortType", sortType);
            request.add("pageIndex", pageIndex);
            request.add("regionCode", regionCode);
            request.add("queryType", codeType);
        } else {
            request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getQueryDistrictRepairOrderPageByRegionCode(), RequestMethod.GET,
                    BaseEntity.class);
            request.add("sortType", sortType);
            request.add("pageIndex", pageIndex);
            request.add("regionCode", regionCode);
            request.add("codeType", codeType);
        }

        // Request codes used in onSucceed: 1 is the list (2 a later page), 13 is the grab check, 14
        // is the grab, 15 is the agreement state, 16 is closing the activity, and 17 is the order
        // permission.
        doHttpRequest(pageIndex == 1 ? 1 : 2, request,
                false, false);
    }



    /**
     * 检查是否可抢单
     *
     * @param goodsId
     */

    private void checkOrder(int goodsId) {

        // Sent as request 13; onSucceed grabs the order only if the data is a number above zero.
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getCheckGoods(), RequestMethod.GET, BaseEntity.class);
        request.add("goodsId", goodsId);

        doHttpRequest(13, request, false, false);
    }
    /**
     * 抢机单
     *
     * @param goodsId
     */
    private void robOrder(int goodsId) {
        // Sent as request 14; data equal to 1 means the grab succeeded.
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getUpdateOrderStatusByOrderId(), RequestMethod.GET, BaseEntity.class);
        request.add("goodsId", goodsId);
        doHttpRequest(14, request, false, false);
    }

    @Override
    public void onClick(View view) {

    }



    /**
     * Dispatches each response by its request code; the grab codes depend on mAcceptRepairOrderVo
     * set by the grab button or the confirm dialog.
     */
    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);
        if (what == 1 || what == 2) {
            // A later page is dropped once a refresh has reset the list to page 1.
            if (what == 2 && pageIndex == 1) return;
            // The response is serialized again and its data array read. A missing array counts as
            // zero orders, which updateView shows as an empty list on page 1.
            JSONObject bundle = JSON.parseObject(JSON.toJSONString(response.get()));
            JSONArray array = bundle.getJSONArray("data");
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) {
                mlist.clear();
            }
            int size = array == null ? 0 : array.size();
            for (int i = 0; i < size; i++) {
                JSONObject json = array.getJSONObject(i);
                AcceptRepairOrderVo order = json.toJavaObject(AcceptRepairOrderVo.class);
                mlist.add(order);
            }
            updateView();
        } else if (what == 13) {
            //检查是否可抢单
            if ("200".equals(baseEntity.status)) {
                // Data is parsed as an int; a positive value means the order can still be grabbed,
                // so request 14 follows.
                if (baseEntity.data != null && Integer.parseInt(baseEntity.data.toString()) > 0) {
                    robOrder(mAcceptRepairOrderVo.getGoodsId());
                } else {
                    ToastUtils.showShortToast("该订单已被抢！");
                    // Status 8 makes the row redraw with the disabled button; the stored order is
                    // cleared because the chain ends here.
                    mAcceptRepairOrderVo.setOrderStatus(8);
                    mAcceptRepairOrderVo = null;
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShortToast("该订单已被抢！");
                mAcceptRepairOrderVo.setOrderStatus(8);
                mAcceptRepairOrderVo = null;
                mAdapter.notifyDataSetChanged();
            }
        } else if (what == 14) {
            //判断是否抢单成功
            int value = baseEntity.data != null ? Integer.parseInt(baseEntity.data.toString()) : 0;
            if (value == 1) {
                //抢单成功
                Navigation.goOrderDetailPage(this, mAcceptRepairOrderVo.getId());
                UiUtils.makeText("抢单成功");

            } else {
                UiUtils.makeText("订单已被抢");
            }
            //更新界面
            mAcceptRepairOrderVo.setOrderStatus(8);
            mAcceptRepairOrderVo = null;
            mAdapter.notifyDataSetChanged();
        } else if (what == 15) {//弹出协议
            if ("200".equals(baseEntity.status)) {
                // An unsuccessful status shows the server's message and stops the chain.
                parseActivityShowResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 16) {//关闭协议
        } else if (what == 17) {//权限申请
            if ("200".equals(baseEntity.status)) {
                parseOrderPermissionResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } }


    /**
     * 活动展示
     */
    private void getActivityShowRequest() {

        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getActivityShowUrl(), RequestMethod.GET, BaseEntity.class);

        doHttpRequest(15, request, false, false);
    }

    /**
     * 活动展示解析
     *
     * @param baseEntity
     */
    private void parseActivityShowResult(BaseEntity baseEntity) {
        // Missing data does nothing. When agreementNew is 0 the agreement dialog opens, with its
        // type copied from the order's returnType when that is 1 or 2. Any other agreementNew
        // value skips the dialog and goes straight to the permission check.
        JSONObject msg = JSON.parseObject(JSON.toJSONString(baseEntity.data));
        if (msg != null) {
            int agreementNew = msg.getIntValue("agreementNew");
            if (agreementNew == 0) {//未签
                if (mAcceptRepairOrderVo.getReturnType() == 1) {
                    mAgreementDialog.setType(1);
                }
                if (mAcceptRepairOrderVo.getReturnType() == 2) {
                    mAgreementDialog.setType(2);
                }
                mAgreementDialog.show();

            } else {

                getOrderPermissionRequest(mAcceptRepairOrderVo.getId());
            }
        }

    }

    /**
     * 关闭活动
     *
     * @param positionType
     */
    private void getActivityCloseRequest(int positionType) {
        // Sent as request 16 with the given position type; its response is ignored.
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getActivityCloseUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("positionType", positionType);
        doHttpRequest(16, request, false, false);
    }

    /**
     * 查询接单权限
     *
     * @param orderId
     */
    private void getOrderPermissionRequest(int orderId) {
        // Sent as request 17 for the stored order; its data decides between the grab confirmation
        // and the permission prompt.
        BaseRequest<BaseEntity> request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getOrderPermissionUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        doHttpRequest(17, request, false, false);
    }

    /**
     * Null data means the user may grab, so the confirmation dialog is shown. Otherwise the data
     * names a course, and 学习 opens the course page using the data's id.
     */
    private void parseOrderPermissionResult(BaseEntity result) {
        final JSONObject dataObject = JSON.parseObject(JSON.toJSONString(result.data));
        if (dataObject == null) {
            mOrderPopupWindow.setMsg("是否确定抢单？").setLeftButton("取消", null).setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming starts the final steps: the availability check (13) and then the
                    // grab (14).
                    receiptRepairOrder(mAcceptRepairOrderVo);
                } }).showAtCenter(getWindow().getDecorView());
        } else {

            mPermissionPopupWindow.setMsg("您当前还没有该维修类目的接单权限，赶快去316学院学习").setLeftButton("取消", null).setRightButton("学习", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = dataObject.getIntValue("id");
                    Navigation.goCollegeDetailPage(mContext, id);
                } }).showAtCenter(getWindow().getDecorView());
        }

    }

    //拉取单
    private void receiptRepairOrder(AcceptRepairOrderVo order) {
        // Stores the order again so the results of requests 13 and 14 update this row.
        mAcceptRepairOrderVo = order;
        checkOrder(order.getGoodsId());
    }



    /**
     * Stops the spinner and turns the empty view into a network error with a retry button that
     * calls deRefresh; deRefresh hides the button again.
     */
    @Override
    public boolean onNetWorkListener(int what) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (mEmptyView != null) {
            mEmptyTitle.setText("网络加载失败");
            mEmptyMsg.setText("请再次刷新或者检查网络");
            mEmptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deRefresh();
                } });
            mEmptyButton.setVisibility(View.VISIBLE);
            mEmptyMsg.setVisibility(View.VISIBLE);
        }
        return false;
    }

    /**
     * Failures of requests 15 to 17 are only logged. A failed list request stops the spinner and
     * steps a load-more page back; offline list requests are handled in onNetWorkListener.
     */
    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        if (what == 1 || what == 2) {
            swipeRefresh.setRefreshing(false);
            // A failed later page steps back, for example a failed page 3 sets pageIndex to 2, so
            // the next load more asks for page 3 again. Load more stays enabled for that retry.
            if (pageIndex > 1) {
                pageIndex--;
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
        } else if (what == 15) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 16) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 17) {
            Logger.e(response.getException(), "onFailed");
        } }

    /**
     * Multi-type adapter that registers the footer layout for type -1 and the mode's row layout
     * for type 2.
     */
    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {


        public TosMultiItemQuickAdapter(int layoutResId, List<T> data) {
            super(data);
            addItemType(-1, R.layout.item_layout_footer);
            addItemType(2, layoutResId);
        }
    }
}
