/*
 * Lists the articles of one community category, taken from the fragment arguments, with
 * pull-to-refresh, pages of 10, keyword search from an event bus and a network-error panel with a
 * retry button. Loading starts in onVisible once the views are bound and the page is visible. The
 * bus subscription lasts only from onVisible to onInvisible. List loads, refreshes and searches
 * all use request code 1 and differ only in the shared fields mIndex, mKeyword, isPull and
 * isSearch. A tapped row opens a page by its category; category 2 first sends a live-status query
 * (code 2), and updateLiveStatus picks the page from the reply.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CommunityClassifyAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.event.CommunitySearchEvent;
import com.zenlabex.b2c.interceptor.TosHttpInterceptor;
import com.zenlabex.b2c.mvp.model.entity.CommunityBean;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosLive;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.dialog.CommunityOrientationDialog;
import com.zenlabex.b2c.nohttp.BaseBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CommunityClassifyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_community_classify)
    SwipeRefreshLayout srl_community_classify;
    @BindView(R.id.rv_community_classify)
    RecyclerView rv_community_classify;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.rl_network)
    RelativeLayout rl_network;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    private Context mContext;
    /**
     * Set by onRefresh. The next successful list reply clears the list first and then drops the
     * flag.
     */
    private boolean isPull;
    private boolean isPrepare;
    private List<TosArticle> mList;
    /**
     * Next page to request. Refresh and search reset it to 1, and every successful list reply adds
     * one, even a short last page.
     */
    private int mIndex = 1;
    private CommunityClassifyAdapter mAdapter;
    private CommunityBean mCommunityBean;
    /**
     * Set by a search event. Like isPull, it makes the next successful reply replace the list
     * instead of appending to it.
     */
    private boolean isSearch;
    /**
     * Keyword sent with every list request, load-more included, so paging continues the current
     * search. onRefresh clears it to an empty string.
     */
    private String mKeyword;
    private CommunityOrientationDialog mOrientationDialog;

    /**
     * Article whose live status is being queried; updateLiveStatus reads it when the code-2 reply
     * arrives.
     */
    private TosArticle model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_classify, container, false);
        ButterKnife.bind(this, view);
        isPrepare = true;
        onVisible();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initListener();
        // Runs after initData, which sets the mContext that the dialog is built with.
        initOrientationDialog();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Nothing loads until onCreateView has bound the views and set isPrepare, and the page is
        // visible.
        if (!isPrepare || !isVisible) {
            return;
        }
        // Without a CommunityBean argument no list is requested, but the bus is still registered
        // below.
        mCommunityBean = (CommunityBean) getArguments().getSerializable("CommunityBean");
        if (null != mCommunityBean) {
            Log.d("Logger", "initData.mCommunityBean: " + mCommunityBean.getId() + mCommunityBean.getTypeName());
            srl_community_classify.setRefreshing(true);
            onRefresh();
        }
        // Paired with the unregister in onInvisible, so search events are handled only while this
        // page is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        EventBus.getDefault().unregister(this);
    }

    private void initOrientationDialog() {
        mOrientationDialog = new CommunityOrientationDialog(mContext, R.style.TranslucentTheme);
    }

    private void initListener() {
        srl_community_classify.setOnRefreshListener(this);
        tv_refresh.setOnClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (null != mCommunityBean) {
                    postCommunityListRequest(mCommunityBean.getId(), 10, mIndex, mKeyword);
                }
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "onItemClick: " + position);
                goArticleDetail(mList.get(position));
            }
        });
    }

    private void goArticleDetail(TosArticle model) {
        // Category 0 opens the article page, 1 the video page and 3 the live room of the author.
        // Category 2 waits for the live-status reply, and any other value does nothing.
        if (model.getCategory() == 0) {
            // 文章
            Navigation.goArticleDetail(mContext, model.getId());
        } else if (model.getCategory() == 1) {
            // 视频
            Navigation.goArticleVideoDetail(mContext, model.getId());
        } else if (model.getCategory() == 2) {
            // 先查询直播状态
            this.model = model;
            getQueryLiveStatusByArticleIdUrl(model.getId());
        } else if (model.getCategory() == 3) {
            // 直播
            Navigation.goCommunityLiveRoomPage(mContext, model.getUserId());
        }
    }

    @Override
    public void onRefresh() {
        isPull = true;
        // Resets paging and drops the search keyword, so a pull always reloads page 1 of the whole
        // category.
        mIndex = 1;
        mKeyword = "";
        if (null != mCommunityBean) {
            postCommunityListRequest(mCommunityBean.getId(), 10, mIndex, mKeyword);
        }
    }

    private void initData() {
        mContext = getActivity();
        mList = new ArrayList<>();
        mAdapter = new CommunityClassifyAdapter(mList);
        mAdapter.openLoadMore(10, true);
        rv_community_classify.setAdapter(mAdapter);
        rv_community_classify.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
    }

    private void initView() {
        // 防止穿透
        rl_network.setOnClickListener(null);
    }

    /**
     * 获取文章列表
     */
    private void postCommunityListRequest(int id, int pageSize, int pageIndex, String keyword) {
        BaseRequest baseEntityBaseRequest = new BaseRequest(TosUrls.getInstance().postCommunityListUrl(), RequestMethod.POST, BaseEntity.class);
        baseEntityBaseRequest.add("type", id);
        baseEntityBaseRequest.add("pageSize", pageSize);
        baseEntityBaseRequest.add("pageIndex", pageIndex);
        baseEntityBaseRequest.add("keyword", keyword);
        // Refresh, search and load-more all share request code 1, so onSucceed tells them apart
        // only by isPull and isSearch.
        doHttpRequest(1, baseEntityBaseRequest, false, false);
    }

    /**
     * 查询文章对应的直播状态
     */
    private void getQueryLiveStatusByArticleIdUrl(int articleId) {
        BaseRequest baseEntityBaseRequest = new BaseRequest(TosUrls.getInstance().getQueryLiveStatusByArticleIdUrl(), RequestMethod.GET, BaseEntity.class);
        baseEntityBaseRequest.add("articleId", articleId);
        doHttpRequest(2, baseEntityBaseRequest, false, false);
    }

    @Override
    public void onSucceed(int requestCode, Response response, BaseEntity data) {
        super.onSucceed(requestCode, response, data);
        if (requestCode == 1) {
            // Any list reply, good or bad, hides the network panel.
            rl_network.setVisibility(View.INVISIBLE);
            if ("200".equals(data.status)) {
                if (isPull) {
                    mList.clear();
                    srl_community_classify.setRefreshing(false);
                    isPull = false;
                }
                if (isSearch) {
                    mList.clear();
                    srl_community_classify.setRefreshing(false);
                    isSearch = false;
                }
                JSONObject parseObject = JSON.parseObject(JSON.toJSONString(response.get()));
                // Rows are read from data.records of the re-serialized body and mapped to
                // TosArticle in a single parse.
                JSONObject jsonObject = parseObject.getJSONObject("data");
                JSONArray jsonArray = jsonObject.getJSONArray("records");
                List<TosArticle> list = JSON.parseArray(JSON.toJSONString(jsonArray), TosArticle.class);
                mList.addAll(list);
                if (mList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    rl_empty.setVisibility(View.INVISIBLE);
                }
                // Fewer than 10 records closes load-more. Starting at mIndex 1, 10 records leave
                // it open and move mIndex to 2; 4 records close it, yet mIndex still becomes 2.
                if (jsonArray.size() < 10) {
                    mAdapter.openLoadMore(false);
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mAdapter.openLoadMore(true);
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                mIndex++;
                Log.d("Logger", "onSucceed.mIndex: " + mIndex);
            } else {
                srl_community_classify.setRefreshing(false);
                // An mIndex above 1 means at least one page has loaded, and only then is the
                // load-more footer told that loading ended with more allowed.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(data.message);
            }
        } else if (requestCode == 2) {
            // When the result check fails, the server message is shown and no navigation happens.
            if (!TosHttpInterceptor.getInstance().checkResult(data)) {
                ToastUtils.showShortToast(data.message);
                return;
            } else {
                updateLiveStatus(requestCode, response);
            }
        }
    }

    private void updateLiveStatus(int requestCode, Response response) {
        Type typeToken = new TypeToken<BaseBean<TosLive>>() {
        }.getType();
        // The Gson TypeToken supplies the generic type BaseBean<TosLive>, so fastjson can fill
        // data as a TosLive.
        BaseBean<TosLive> bean = JSON.parseObject(JSON.toJSONString(response.get()), typeToken);
        TosLive mDataBeanX = bean.getData();
        // Stores the live info on the tapped row and redraws the list.
        model.setTosLive(mDataBeanX);
        mAdapter.notifyDataSetChanged();
        // For the user's own article, live statuses 0, 1 and 2 open the orientation dialog for it,
        // and other statuses open the video page. For anyone else, statuses 1 and 2 open the play
        // page, but a logged-out user is sent to login instead. Other statuses open the video
        // page.
        if (model.getUserId() == TosUserInfo.getInstance().getId()) {
            // 用户本身
            if (mDataBeanX.getLiveStatus() == 0 || mDataBeanX.getLiveStatus() == 1 || mDataBeanX.getLiveStatus() == 2) {
                mOrientationDialog.setArticleId(model.getId());
                mOrientationDialog.show();
            } else {
                Navigation.goArticleVideoDetail(mContext, model.getId());
            }
        } else {
            // 不是用户本身才需要判断有没有登录
            if (mDataBeanX.getLiveStatus() == 1 || mDataBeanX.getLiveStatus() == 2) {
                if (!TosUserInfo.getInstance().isLogin()) {
                    Navigation.goLoginPage(mContext);
                    return;
                }
                Navigation.goCommunityPlayPage(mContext, model.getId());
            } else {
                Navigation.goArticleVideoDetail(mContext, model.getId());
            }
        }
    }

    @Override
    public void onFailed(int requestCode, Response response) {
        super.onFailed(requestCode, response);
        if (requestCode == 1) {
            srl_community_classify.setRefreshing(false);
            rl_network.setVisibility(View.INVISIBLE);
            // As in onSucceed, the footer is reset only after a first page has loaded, and the
            // list is left as it was.
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public boolean onNetWorkListener(int requestCode) {
        // Shows the network panel only for list requests; a live-status query gets no panel.
        if (requestCode == 1) {
            rl_network.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The retry button on the network panel reruns a full refresh with the spinner showing.
        if (id == R.id.tv_refresh) {
            srl_community_classify.setRefreshing(true);
            onRefresh();
        }
    }

    @Subscriber
    public void receiveCommunitySearchEvent(CommunitySearchEvent event) {
        // A search restarts at page 1 with the new keyword, and isSearch makes the reply replace
        // the list.
        mKeyword = event.getKeyword();
        isSearch = true;
        mIndex = 1;
        if (null != mCommunityBean) {
            postCommunityListRequest(mCommunityBean.getId(), 10, mIndex, mKeyword);
        }
        srl_community_classify.setRefreshing(true);
    }
}
