/*
 * Shows the forum posts of one category, read from the fragment's arguments, as a paged list with
 * pull-to-refresh and load-more, and lets the user like, share or delete a post. Every server call
 * goes through doHttpRequest with a code (1 list, 2 like, 3 delete, 4 share), and onSucceed and
 * onFailed route replies by that code. mIndex holds the next page to fetch, mListGeneration counts
 * refreshes so that stale list pages can be dropped, and mListBean remembers the last tapped post
 * for the delete and share replies. Loading starts in lazyLoading, which drives the refresh
 * indicator and so needs the view to be built.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ForumListAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ForumClassifyBean;
import com.zenlabex.b2c.mvp.model.entity.ForumListBean;
import com.zenlabex.b2c.mvp.ui.popwindow.ShareSecondPopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的论坛，分类下的帖子列表fragment
 */
public class MyForumFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_forum)
    RecyclerView rv_forum;
    @BindView(R.id.srl_forum)
    SwipeRefreshLayout srl_forum;
    /**
     * Next page number to request; onRefresh sets it to 1 and each accepted list reply adds one.
     */
    private int mIndex;
    /**
     * Raised on every refresh and attached to list requests as their tag, so a page requested
     * before the latest refresh is ignored when it arrives.
     */
    private int mListGeneration;
    private View mEmptyView;
    private View mFooterView;
    private Context mContext;
    private List<ForumListBean> mList;
    /**
     * Post most recently tapped for like, share or delete; the delete and share replies act on
     * whatever this holds when they arrive.
     */
    private ForumListBean mListBean;
    private ForumListAdapter mAdapter;
    /**
     * Category whose posts are listed; null until lazyLoading reads it from the arguments, and
     * list requests are skipped while it is null.
     */
    private ForumClassifyBean mClassifyBean;
    private ShareSecondPopWindow mSharePopup;
    private EasyPopup mDeletePopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_forum, container, false);
        // initView must run first because it binds the views and inflates the footer and empty
        // views that initData hands to the adapter, and initData creates the adapter that
        // initListener attaches to.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        srl_forum.setOnRefreshListener(this);

        mAdapter.setOnLikeClickListener(new ForumListAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                Log.i("Logger", "mAdapter.onLikeClick: " + position);
                // The like request carries the tapped post as its tag, so the reply updates that
                // post even after a newer tap overwrites mListBean. type is always 0, and the
                // post's current likeType is sent as status.
                mListBean = mList.get(position);
                getForumLikeRequest(mListBean.getId(), 0, mListBean.getLikeType());
            }
        });

        mAdapter.setOnShareClickListener(new ForumListAdapter.OnShareClickListener() {
            @Override
            public void onShareClick(int position) {
                Log.i("Logger", "mAdapter.onShareClick: " + position);
                // The share count request and the popup start together; the count on screen rises
                // only if the server accepts the request.
                mListBean = mList.get(position);
                getForumShareRequest(mListBean.getId());
                showSharePopup(mListBean);
            }
        });

        mAdapter.setOnDeleteClickListener(new ForumListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position) {
                Log.i("Logger", "mAdapter.onDeleteClick: " + position);
                mListBean = mList.get(position);
                // Only remembers the post here; the delete request is sent from onClick when the
                // popup's right button is pressed.
                showDeletePopup();
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                Navigation.goForumDetailPage(mContext, mList.get(i).getId(), true);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for page mIndex, which parseForumListResult has already moved one
                // past the last page received.
                if (mClassifyBean != null) {
                    getForumListRequest(mClassifyBean.getId(), mIndex);
                }
            }
        });
    }

    private void initData() {
        mList = new ArrayList();
        mAdapter = new ForumListAdapter(R.layout.item_forum_list, mList, true);
        mAdapter.addFooterView(mFooterView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // The page size of 10 matches the check in parseForumListResult that closes load-more when
        // a page returns fewer posts.
        mAdapter.openLoadMore(10, true);
        rv_forum.setAdapter(mAdapter);
        rv_forum.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView(View view) {
        mContext = getContext();
        ButterKnife.bind(this, view);
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_forum, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_forum, false);
        initSharePopup();
        initDeletePopup();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 and begins a new generation, so any list reply still in
        // flight from before is dropped in onSucceed.
        mIndex = 1;
        mListGeneration++;
        if (mClassifyBean != null) {
            getForumListRequest(mClassifyBean.getId(), mIndex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                mDeletePopup.dismiss();
                break;
            case R.id.btn_right:
                // Deletes the post remembered by the last delete tap; the popup stays open until a
                // successful reply closes it.
                getForumDeleteRequest(mListBean.getId());
                break;
        }
    }

    /**
     * 初始化分享二级弹框
     */
    private void initSharePopup() {
        mSharePopup = ShareSecondPopWindow.newInstance(mContext);
    }

    private void initDeletePopup() {
        TextView tv_msg;
        // The dialog is four fifths of the screen width, e.g. 864 px on a 1080 px wide screen,
        // with its height fitted to its content.
        mDeletePopup = EasyPopup.create()
                .setWidth(ScreenUtils.getScreenWidth() * 4 / 5)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(mContext, R.layout.popup_tos_dialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();

        tv_msg = (TextView) mDeletePopup.findViewById(R.id.msg);
        tv_msg.setText("确定删除？");
        // Both buttons report to this fragment's onClick, which tells them apart by id.
        mDeletePopup.findViewById(R.id.btn_left).setOnClickListener(this);
        mDeletePopup.findViewById(R.id.btn_right).setOnClickListener(this);
    }

    /**
     * 分享二级弹框
     */
    private void showSharePopup(ForumListBean object) {
        mSharePopup.setShareTitle("优质话题大讨论，赶快来参加吧！");
        mSharePopup.setShareContent(object.getContent());
        // Uses the post's first image as the share picture, or a fixed default picture when the
        // post has none.
        if (object.getImagesArr() != null && object.getImagesArr().size() > 0) {
            mSharePopup.setSharePic(object.getImagesArr().get(0));
        } else {
            mSharePopup.setSharePic("http://img.example/img/20190426/424150de600e4410a5b7e82312c47c01.jpg");
        }
        // The shared link carries the post id so that it points to this post.
        mSharePopup.setShareUrl("https://api.example/server/wx_community_details.html?detailId=" + object.getId());
        mSharePopup.setVisibility(R.id.tv_title, View.GONE);
        mSharePopup.setVisibility(R.id.ll_tv_price, View.GONE);
        // INVISIBLE rather than GONE keeps the space of btn_share_erweima in the popup layout.
        mSharePopup.setVisibility(R.id.btn_share_erweima, View.INVISIBLE);
        mSharePopup.showAtBottom(getActivity().getWindow().getDecorView());
    }

    /**
     * 删除二级弹窗
     */
    private void showDeletePopup() {
        mDeletePopup.showAtLocation(srl_forum, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void lazyLoading() {
        // Reads the category stored in the arguments under the key ForumClassifyBean, shows the
        // spinner, and loads page 1 through the same path as a pull-to-refresh.
        mClassifyBean = (ForumClassifyBean) getArguments().getSerializable("ForumClassifyBean");
        srl_forum.setRefreshing(true);
        onRefresh();
    }

    /**
     * 论坛列表
     */
    private void getForumListRequest(int modelId, int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getForumListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("modelId", modelId);
        request.add("status", 1);
        request.add("pageIndex", index);
        // The tag lets onSucceed drop a page that a later refresh has overtaken.
        request.setTag(mListGeneration);
        doHttpRequest(1, request, false, false);
    }

    private void parseForumListResult(BaseEntity baseEntity) {
        String result = JSON.toJSONString(baseEntity.data);
        List<ForumListBean> list = JSON.parseArray(result, ForumListBean.class);
        // Page 1 replaces the list; later pages append to it.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // A short page means the last page was reached: e.g. 7 posts closes load-more, while
        // exactly 10 keeps it open and the next request asks for the following page.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // The page number advances only after a successful page, so a failed load-more asks for
        // the same page again.
        mIndex++;
        Log.d("Logger", "parseForumListResult.mList: " + mList.size());
    }

    /**
     * 点赞或取消点赞
     */
    private void getForumLikeRequest(int likeId, int type, int status) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getForumLikeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("likeId", likeId);
        request.add("type", type);
        request.add("status", status);
        request.setTag(mListBean);
        doHttpRequest(2, request, false, false);
    }

    private void parseForumLikeResult(ForumListBean listBean) {
        // Flips the like state and count together: likeType 0 with 5 likes becomes 1 with 6, and 1
        // with 6 becomes 0 with 5; any other likeType is left as it is.
        if (listBean.getLikeType() == 0) {
            listBean.setLikeType(1);
            listBean.setRealLikeNumber(listBean.getRealLikeNumber() + 1);
        } else if (listBean.getLikeType() == 1) {
            listBean.setLikeType(0);
            listBean.setRealLikeNumber(listBean.getRealLikeNumber() - 1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除论坛帖子
     */
    private void getForumDeleteRequest(int postId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getForumDeleteUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("postId", postId);//帖子id
        request.add("status", 1);
        doHttpRequest(3, request, false, false);
    }

    private void parseForumDeleteResult() {
        // Removes the post held in mListBean, the one chosen for deletion, then closes the confirm
        // popup.
        mList.remove(mListBean);
        mAdapter.notifyDataSetChanged();
        ToastUtils.showShortToast("删除成功");
        mDeletePopup.dismiss();
    }

    /**
     * 论坛分享次数
     */
    private void getForumShareRequest(int postId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getForumShareUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("postId", postId);//帖子id
        doHttpRequest(4, request, false, false);
    }

    private void parseForumShareResult() {
        // Adds one to the share count of the post in mListBean, e.g. 3 becomes 4.
        mListBean.setShareNumber(mListBean.getShareNumber() + 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity resultBean) {
        if (what == 1) {
            // Drops a list reply whose tag is not the current generation, e.g. a page sent with
            // tag 2 that arrives after a refresh has moved the counter to 3; the tag was stored as
            // a boxed Integer, so equals compares values.
            if (!Integer.valueOf(mListGeneration).equals(response.getTag())) {
                return;
            }
            srl_forum.setRefreshing(false);
            // Any status other than the string 200 counts as a failure, and the server's message
            // is shown.
            if ("200".equals(resultBean.status)) {
                parseForumListResult(resultBean);
            } else {
                // When a load-more page fails (mIndex above 1), load-more is opened again so the
                // page can be retried; a failed first page only shows the message.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(resultBean.message);
            }
        } else if (what == 2) {
            if ("200".equals(resultBean.status)) {
                parseForumLikeResult((ForumListBean) response.getTag());
            } else {
                ToastUtils.showShortToast(resultBean.message);
            }
        } else if (what == 3) {
            if ("200".equals(resultBean.status)) {
                parseForumDeleteResult();
            } else {
                ToastUtils.showShortToast(resultBean.message);
            }
        } else if (what == 4) {
            if ("200".equals(resultBean.status)) {
                parseForumShareResult();
            } else {
                ToastUtils.showShortToast(resultBean.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // A failed list call stops the spinner and, for a load-more, keeps load-more open so
            // the same page can be requested again.
            srl_forum.setRefreshing(false);
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
