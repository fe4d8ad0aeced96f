/*
 * Shows a paged, pull-to-refresh list of recommendations. The "type" intent extra picks the list:
 * 0 loads scene recommendations and 1 loads the solution list, and each sets its own URL and
 * title. onCreate binds the views, builds the adapter, wires the listeners and then starts the
 * first refresh. Each page is fetched with request code 1 through doHttpRequest. onSucceed and
 * onFailed stop the spinner, and parseSceneRecommendResult merges the page into mList and advances
 * mIndex, which always holds the next 1-based page to request.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.SceneRecommendAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.SceneRecommendBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景推荐
 */

public class SceneRecommendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    LinearLayout ll_title;
    SwipeRefreshLayout srl_scene;
    RecyclerView rv_scene;
    RelativeLayout rl_empty;

    private Context mContext;
    private View mFooterView;
    private List<SceneRecommendBean> mList;
    private SceneRecommendAdapter mAdapter;
    private int mIndex = 1;
    private int mType;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_recommend);
        initView();
        initData();
        initListener();
        // Calling onRefresh directly does not show the spinner, so it is switched on by hand here.
        srl_scene.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_scene.setOnRefreshListener(this);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger","mAdapter.onItemClick: " + position);
                // The position indexes mList directly, which is the same list the adapter shows.
                Navigation.goSceneRecommendDetail(mContext,mList.get(position).getId());
            }
        });
        // 加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mIndex already points past the last page that loaded, so this asks for the next
                // one.
                getSceneRecommendRequest(mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new SceneRecommendAdapter(R.layout.item_scene_recommend,mList);
        // mFooterView is inflated in initView, so initView must run before initData.
        mAdapter.addFooterView(mFooterView);
        // A page size of 10 matches the "fewer than 10" last-page check in
        // parseSceneRecommendResult.
        mAdapter.openLoadMore(10,true);// 每页的请求数量
        rv_scene.setAdapter(mAdapter);
        rv_scene.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(ll_title);
        if (getIntent() != null) {
            // Defaults to -1. For any value other than 0 or 1, mUrl stays null and no title is
            // set.
            mType = getIntent().getIntExtra("type",-1);
        }
        if (mType == 0) {
            mUrl = TosUrls.getInstance().getSceneRecommendListUrl();
            new CommonTitleLayout(this)
                    .setLeftImage(R.mipmap.icon_back_black)
                    .setLeftImageListener(this)
                    .setTitleText("场景推荐");
        } else if (mType == 1) {
            mUrl = TosUrls.getInstance().getQualityRecommendListUrl();
            new CommonTitleLayout(this)
                    .setLeftImage(R.mipmap.icon_back_black)
                    .setLeftImageListener(this)
                    .setTitleText("智能解决方案");
        }
        // srl_scene is given only for layout parameters; passing false keeps the footer unattached
        // until the adapter adds it.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_scene, false);
    }

    private void getSceneRecommendRequest(int index) {
        BaseRequest request = new BaseRequest(mUrl, RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", index);
        // Request code 1 is the only code that onSucceed and onFailed act on.
        doHttpRequest(1, request, false, false);
    }

    private void parseSceneRecommendResult(BaseEntity entity) {
        // The data is round-tripped through JSON text to turn it into a typed list.
        List<SceneRecommendBean> list = JSON.parseArray(JSON.toJSONString(entity.data), SceneRecommendBean.class);
        // Page 1 replaces the list, which covers a pull-to-refresh, and later pages append to it.
        if (mIndex==1){
            mList.clear();
        }
        mList.addAll(list);
        // A short page ends load-more: 10 items and then 4 items turn it off after the second
        // page. A last page of exactly 10 items keeps it on, so one more request returns an empty
        // page and turns it off.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // The empty view appears only when no items loaded at all.
        if (mList.size()==0)
            rl_empty.setVisibility(View.VISIBLE);
        else
            rl_empty.setVisibility(View.INVISIBLE);
        mIndex++;
        Log.d("Logger","parseSceneRecommendResult.mList: " + mList.size());
        Log.d("Logger","parseSceneRecommendResult.mIndex: " + mIndex);
    }

    @Override
    public void onClick(View v) {
        // The back icon uses this activity as its click listener, set in initView.
        if (v.getId()==R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        mIndex = 1;
        getSceneRecommendRequest(mIndex);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        if (what==1){
            srl_scene.setRefreshing(false);
            if ("200".equals(result.status)) {
                parseSceneRecommendResult(result);
            }else {
                // mIndex was not advanced. On a later page, this ends the load-more state but
                // keeps more pages available, so scrolling retries the same page.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what==1){
            srl_scene.setRefreshing(false);
            // The failure path does the same as above, so the page that failed can be requested
            // again.
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        }
    }
}
