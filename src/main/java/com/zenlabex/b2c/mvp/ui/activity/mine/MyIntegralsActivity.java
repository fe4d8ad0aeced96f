/*
 * Shows the user's points balance, a header of point-earning tasks and a paged list of goods that
 * can be redeemed for points. onCreate builds the views and fills the balance from the cached user
 * singleton. It then creates the adapter and requests the task config and the first goods page.
 * onResume and pull-to-refresh fetch the user info again. Every reply comes back through onSucceed
 * or onFailed keyed by request code. pageIndex is shared state: load-more raises it, refresh
 * resets it to 1, and a failed later page lowers it again.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosIntegralsConfig;
import com.zenlabex.b2c.mvp.model.entity.mine.TosIntegralsGoods;
import com.zenlabex.b2c.mvp.ui.activity.AuthenticationIntroduceActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollegeActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分 页面
 */
public class MyIntegralsActivity extends BaseActivity {

    private CommonTitleLayout mTitleLayout;
    private BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list, so updateView clears and extends it in place instead of
     * replacing the field.
     */
    private List<TosIntegralsGoods> mList;
    private View headerView, mFooterView;
    private TextView tv_integrals;
    private SwipeRefreshLayout swipeRefresh;

    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integrals);
        setStatusBarImmerse(R.id.ll_title);
        // initView must come first, because initData writes to tv_integrals and initAdapter uses
        // headerView and swipeRefresh, all set there. loadData comes last because its replies use
        // mAdapter.
        initView();
        initData();
        initAdapter();
        loadData();
    }

    private void initView() {
        ButterKnife.bind(this);
        mTitleLayout = new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setTitleText("我的积分");
        mTitleLayout.setBackgroundColor(0xfffec351);
        mTitleLayout.setLeftImageListener(v -> finish());
        // The header is inflated without a parent and is later handed to the adapter as its header
        // row.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_integrals_goods_header, null, false);
        headerView.findViewById(R.id.ll_integrals).setOnClickListener(v -> {
            Navigation.isLoginAndGoPage(getActivity(), MyIntegralsDetailActivity.class);
        });
        headerView.findViewById(R.id.tv_integrals_rule).setOnClickListener(v -> {
            Navigation.goPage(getActivity(), IntegralsRuleActivity.class);
        });
        tv_integrals = (TextView) headerView.findViewById(R.id.tv_integrals);
        mRecyclerView = (RecyclerView) getViewById(R.id.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_refresh);
        // A pull resets paging to the first page and refetches the balance, the task config and
        // page 1, which replaces the list in updateView.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            pageIndex = 1;
            mAdapter.addFooterView(null);
            getUserInfoRequest(TosUserInfo.getInstance().getId());
            loadData();
        });
    }

    private void initData() {
        updateIntegralsView();
    }

    @Override
    protected void onResume() {
        // This also runs on the first resume, so on launch the user info is requested alongside
        // the config and goods requests from onCreate.
        getUserInfoRequest(TosUserInfo.getInstance().getId());
        super.onResume();
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<TosIntegralsGoods>(R.layout.item_integrals_goods, mList) {
            @Override
            protected void convert(BaseViewHolder helper, TosIntegralsGoods item) {
                // The separator is hidden only for the item at index 0. indexOf matches by equals,
                // so an item equal to the first one would also lose its separator.
                helper.setVisible(R.id.v_line, mList.indexOf(item) != 0);
                ImageView ivImage = helper.getView(R.id.iv_image);
                Glide.with(getActivity()).load(item.getImage()).into(ivImage);
                helper.setText(R.id.tv_name,item.getGoodsName());
                helper.setText(R.id.tv_integrals,item.getServerNeededIntegrals()+"积分");
                // The listener is replaced on every bind and captures that row's item, so a
                // recycled row opens the goods it currently shows.
                helper.itemView.setOnClickListener(v->{
                    Navigation.goIntegralsGoodsDetail(getActivity(),item.getId());
                });
            }
        }.setOnLoadMoreListener(() -> {
            // The page number is raised before the request so the request carries the next page;
            // onFailed lowers it back if that page fails.
            pageIndex++;
            getQueryTosIntegralsGoodsList();
        });
        // Load-more is turned on with a page size of 10, the same size updateView uses to decide
        // whether more pages exist.
        mAdapter.openLoadMore(10, true);
        mAdapter.addHeaderView(headerView);
        // The footer is inflated against swipeRefresh only for its layout params and is not
        // attached there; the adapter shows it.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_itegrals_goods_layout_footer, swipeRefresh, false);
        mAdapter.addFooterView(mFooterView);
        mRecyclerView.setAdapter(mAdapter);
        // A grid with one span lays the goods out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void loadData() {
        getQueryTosIntegralsConfig();
        getQueryTosIntegralsGoodsList();
    }

    private void getQueryTosIntegralsConfig() {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getQueryTosIntegralsConfig(), RequestMethod.GET, BaseEntity.class);
        // Request codes used by onSucceed: 1 is the config, 2 is the goods page (4 a later page)
        // and 3 is the user info.
        doHttpRequest(1, request, false, false);
    }

    private void getQueryTosIntegralsGoodsList() {
        BaseRequest<BaseEntity> getQueryTosIntegralsGoodsList = new BaseRequest(TosUrls.getInstance().getQueryTosIntegralsGoodsList(), RequestMethod.GET, BaseEntity.class);
        getQueryTosIntegralsGoodsList.add("pageIndex", pageIndex);
        // Page 1 and later pages use different request codes so a late reply for an old page can
        // be told apart from a fresh first page.
        doHttpRequest(pageIndex == 1 ? 2 : 4, getQueryTosIntegralsGoodsList, false, false);
    }

    private void getUserInfoRequest(int id) {
        BaseRequest<BaseEntity> requestUserInfo = new BaseRequest(TosUrls.getInstance().getUserInfoUrl(), RequestMethod.GET, BaseEntity.class);
        // The logged-in user's own id is sent, so the reply describes the current user.
        requestUserInfo.add("otherUserId", id);
        doHttpRequest(3, requestUserInfo, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity responseData) {
        if (what == 1) {
            // The data field is turned back into text and parsed into the config type before the
            // header tasks are filled.
            TosIntegralsConfig config = JSON.parseObject(responseData.data.toString(), TosIntegralsConfig.class);
            updateTaskView(config);
        } else if (what == 2 || what == 4) {
            // A later page is dropped once a refresh has reset the list to page 1.
            if (what == 4 && pageIndex == 1) return;
            // This local list shadows the field of the same name; it holds only the page just
            // received.
            List<TosIntegralsGoods> mList = JSON.parseArray(responseData.data.toString(), TosIntegralsGoods.class);
            updateView(mList);
        }else if (what == 3) {
            // A status other than "200" only shows the server's message as a toast and leaves the
            // cached user and the balance unchanged.
            if ("200".equals(responseData.status)) {
                parseUserInfoResult(responseData);
            } else {
                ToastUtils.showShortToast(responseData.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The base handling runs first, and only the goods requests get extra recovery here.
        super.onFailed(what, response);
        if (what == 2 || what == 4) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            // Example: if page 3 fails, pageIndex drops back to 2 and load-more is re-enabled, so
            // the next scroll to the end asks for page 3 again. A failed page 1 leaves pageIndex
            // at 1.
            if (pageIndex > 1) {
                pageIndex--;
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
        }
    }

    private void updateView(List<TosIntegralsGoods> mList) {
        // Page 1 replaces the list, while any later page is appended to it.
        if (pageIndex == 1) {
            this.mList.clear();
        }
        if (mList != null&&mList.size()>0) {
            this.mList.addAll(mList);
        }
        // Example: after page 2 the list should hold 20 items. If it holds 17, no more pages are
        // expected, the footer is added because there are more than 4 items, and load-more is
        // turned off. With exactly 20 items, load-more stays on.
        if (this.mList.size() < 10 * pageIndex) {
            if (this.mList.size()>4) {
                mAdapter.addFooterView(mFooterView);
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }

        // The spinner is stopped after every goods page lands, whether it came from a pull or from
        // load-more.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

    }

    /**
     * Task 1 is hidden when the cached user has type 2 and server status 1. Otherwise it is shown
     * with a button whose target is chosen when it is tapped.
     */
    private void updateTaskView(TosIntegralsConfig config) {
        //有服务端申请通过的状态
        if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1){
            headerView.findViewById(R.id.task1).setVisibility(View.GONE);
        }else {
            headerView.findViewById(R.id.task1).setVisibility(View.VISIBLE);
            //非服务端或未申请服务端
            headerView.findViewById(R.id.tv_task_btn_1).setOnClickListener(v -> {
                //消费者去申请 or 服务端申请失败去重新申请
                if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() != 0){
                    Navigation.isLoginAndGoPage(getActivity(), ServerIdentificationActivity.class);
                }else {
                    Navigation.isLoginAndGoPage(getActivity(), AuthenticationIntroduceActivity.class);
                }
            });
        }
        ((TextView)headerView.findViewById(R.id.tv_task_desc_1)).setText("仅限1次，可获得"+config.getInformationIntegrals()+"积分");
        ((TextView)headerView.findViewById(R.id.tv_task_desc_2)).setText("考试通过之后可获得"+config.getExamIntegrals()+"积分");
        headerView.findViewById(R.id.tv_task_btn_2).setOnClickListener(v -> {
            Navigation.isLoginAndGoPage(getActivity(), CollegeActivity.class);
        });
        ((TextView)headerView.findViewById(R.id.tv_task_desc_3)).setText("订单验收完成后，在7天内无投诉可获得"+config.getOrderIntegrals()+"积分");
        headerView.findViewById(R.id.tv_task_btn_3).setOnClickListener(v -> {
            Navigation.goRepairOrderMainPage(getActivity());
        });
        ((TextView)headerView.findViewById(R.id.tv_task_desc_4)).setText("购买商品每满"+config.getGoodsIntegrals()+"元可获得1积分");
        headerView.findViewById(R.id.tv_task_btn_4).setOnClickListener(v -> {
            Navigation.goGoodsSourcePage(getActivity());
        });
    }

    private void parseUserInfoResult(BaseEntity responseData) {
        // The data is written back to JSON text and parsed as TosUser, because parseObject needs a
        // string and data is held as a generic object.
        TosUser entity = JSON.parseObject(JSON.toJSONString(responseData.data), TosUser.class);
        if (entity!=null){
            TosUserInfo.getInstance().update(entity);
            // The singleton is updated and synced before the balance is redrawn, so
            // updateIntegralsView reads the new value.
            TosUserInfo.getInstance().sync();
            updateIntegralsView();
        }
    }

    private void updateIntegralsView() {
        if (TosUserInfo.getInstance().getIntegrals()!=null) {
            // Trailing zeros are dropped and plain notation is kept, so 120.50 shows as 120.5 and
            // 100 stays 100 instead of 1E+2. A missing balance shows 0.
            tv_integrals.setText(new BigDecimal(TosUserInfo.getInstance().getIntegrals()).stripTrailingZeros().toPlainString());
        }else {
            tv_integrals.setText("0");
        }
    }
}
