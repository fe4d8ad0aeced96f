/*
 * Shows a paged list of live rooms with swipe-to-refresh, adapter-driven load-more, an empty state
 * and a network overlay, and opens a room or a playback when a row is tapped. onCreate starts a
 * refresh at once. onRefresh sets isPull and page 1, and each successful page is parsed, appended,
 * and advances mIndex, so mIndex holds the next page to fetch. When a short page arrives, a
 * sentinel footer item is appended to mList and further loading is closed. Only request code 1 is
 * issued.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MajorLiveAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MainLiveBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout srl_live_room;
    RecyclerView rv_live_room;
    RelativeLayout rl_empty, rl_network;
    TextView tv_refresh;

    private Context mContext;

    /**
     * Sentinel row with item type -1, appended after the last page. It is a data item inside
     * mList, not an adapter footer view.
     */
    private MainLiveBean mFooterView;

    private List<MainLiveBean> mList;
    private MajorLiveAdapter mAdapter;

    private int mIndex = 1;
    /**
     * Set by onRefresh so the next parse clears the list and stops the spinner.
     */
    private boolean isPull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_list);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        initView();
        initData();
        initListener();
        // Shows the spinner for the first load, because calling onRefresh directly does not
        // display it.
        srl_live_room.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_live_room.setOnRefreshListener(this);
        tv_refresh.setOnClickListener(this);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick: " + position);
                // item type -1 is the footer item
                if(mList.get(position).getItemType() == -1){
                    return;
                }else {
                    // The user's own room always opens the room page. For other users, live status
                    // 1 opens the play page by article id, and any other status opens the room
                    // page.
                    if(mList.get(position).getUserId() == TosUserInfo.getInstance().getId()){
                        Navigation.goCommunityLiveRoomPage(mContext, mList.get(position).getUserId());
                    }else{
                        if(mList.get(position).getLiveStatus() == 1){
                            Navigation.goCommunityPlayPage(mContext, mList.get(position).getArticleId());
                        }else{
                            Navigation.goCommunityLiveRoomPage(mContext, mList.get(position).getUserId());
                        }
                    }
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mIndex already points past the last loaded page, for example 2 after the first
                // page.
                getLiveRoomListRequest(mIndex);
            }
        });
    }

    private void initData() {
        mFooterView = new MainLiveBean();
        mFooterView.setItemType(-1);

        mList = new ArrayList<MainLiveBean>();
        mAdapter = new MajorLiveAdapter(mList,true);
        rv_live_room.setAdapter(mAdapter);
        rv_live_room.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("直播");

        // setOnClickListener makes a view clickable even with a null listener, so the overlay
        // takes taps instead of passing them to the list beneath.
        rl_network.setOnClickListener(null);
    }


    /**
     * Function:   直播列表
     */
    private void getLiveRoomListRequest(int index) {
        BaseRequest request = new BaseRequest<BaseEntity>(TosUrls.getInstance().getLiveRoomListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", index);
        doHttpRequest(1, request, false,false);
    }

    /**
     * Function:   解析直播列表结果
     */
    private void parseLiveRoomListResult(BaseEntity baseEntity) {
        List<MainLiveBean> dataList = JSON.parseArray(JSON.toJSONString(baseEntity.data), MainLiveBean.class);
        if(isPull){
            isPull = false;
            srl_live_room.setRefreshing(false);
            // The list is cleared only once the new page has arrived, so the old rows stay visible
            // during the refresh.
            mList.clear();
        }
        mList.addAll(dataList);

        // Fewer than 10 rows means the last page. With 4 rows, the footer is added (only if
        // something is listed) and load-more is closed; 10 rows keeps load-more open.
        if (dataList.size() < 10) {
            if(mList.size() > 0){
                mList.add(mFooterView);
            }
            mAdapter.openLoadMore(10, false);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.openLoadMore(10, true);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }

        if(mList.size() == 0){
            rl_empty.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE hides the empty view but keeps its layout space.
            rl_empty.setVisibility(View.INVISIBLE);
        }

        // Advanced only on a successful parse, for example to 2 once page 1 has loaded.
        mIndex++;
        Log.d("Logger", "parseLiveRoomListResult.mList: " + mList.size());
        Log.d("Logger", "parseLiveRoomListResult.mIndex: " + mIndex);
    }

    @Override
    public void onRefresh() {
        isPull = true;
        mIndex = 1;
        getLiveRoomListRequest(mIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_refresh:
                srl_live_room.setRefreshing(true);
                onRefresh();
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            rl_network.setVisibility(View.INVISIBLE);
            if ("200".equals(baseEntity.status)) {
                parseLiveRoomListResult(baseEntity);
            } else {
                srl_live_room.setRefreshing(false);
                // mIndex was not advanced, so passing true keeps load-more open and the next
                // scroll retries the same page. On page 1, nothing is re-armed.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            srl_live_room.setRefreshing(false);
            rl_network.setVisibility(View.INVISIBLE);
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public boolean onNetWorkListener(int what) {
        if(what == 1){
            // Shows the network overlay for the list request; the next onSucceed or onFailed for
            // that request hides it again.
            rl_network.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
