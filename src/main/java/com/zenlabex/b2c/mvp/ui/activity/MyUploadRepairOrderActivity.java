/*
 * Shows a paged list of the repair orders the user uploaded. Pull-to-refresh reloads page 1, and
 * the adapter's load-more asks for the next page. loadData sends the current pageIndex both as a
 * parameter and as the request code, and onSucceed and onFailed act only on replies whose code
 * equals the current pageIndex. Parsed orders are appended to mlist, and updateView decides from
 * its size whether more pages remain, adding a footer item when the list ends.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.AcceptRepairOrderVo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyUploadRepairOrderActivity extends BaseActivity {
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView mRecyclerView;
    private TosMultiItemQuickAdapter mAdapter;
    /**
     * Marker item whose type -1 makes the adapter draw the footer layout instead of an order row.
     */
    private AcceptRepairOrderVo mFooterBean;
    private List<AcceptRepairOrderVo> mlist;
    /**
     * Current page, starting at 1; it is also the request code of each page request.
     */
    private int pageIndex = 1;
    private View mEmptyView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_upload_repair_order);
        setStatusBarImmerse(R.id.ll_title);
        initTitleBar();
        initViews();
        loadData();
    }

    private void initTitleBar() {
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        };
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(listener)
                .setTitleText("我上传的订单");
    }

    private void initViews() {
        swipeRefresh = getViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                reloadData();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        mlist = new ArrayList<>();
        mRecyclerView = getViewById(R.id.recycler_view);
        // footer item, shown through the -1 item type
        mFooterBean = new AcceptRepairOrderVo() {
            public int getItemType() {
                return -1;
            }
        };
        mAdapter = new TosMultiItemQuickAdapter<AcceptRepairOrderVo>(R.layout.item_my_upload_repair_order,
                mlist) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AcceptRepairOrderVo data) {
                // The footer item has no data to bind, so it is left as inflated.
                if (data.getItemType() == -1) return;
                ImageView image = baseViewHolder.getView(R.id.image);
                Glide.with(getActivity())
                        .load(data.getIcon())
                        .asBitmap()
                        .error(R.mipmap.common_bg_default)
                        .into(image);
                {
                    String cityName = data.getLocation();
                    // Every 市 is removed, then the location is split on commas. For example,
                    // "A省,B市,C区" gives three parts and shows "B C区"; two parts show both parts,
                    // and any other count shows only the first.
                    cityName = cityName.replace("市", "");
                    String[] strings = cityName.split(",");
                    if (strings.length == 3) {
                        baseViewHolder.setText(R.id.city_name, strings[1] + " " + strings[2]);
                    } else if (strings.length == 2) {
                        baseViewHolder.setText(R.id.city_name, strings[0] + " " + strings[1]);
                    } else {
                        baseViewHolder.setText(R.id.city_name, strings[0]);

                    }
                }
                baseViewHolder.setText(R.id.type_name, data.getTypeName());
                // 0 is labelled 维修; every other value is labelled 安装.
                if (data.getServiceType() == 0) {
                    baseViewHolder.setText(R.id.service_type, "维修");
                } else {
                    baseViewHolder.setText(R.id.service_type, "安装");
                }

                baseViewHolder.setText(R.id.time, TimeUtil.getStringDate(data.getAppointment(),
                        TimeUtil.format.time_19, TimeUtil.format.time_point_10));
                // intValue drops any fraction, e.g. 99.9 shows as ¥99.
                baseViewHolder.setText(R.id.tv_price, "¥" + data.getPrice().intValue());
            }
        };
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageIndex rises before the request; onFailed lowers it again if that page fails.
                pageIndex++;
                loadData();
            }
        });
        mEmptyView = getLayoutInflater().inflate(R.layout.item_empty_layout,
                swipeRefresh, false);
        mAdapter.setEmptyView(mEmptyView);
        // 10 is the page size, the same figure updateView multiplies by to detect the last page.
        mAdapter.openLoadMore(10, true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
    }

    private void reloadData() {
        pageIndex = 1;
        loadData();
    }

    abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {
        public TosMultiItemQuickAdapter(int layoutResId, List<T> data) {
            // Type -1 uses the footer layout and type 2 the given row layout; no layout is
            // registered here for items of other types.
            super(data);
            addItemType(-1, R.layout.item_layout_footer);
            addItemType(2, layoutResId);
        }
    }

    private void loadData() {
        // Using the page as the request code lets replies for a page that is no longer current be
        // ignored. If a refresh resets pageIndex to 1 while page 3 is loading, the page 3 reply,
        // with code 3, is dropped.
        int what = pageIndex;
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMyUploadOrderList(),
                RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        doHttpRequest(what, request, false, false);
    }

    private void updateView() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        // The list is short of full pages when the last page had fewer than 10 rows. With
        // pageIndex 2 and 15 orders, 15 is below 20, so load-more stops and, since 15 > 8, a
        // footer is added; 5 orders on page 1 stop load-more without a footer.
        if (mlist.size() < pageIndex * 10) {
            if (mlist.size() > 8) {
                mlist.add(mFooterBean);
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);
        if (what == pageIndex) {
            // The whole reply is read as JSON and its data array converted item by item; a missing
            // array counts as zero orders.
            JSONObject json = JSON.parseObject(JSON.toJSONString(response.get()));
            JSONArray data = json.getJSONArray("data");
            // Page 1 means a fresh load, so earlier orders and any footer item are discarded
            // first.
            if (pageIndex == 1) {
                mlist.clear();
            }
            int count = data == null ? 0 : data.size();
            for (int i = 0; i < count; i++) {
                JSONObject obj = data.getJSONObject(i);
                AcceptRepairOrderVo order = obj.toJavaObject(AcceptRepairOrderVo.class);
                mlist.add(order);
            }
            updateView();
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        super.onFailed(what, response);
        if (what == pageIndex) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // On a later page the counter is rolled back and load-more is kept enabled, so
            // scrolling again retries the same page; a failed page 1 only stops the refresh
            // spinner.
            if (pageIndex > 1) {
                pageIndex--;
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
        }
    }
}
