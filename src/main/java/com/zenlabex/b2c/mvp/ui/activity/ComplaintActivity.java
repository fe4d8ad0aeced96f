/*
 * Lists the user's complaints in a vertical list that refreshes on pull, loads further pages on
 * scroll and opens a complaint's detail when tapped. The activity is its own refresh, load-more
 * and item-click listener. The refresh and load-more paths, like the first load, call
 * getComplaintRequest, and every reply comes back through onSucceed or onFailed under what code 1.
 * mIndex holds the page to ask for next. isPull marks that the next successful reply replaces
 * mList instead of extending it.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ComplaintAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ComplaintBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投诉界面
 */
public class ComplaintActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.srl_complaint)
    SwipeRefreshLayout srl_complaint;
    @BindView(R.id.rv_complaint)
    RecyclerView rv_complaint;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private Context mContext;
    private List<ComplaintBean> mList;
    private ComplaintAdapter mComplaintAdapter;
    /**
     * Advanced only after a full page, so it always names the page that load more will request
     * next.
     */
    private int mIndex = 1;//页索引
    /**
     * Set by onRefresh and cleared by the next successful reply; it stays true after a failed
     * refresh.
     */
    private boolean isPull;//是否刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setStatusBarImmerse(R.id.ll_title);

        initView();
        initData();
        initListener();

        //页码初始化为1
        getComplaintRequest(1);

    }

    /**
     * 我的投诉接口
     */
    private void getComplaintRequest(int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getComplaintUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", index);//页数
        // Code 1 is the only what code this activity handles.
        doHttpRequest(1, request, false, false);
    }

    private void initListener() {
        srl_complaint.setOnRefreshListener(this);
        mComplaintAdapter.setOnLoadMoreListener(this);
        mComplaintAdapter.setOnRecyclerViewItemClickListener(this);
    }

    private void initData() {
        mContext = this;
        mList = new ArrayList<>();
        //我的投诉列表
        mComplaintAdapter = new ComplaintAdapter(R.layout.item_complaint, mList);
        // Load more is opened with page size 10 before any data arrives; the reply handler then
        // turns it on or off by page length.
        mComplaintAdapter.openLoadMore(10, true);
        //设置adapter
        rv_complaint.setAdapter(mComplaintAdapter);
        //设置LayoutManager
        rv_complaint.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    private void initView() {
        ButterKnife.bind(this);
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("我的投诉");
    }


    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        // The base class handles the reply first, before the list is updated.
        super.onSucceed(what, response, baseEntity);
        if (what == 1) {
            Logger.json(JSON.toJSONString(response.get()));
            //我的投诉列表
            if ("200".equals(baseEntity.status)) {
                // On a refresh the list is cleared and the page counter reset only once new data
                // is in, so a failed pull keeps the old rows.
                if (isPull) {
                    mList.clear();
                    mIndex = 1;
                    srl_complaint.setRefreshing(false);
                    isPull = false;
                }
                //取出baseEntity中的data数据
                JSONObject objResult = JSON.parseObject(JSON.toJSONString(response.get()));
                // The data array is read from response.get(), written back to JSON, not from
                // baseEntity. Each element is then parsed on its own into a ComplaintBean.
                JSONArray jarLimit = objResult.getJSONArray("data");
                //循环取出数组中的每一个数据并解析
                for (int i = 0; i < jarLimit.size(); i++) {
                    ComplaintBean bean = JSON.parseObject(jarLimit.get(i).toString(), ComplaintBean.class);
                    mList.add(bean);
                }
                //刷新adapter之前，如果列表为空，则显示空布局
                if (mList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    rl_empty.setVisibility(View.INVISIBLE);
                }

                // For example, a first page of 10 rows moves mIndex from 1 to 2 and keeps load
                // more open. A second page of 3 rows leaves mIndex at 2 and closes load more,
                // since a short page is the last one.
                if (jarLimit.size() < 10) {
                    //小于每页数量，不打开加载更多，但本次需要加载
                    mComplaintAdapter.openLoadMore(false);
                    mComplaintAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    //大于等于每页数量，打开加载更多
                    mComplaintAdapter.openLoadMore(true);
                    mComplaintAdapter.notifyDataChangedAfterLoadMore(true);
                    mIndex++;
                }
                Log.i("Logger", "onSucceed.mIndex: " + mIndex);

            } else {
                //网络请求不成功
                srl_complaint.setRefreshing(false);
                // Only a pending load more needs its footer released; passing true keeps load more
                // open. A refresh has no such footer waiting.
                if (!isPull) {
                    mComplaintAdapter.notifyDataChangedAfterLoadMore(true);
                }
                ToastUtils.showShortToast(baseEntity.message);
            }

        }
    }

    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        if (what == 1) {
            srl_complaint.setRefreshing(false);
            if (!isPull) {
                mComplaintAdapter.notifyDataChangedAfterLoadMore(true);
            }
            Logger.e(response.getException(), "onFailed");
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }

    }

    @Override
    public void onRefresh() {
        Log.i("Logger", "onRefresh: ");
        isPull = true;
        getComplaintRequest(1);//页面初始化为1

    }

    @Override
    public void onLoadMoreRequested() {
        Log.i("Logger", "onLoadMoreRequested: ");
        // Asks for mIndex, the page after the last full page received.
        getComplaintRequest(mIndex);

    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes mList directly, as this adapter has no header; the detail page
        // receives the item's feedback detail value.
        Log.i("Logger", "onItemClick: " + position);
        //navigation 跳转到投诉详情界面
        Navigation.goComplaintDetailPage(mContext, mList.get(position).getFeedbackDetail());
    }
}
