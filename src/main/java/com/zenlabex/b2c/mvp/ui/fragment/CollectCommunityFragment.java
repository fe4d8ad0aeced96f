/*
 * Shows the user's collected articles (type 1) as a paged list with pull-to-refresh, load-more,
 * tap-to-open and long-press-to-remove. Views are bound in onCreateView, while the dialog, list,
 * adapter and listeners are created in onActivityCreated. onStart then forces a refresh. Requests
 * are sent through doHttpRequest with codes 1, 2 or 3, and their responses return to onSucceed or
 * onFailed. The state isPull, mIndex and mPosition links each response to the request that caused
 * it.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CommunityClassifyAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosLive;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class CollectCommunityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;

    @BindView(R.id.srl_collect_community)
    SwipeRefreshLayout srl_collect_community;
    @BindView(R.id.rv_collect_community)
    RecyclerView rv_collect_community;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    private List<TosArticle> mList;
    private CommunityClassifyAdapter mAdapter;
    /**
     * mIndex is the page that load-more will request next. It starts at 1, goes back to 1 after a
     * successful refresh, and goes up by one after each full page of 10.
     */
    private int mIndex = 1;
    /**
     * isPull is true from onRefresh until the refresh response arrives. While it is set,
     * later-page responses are ignored, and a successful response replaces the rows instead of
     * appending.
     */
    private boolean isPull;

    private SweetAlertDialog mDialog;
    /**
     * mPosition is the row picked by the last long press; a successful cancel removes this row.
     */
    private int mPosition;

    /*
     * 标志位，标志已经初始化完成
     * */
    private boolean isPrepare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_community, container, false);
        ButterKnife.bind(this, view);
        isPrepare = true;
        onVisible();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because initListener uses the mDialog it creates, and
        // initListener also needs the mAdapter made by initData. This runs before onStart, so the
        // adapter exists when onStart triggers onRefresh.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Calling setRefreshing(true) from code does not notify the refresh listener, so the
        // spinner is shown by hand and onRefresh is called directly.
        srl_collect_community.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_collect_community.setOnRefreshListener(this);

        mDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                mDialog.dismiss();
            }
        });

        mDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                //取消收藏文章请求
                postCollectCancelCommunityRequest(mList.get(mPosition).getId());
            }
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for page mIndex with a size of 10; the response handler treats 10
                // records as a full page.
                getCollectCommunityRequest(10, mIndex);
            }
        });

        //监听RecyclerView点击事件
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "onItemClick: " + i);
                TosArticle obj = mList.get(i);
                // Categories 0, 4 and 5 open the article detail, 1 and 3 the video detail, and 2
                // the live flow. A "shop" source passes an extra true argument. Any other source
                // or category does nothing.
                if (obj.getCategory() == 0 || obj.getCategory() == 4 || obj.getCategory() == 5) {
                    if (obj.getCollectionSource().equals("news")) {
                        Navigation.goArticleDetail(mContext, obj.getId());
                    } else if (obj.getCollectionSource().equals("shop")) {
                        Navigation.goArticleDetail(mContext, obj.getId(), true);
                    }
                } else if (obj.getCategory() == 1 || obj.getCategory() == 3) {
                    if (obj.getCollectionSource().equals("news")) {
                        Navigation.goArticleVideoDetail(mContext, obj.getId());
                    } else if (obj.getCollectionSource().equals("shop")) {
                        Navigation.goArticleVideoDetail(mContext, obj.getId(), true);
                    }
                } else if (obj.getCategory() == 2) {
                    TosLive live = obj.getTosLive();
                    // When the current user is the author, live statuses 0 to 2 open the live
                    // page. For anyone else, only statuses 1 and 2 open the player. Every other
                    // status falls back to the video detail.
                    if (obj.getUserId() == TosUserInfo.getInstance().getId()) {//主播跳转直播间
                        if (live.getLiveStatus() == 0 || live.getLiveStatus() == 1
                                || live.getLiveStatus() == 2) {
                            Navigation.goCommunityLivePage(mContext, obj.getId(), 0);
                        } else {//其他状态跳转视频详情
                            Navigation.goArticleVideoDetail(mContext, obj.getId());
                        }
                    } else {//用户跳转播放页面
                        if (live.getLiveStatus() == 1 || live.getLiveStatus() == 2) {
                            Navigation.goCommunityPlayPage(mContext, obj.getId());
                        } else {//其他状态跳转视频详情
                            Navigation.goArticleVideoDetail(mContext, obj.getId());
                        }
                    }
                }
            }
        });

        //监听RecyclerView长点击事件
        mAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int i) {
                // Asks before removing the pressed row; returning true consumes the long press.
                mPosition = i;
                mDialog.show();
                return true;
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new CommunityClassifyAdapter(mList);
        //上拉加载请求
        mAdapter.openLoadMore(10, true);
        rv_collect_community.setAdapter(mAdapter);
        rv_collect_community.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    private void initView() {
        // The activity context is kept for navigation and is also used to build the confirmation
        // dialog.
        mContext = getActivity();
        //初始化SweetAlertDialog
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("删除文章收藏")
                .setContentText("确定删除？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true);
    }

    @Override
    public void onRefresh() {
        isPull = true;
        // A refresh always fetches page 1, so it is sent with request code 1.
        getCollectCommunityRequest(10, 1);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取收藏文章请求
     */
    private void getCollectCommunityRequest(int pageSize, int pageIndex) {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().postCollectCommunityUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("pageSize", pageSize);
        request.add("pageIndex", pageIndex);
        request.add("type", 1);//1: 文章
        // Request code 1 is the list fetch of page 1, 3 of a later page, and 2 is the cancel.
        // onSucceed and onFailed branch on these same numbers.
        doHttpRequest(pageIndex == 1 ? 1 : 3, request, false, false);
    }

    /**
     * 取消收藏文章请求
     */
    private void postCollectCancelCommunityRequest(int articleId) {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().postCollectCancelCommunityUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("articleId", articleId);
        doHttpRequest(2, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        super.onSucceed(what, response, entity);
        if (what == 1 || what == 3) {//我的文章收藏✅
            // A later page is dropped while a refresh is pending.
            if (what == 3 && isPull) return;
            // The status is compared as the string "200"; any other value takes the error branch.
            if ("200".equals(entity.status)) {
                if (isPull) {
                    mList.clear();
                    // For example, after a refresh mIndex is 1; if 10 records arrive it becomes 2,
                    // so the next load-more asks for page 2.
                    mIndex = 1;//刷新后重置页码
                    srl_collect_community.setRefreshing(false);
                    isPull = false;
                }
                JSONObject jsonP =
                        JSON.parseObject(JSON.toJSONString(response.get())).getJSONObject("data");
                JSONArray jsonA = jsonP.getJSONArray("records");
                for (int i = 0; i < jsonA.size(); i++) {
                    JSONObject jsonO = jsonA.getJSONObject(i);
                    TosArticle obj = JSON.parseObject(JSON.toJSONString(jsonO), TosArticle.class);
                    mList.add(obj);
                }
                // The empty view depends on the whole list after this page is added, not on this
                // page alone.
                if (mList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    rl_empty.setVisibility(View.INVISIBLE);
                }
                //上拉加载数据
                if (jsonA.size() < 10) {
                    mAdapter.openLoadMore(false);
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                } else {
                    mAdapter.openLoadMore(true);
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                    mIndex++;
                }
                Log.d("Logger", "getCollectCommunityRequest.mIndex: " + mIndex);
                Log.d("Logger", "getCollectCommunityRequest.mList: " + mList.size());
            } else {
                srl_collect_community.setRefreshing(false);
                // The spinner stops; for a load-more, the loading footer is ended with load-more
                // left enabled.
                if (!isPull) mAdapter.notifyDataChangedAfterLoadMore(true);
                isPull = false;
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 2) {//取消收藏文章✅
            if ("200".equals(entity.status)) {
                mDialog.dismiss();
                // The row is removed locally and the empty view is shown at once if it was the
                // last row.
                mList.remove(mPosition);
                mAdapter.notifyDataSetChanged();
                if (mList.size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                }
                // Server pages shift after a removal, so reload from page 1.
                onRefresh();
            } else {
                mDialog.dismiss();
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        if (what == 1 || what == 3) { //获取收藏文章
            // The same guard as in onSucceed: a later-page failure is ignored while a refresh is
            // pending.
            if (what == 3 && isPull) return;
            srl_collect_community.setRefreshing(false);
            if (!isPull) mAdapter.notifyDataChangedAfterLoadMore(true);
            isPull = false;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {//取消收藏文章
            // A failed cancel only closes the dialog, so the row stays in the list.
            mDialog.dismiss();
            Logger.e(response.getException(), "onFailed");
        }
    }
}
