/*
 * Shows a paged list of team members who can take over an order, and posts the transfer to the
 * member the user picks. onCreate binds the views, builds the adapter, wires the listeners and
 * requests page 1. The refresh and load-more callbacks change mIndex and request the list again.
 * onSucceed and onFailed route each result by request code: 1 is the list and 2 is the transfer.
 * mList is shared with the adapter, so it is changed in place and the adapter is then notified.
 * Tapping a row stores its user id in mUserId, and the confirm button requires that id to be
 * non-zero.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MyTeamAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MyTeamBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class LeaderChangeActivity extends BaseActivity {

    LinearLayout ll_root;
    TextView tv_hint;
    SmartRefreshLayout sr_team;
    RecyclerView rv_team;
    TextView tv_sure;

    private Context mContext;

    private View mEmptyView;
    private View mFootView;

    private List<MyTeamBean> mList;
    private MyTeamAdapter mAdapter;

    /**
     * Page number of the last list request. It starts at 1, is incremented before a load-more, and
     * is rolled back when that page does not load.
     */
    private int mIndex = 1;
    /**
     * Order whose members are listed, read from the "orderId" extra; it is 0 if the extra is
     * absent.
     */
    private int mOrderId;
    /**
     * User id of the selected row; 0 means nothing is selected, which onClick rejects.
     */
    private int mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_change);
        // The order matters. initView binds the views and inflates the footer and empty views that
        // initData hands to the adapter. initListener then needs the adapter that initData builds.
        initView();
        initData();
        initListener();
        getChangeListRequest(mOrderId, mIndex);
    }


    private void initListener() {
        tv_sure.setOnClickListener(this);
        sr_team.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh restarts at page 1, which makes parseChangeListResult replace the
                // list instead of appending to it.
                mIndex = 1;
                getChangeListRequest(mOrderId, mIndex);
            }
        });
        sr_team.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the parser appends. If the page fails or is
                // rejected, onSucceed or onFailed undo this, for example turning 2 back into 1.
                mIndex++;
                getChangeListRequest(mOrderId, mIndex);
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick: " + position);
                mUserId = mList.get(position).getUserId();
                // Single selection: every row is cleared before the tapped one is marked, then the
                // whole list is redrawn.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(false);
                }
                mList.get(position).setSelected(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        if (getIntent() != null)
            mOrderId = getIntent().getIntExtra("orderId", 0);

        mList = new ArrayList<MyTeamBean>();
        // The adapter is given mList itself, so later clear and addAll calls on mList change what
        // it shows.
        mAdapter = new MyTeamAdapter(R.layout.item_my_team, mList, 2);
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        rv_team.setAdapter(mAdapter);
        rv_team.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("转单");


        // ll_root is passed as the parent only for layout params, since attach is false; the
        // adapter attaches these views.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, ll_root, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_change, ll_root, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_sure:
                // No row has been tapped yet, so this shows a toast and sends nothing.
                if (mUserId == 0) {
                    ToastUtils.showShortToast("请选择团员");
                    return;
                }
                postLeaderChangeRequest(mOrderId, mUserId);
                break;
        }
    }

    /**
     * Function:   获取可转单列表
     */
    private void getChangeListRequest(int orderId, int index) {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getChangeListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("pageIndex", index);
        // Code 1 tags this as the list request in onSucceed and onFailed.
        doHttpRequest(1, request, false,false);
    }

    /**
     * Function:   解析可转单列表数据结果
     */
    private void parseChangeListResult(BaseEntity baseEntity) {
        List<MyTeamBean> dataList = JSON.parseArray(JSON.toJSONString(baseEntity.data), MyTeamBean.class);
        // Page 1 replaces the list; later pages are appended.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(dataList);

        // The hint and the confirm button are hidden while no member is listed.
        if (mList.size() == 0) {
            tv_hint.setVisibility(View.GONE);
            tv_sure.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        }

        // Ten is treated as the page size. A page of 7 rows is taken as the last page, so
        // load-more is switched off and the footer added. A full page of 10 keeps load-more on.
        if (dataList.size() < 10) {
            sr_team.setEnableLoadMore(false);
            mAdapter.addFooterView(mFootView);
        } else {
            sr_team.setEnableLoadMore(true);
            mAdapter.addFooterView(null);
        }
        mAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseChangeListResult.mList: " + mList.size());
    }

    /**
     * Function:   转单
     */
    private void postLeaderChangeRequest(int orderId, int teamUserId) {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().postLeaderChangeUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("teamUserId", teamUserId);
        // Code 2 tags this as the transfer request.
        doHttpRequest(2, request, false,true);
    }

    /**
     * Function:   解析转单结果
     */
    private void parseLeaderChangeResult() {
        ToastUtils.showShortToast("转单成功");
        finish();
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            sr_team.finishRefresh();
            // Both refresh and load-more are finished because the response does not record which
            // gesture started it; 550 is the load-more finish delay in milliseconds.
            sr_team.finishLoadMore(550);
            if ("200".equals(baseEntity.status)) {
                parseChangeListResult(baseEntity);
            } else {
                // A rejected page is rolled back so the next load-more asks for the same page
                // again; page 1 is never lowered.
                if (mIndex > 1) mIndex--;
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseLeaderChangeResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            sr_team.finishRefresh();
            sr_team.finishLoadMore(550);
            if (mIndex > 1) mIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            // A failed transfer is only logged. The screen stays open and the selection is kept,
            // so the user can confirm again.
            Logger.e(response.getException(), "onFailed");
        }
    }
}
