/*
 * Shows a paged, pull-to-refresh list of repair orders for one city and repair type, and takes the
 * user through grabbing an order. Every server call goes through doHttpRequest with a request
 * code, and onSucceed and onFailed dispatch on that code: 1 loads a page, 15 and 16 show and close
 * an agreement step, 17 checks order permission, 13 checks that the order is still open and 14
 * claims it. The cityCode, codeType, typeId, sortType and pageIndex fields feed each list query.
 * Changing the filter or the sort goes through reloadData, so paging restarts at page one. The
 * order being grabbed is held in mAcceptRepairOrderVo from the button click until request 13 or 14
 * finishes and clears it.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.AcceptRepairOrderVo;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.dialog.OrderAgreementDialog;
import com.zenlabex.b2c.mvp.ui.popwindow.OrderCityChosePopupWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：城市发单
 */
public class RepairOrderListFragment extends BaseFragment {
    private TextView district;
    private OrderAgreementDialog mAgreementDialog;
    private TextView time_sort;
    /**
     * Backing list owned by the adapter; pages are appended in place, and it is cleared only when
     * page one arrives.
     */
    private List<AcceptRepairOrderVo> acceptOrderList;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipe_refresh;
    /**
     * mAcceptRepairOrderVo is the order in the grab flow, set on the button click and read by each
     * later callback; mFooterBean reports item type -1, so the adapter draws it with the footer
     * layout.
     */
    private AcceptRepairOrderVo mAcceptRepairOrderVo,mFooterBean;
    /**
     * 1 and 2 are the two values sent as sortType; the sort button toggles between them.
     */
    private int sortType = 1;
    private Context mContext;
    private TosMultiItemQuickAdapter mAdapter;
    private LinearLayout ll_root;
    private TosPopupDialog mOrderPopupWindow,mPermissionPopupWindow;
    private String typeName;
    private int typeId;
    /**
     * One-based page number sent to the server; each page is expected to hold up to 10 rows, which
     * updateView uses to decide whether more pages exist.
     */
    private int pageIndex = 1;

    private String cityCode, cityName;
    /**
     * Sent with every list query; starts at 0 and is replaced by the city popup's value when a
     * different city is picked.
     */
    private int codeType=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repair_order_list, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView(View view) {
        mContext = getContext();
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        // The type filter comes from the hosting activity's intent; a missing typeId falls back to
        // 0.
        typeName = getActivity().getIntent().getStringExtra("typeName");
        typeId = getActivity().getIntent().getIntExtra("typeId", 0);

        district = (TextView) view.findViewById(R.id.district);
        time_sort = (TextView) view.findViewById(R.id.time_sort);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);

        cityCode = TosUserInfo.getInstance().getServerCityCode();
        // The label shows the server city name after a fixed prefix character, while cityCode
        // starts as the server city code.
        cityName = "全" + TosUserInfo.getInstance().getServerCityName();
        district.setText(cityName);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData(typeId, typeName);
            }
        });
        // Built with the current city; the chosen code, name and codeType are read back through
        // its getters in the close listener.
        final OrderCityChosePopupWindow mOrderCityChosePopupWindow = new OrderCityChosePopupWindow(getActivity(),cityCode,cityName);
        mOrderCityChosePopupWindow.setOnClosePagerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TosUtils.setCompoundDrawableRight(getActivity(), district, R.mipmap.icon_triangle_white_down);
                // Closing without changing the city only restores the arrow icon, so no query is
                // sent for an unchanged code.
                if (cityCode.equals(mOrderCityChosePopupWindow.getCityCode())) return;
                cityCode = mOrderCityChosePopupWindow.getCityCode();
                cityName = mOrderCityChosePopupWindow.getCityName();
                codeType = mOrderCityChosePopupWindow.getCodeType();
                district.setText(cityName);
                reloadData(typeId, typeName);
            }
        });
        district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TosUtils.setCompoundDrawableRight(getActivity(), district, R.mipmap.icon_triangle_black_up);
                mOrderCityChosePopupWindow.showAsDropDown(district);
            }
        });
        time_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between the two sort orders, swaps the arrow icon and reloads
                // from page one.
                sortType = sortType == 1 ? 2 : 1;
                if (sortType == 1) {
                    TosUtils.setCompoundDrawableRight(getActivity(), time_sort, R.mipmap.icon_sort_down);
                } else {
                    TosUtils.setCompoundDrawableRight(getActivity(), time_sort, R.mipmap.icon_sort_up);
                }
                reloadData(typeId, typeName);
            }
        });
        // The dialogs, the adapter and its list must exist before the first query, because
        // onSucceed writes into acceptOrderList and notifies mAdapter.
        initPopupWindow();
        initAdapter();
        getQueryRepairOrderListByDistrictAndType();
    }

    private void initAdapter() {
        acceptOrderList = new ArrayList<>();
        mFooterBean=new AcceptRepairOrderVo() {
            @Override
            public int getItemType() {
                return -1;
            }
        };
        (mAdapter = new TosMultiItemQuickAdapter<AcceptRepairOrderVo>(R.layout.item_repair_order_home_city_order, acceptOrderList) {
            @Override
            protected void convert(BaseViewHolder helper, final AcceptRepairOrderVo item) {
                // The footer row carries no order data, so binding stops here.
                if (item.getItemType() == -1) return;
                ImageView mImageView = helper.getView(R.id.image);
                Glide.with(getActivity())
                        .load(item.getIcon())
                        .asBitmap()
                        .error(R.mipmap.common_bg_default)
                        .into(mImageView);
                // Drops every occurrence of the city character and splits on commas. With three
                // parts the last two are shown, for example "A市,B,C" becomes ["A","B","C"] and
                // shows "B C". Two parts are shown together, and any other count shows only the
                // first part.
                String[] location = item.getLocation().replace("市", "").split(",");
                if (location.length == 3)
                    helper.setText(R.id.city_name, location[1] + " " + location[2]);
                else if (location.length == 2)
                    helper.setText(R.id.city_name, location[0] + " " + location[1]);
                else
                    helper.setText(R.id.city_name, location[0]);

                helper.setText(R.id.type_name, item.getTypeName());
                // serviceType 0 is labeled as repair; any other value is labeled as installation.
                if (item.getServiceType() == 0) {
                    helper.setText(R.id.service_type, "维修");
                } else {
                    helper.setText(R.id.service_type, "安装");
                }

                helper.setText(R.id.time, TimeUtil.getStringDate(item.getAppointment(), TimeUtil.format.time_19, TimeUtil.format.time_point_10));
                helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only orders with status 7 open the detail page; taps on other statuses
                        // are ignored.
                        if(item.getOrderStatus()!=7) return;
                        Navigation.goOrderDetailPage(getActivity(), item.getId());
                    }
                });

                TextView mTextView = helper.getView(R.id.tv_button);
                // Status 7 is the grabbable state: the button is enabled, and a tap stores this
                // item and starts the agreement check with request 15. Any other status shows the
                // grabbed label in grey with the button disabled, which is how the status 8 set
                // after a grab attempt is rendered.
                if (item.getOrderStatus() == 7) {
                    mTextView.setBackgroundResource(R.drawable.bg_btn_all_radius_f7cb40_4dp);
                    mTextView.setClickable(true);
                    mTextView.setText("抢 单");
                    mTextView.setTextColor(0xff1a1a1a);
                    mTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAcceptRepairOrderVo = item;
                            getActivityShowRequest();
                        }
                    });
                } else {
                    mTextView.setText("已被抢单");
                    mTextView.setBackgroundResource(R.drawable.bg_btn_all);
                    mTextView.setTextColor(0xff999999);
                    mTextView.setClickable(false);
                }
            }
        }).setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the query; onFailed lowers it again if that
                // request fails.
                ++pageIndex;
                getQueryRepairOrderListByDistrictAndType();
            }
        });
        // A page size of 10 here matches the pageIndex * 10 test in updateView.
        mAdapter.openLoadMore(10, true);
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_layout, swipe_refresh, false));
        mRecyclerView.setAdapter(mAdapter);
        // A grid with a span count of 1 lays the rows out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initPopupWindow() {
        mOrderPopupWindow = TosPopupDialog.newInstance(mContext);
        mPermissionPopupWindow = TosPopupDialog.newInstance(mContext);

        mAgreementDialog = new OrderAgreementDialog(mContext, R.style.TranslucentTheme);
        mAgreementDialog.setOnConfirmClickListener(new OrderAgreementDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming the agreement closes the activity step with positionType 4 and then
                // asks for order permission, joining the path taken when no agreement is needed.
                getActivityCloseRequest(4);
                getOrderPermissionRequest(mAcceptRepairOrderVo.getGoodsId());
            }
        });
    }

    /**
     * Decides after each loaded page whether more pages can follow. When the list holds fewer than
     * pageIndex * 10 rows, the last page has arrived and load-more is turned off. For example, on
     * page 1 with 9 rows, 9 < 10 stops loading, and since 9 > 8 the footer row is appended; with 5
     * rows no footer is added. A full page keeps load-more on.
     */
    private void updateView() {

        if (swipe_refresh.isRefreshing())
            swipe_refresh.setRefreshing(false);
        if (acceptOrderList.size() < pageIndex * 10) {
            if(acceptOrderList.size()>8)
            acceptOrderList.add(mFooterBean);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else
            mAdapter.notifyDataChangedAfterLoadMore(true);
    }

    /**
     * Resetting pageIndex to 1 makes onSucceed clear the old rows before adding the new page.
     */
    public void reloadData(int typeId, String typeName) {
        pageIndex = 1;
        this.typeId = typeId;
        this.typeName = typeName;
        getQueryRepairOrderListByDistrictAndType();
    }

    private void receiptRepairOrder(final AcceptRepairOrderVo mAcceptRepairOrderVo) {
        // Kept in the field because the results of requests 13 and 14 arrive in onSucceed, which
        // reads the order from there.
        this.mAcceptRepairOrderVo = mAcceptRepairOrderVo;
        checkOrder(mAcceptRepairOrderVo.getGoodsId());
    }

    /**
     * 抢单前校验,判断是否已被抢
     */
    private void checkOrder(int goodsId) {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getCheckGoods(), RequestMethod.GET, BaseEntity.class);
        request.add("goodsId", goodsId);
        doHttpRequest(13, request, false, false);
    }

    /**
     * 抢单
     */
    private void robOrder(int goodsId) {

        BaseRequest addressRequest = new BaseRequest<>(TosUrls.getInstance().getUpdateOrderStatusByOrderId(), RequestMethod.GET, BaseEntity.class);
        addressRequest.add("goodsId", goodsId);
        doHttpRequest(14, addressRequest, false, false);
    }

    /**
     * 启动活动
     */
    private void getActivityShowRequest() {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getActivityShowUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(15, request, false, false);
    }

    /**
     * 活动启动 返回校验
     */
    private void parseActivityShowResult(BaseEntity data) {
        // The payload is round-tripped through a JSON string so it can be read as a JSONObject
        // whatever type data.data holds; a null object ends the flow without any prompt.
        JSONObject mJsonObject = JSON.parseObject(JSON.toJSONString(data.data));
        if (null == mJsonObject) return;
        int agreementNew = mJsonObject.getIntValue("agreementNew");

        // An agreementNew of 0 shows the agreement dialog first, with its type set from the
        // order's returnType of 1 or 2; any other value goes straight to the permission request.
        if (0 == agreementNew) {
            if (mAcceptRepairOrderVo.getReturnType() == 1) {
                mAgreementDialog.setType(1);
            }
            if (mAcceptRepairOrderVo.getReturnType() == 2) {
                mAgreementDialog.setType(2);
            }
            mAgreementDialog.show();
        } else {
            getOrderPermissionRequest(mAcceptRepairOrderVo.getGoodsId());
        }
    }


    /**
     * 关闭活动
     */
    private void getActivityCloseRequest(int positionType) {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getActivityCloseUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("positionType", positionType);
        doHttpRequest(16, request, false, false);
    }

    /**
     * 接单权限
     */
    private void getOrderPermissionRequest(int goodsId) {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getOrderPermissionUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("goodsId", goodsId);
        doHttpRequest(17, request, false, false);
    }

    /**
     * 接单权限验证
     */
    private void parseOrderPermissionResult(BaseEntity data) {
        final JSONObject dataObject = JSON.parseObject(JSON.toJSONString(data.data));
        // A null payload leads to a confirm prompt whose confirm button starts the check-then-grab
        // sequence. A non-null payload carries an id, which the second prompt's button uses to
        // open the college detail page.
        if (dataObject == null) {
            mOrderPopupWindow.setMsg("是否确定抢单？")
                    .setLeftButton("取消", null)
                    .setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            receiptRepairOrder(mAcceptRepairOrderVo);
                        }
                    })
                    .showAtCenter(ll_root);
        } else {
            mPermissionPopupWindow.setMsg("您当前还没有该维修类目的接单权限，赶快去316学院学习")
                    .setLeftButton("取消", null)
                    .setRightButton("学习", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int id = dataObject.getIntValue("id");
                            Navigation.goCollegeDetailPage(mContext, id);
                        }
                    })
                    .showAtCenter(ll_root);
        }
    }


    /**
     * 按城市和类型分页查询工单列表
     */
    private void getQueryRepairOrderListByDistrictAndType() {
        // Every filter field is sent on each call, so the query always reflects the current city,
        // type, sort and page.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getQueryRepairOrderListByDistrictAndType(), RequestMethod.GET, BaseEntity.class);
        request.add("code", cityCode);
        request.add("codeType", codeType);
        request.add("typeId", typeId);
        request.add("sortType", sortType);
        request.add("pageIndex", pageIndex);
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity mBaseEntity) {
        super.onSucceed(what, response, mBaseEntity);
        if (what == 1) {
            // Reads data.repairList from the raw response; a missing array counts as zero rows,
            // which still lets updateView end paging.
            JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(response.get()));
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray repairListArray = data.getJSONArray("repairList");
            if (pageIndex == 1) {
                acceptOrderList.clear();
            }
            int size = repairListArray == null ? 0 : repairListArray.size();
            JSONObject object=null;
            AcceptRepairOrderVo repairOrderVo;
            for (int i = 0; i < size; i++) {
                object = repairListArray.getJSONObject(i);
                repairOrderVo = object.toJavaObject(AcceptRepairOrderVo.class);
                acceptOrderList.add(repairOrderVo);
            }
            updateView();
        } else if (what == 14) {
            // The claim result is read as an integer; a null payload counts as 0, and only 1 means
            // this user got the order.
            int state = 0;
            if (mBaseEntity.data != null) {
                state = Integer.parseInt(mBaseEntity.data.toString());
            }
            if (state == 1) {
                Navigation.goOrderDetailPage(getActivity(), mAcceptRepairOrderVo.getId());
                UiUtils.makeText("抢单成功");
            } else {
                UiUtils.makeText("订单已被抢");
            }
            // Whatever the result, the order is marked status 8 so its button shows the grabbed
            // state, and the grab state is cleared.
            mAcceptRepairOrderVo.setOrderStatus(8);
            mAcceptRepairOrderVo = null;
            mAdapter.notifyDataSetChanged();
        } else if (what == 13) {
            // The order is claimed only when the status is "200" and the payload parses to a
            // number above 0; every other outcome marks it as taken locally.
            if ("200".equals(mBaseEntity.status)) {
                if (mBaseEntity.data != null && Integer.parseInt(mBaseEntity.data.toString()) > 0) {
                    robOrder(mAcceptRepairOrderVo.getGoodsId());
                } else {
                    ToastUtils.showShortToast("该订单已被抢！");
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
        } else if (what == 15) {
            // A non-200 status shows the server message instead of continuing to the agreement
            // step.
            if ("200".equals(mBaseEntity.status)) {
                parseActivityShowResult(mBaseEntity);
            } else {
                ToastUtils.showShortToast(mBaseEntity.message);
            }
        } else if (what == 16) {

        } else if (what == 17) {
            if ("200".equals(mBaseEntity.status)) {
                parseOrderPermissionResult(mBaseEntity);
            } else {
                ToastUtils.showShortToast(mBaseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        // Failures of the activity and permission requests are only logged. A failed list request
        // stops the spinner and steps a load-more page back.
        if (what == 1) {
            swipe_refresh.setRefreshing(false);
            if (pageIndex > 1) {
                pageIndex--;
                // Load-more is turned back on so the same page number can be requested again.
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
        } else if (what == 15) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 16) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 17) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onNetWorkListener(int what) {
        return false;
    }

    /**
     * Maps item type -1 to the footer layout and type 2 to the layout passed in; the base adapter
     * picks a layout by each item's getItemType.
     */
    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {
        public TosMultiItemQuickAdapter(int layoutResId, List<T> data) {
            super(data);
            addItemType(-1, R.layout.item_layout_footer);
            addItemType(2, layoutResId);
        }
    }
}
