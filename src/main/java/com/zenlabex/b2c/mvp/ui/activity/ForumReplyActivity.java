/*
 * Shows one forum comment as a list header above a paged, pull-to-refresh list of its replies, and
 * lets a logged-in user reply, like, or delete their own reply. onCreate builds the views and
 * adapter, then sends the comment-detail request and the first page request. Every request goes
 * through doHttpRequest with a numeric code (1 detail, 2 list page, 3 publish, 4 delete, 5 like),
 * and onSucceed and onFailed use that code to route each answer to its parse method. mIndex holds
 * the next page to fetch, mReplyId picks what a sent reply answers, and mReplyBean carries the
 * tapped reply from a click handler to the later response.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ForumReplyAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ForumDetailBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛-帖子-评论-回复列表
 */
public class ForumReplyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    /**
     * Comment id read from the "commentId" extra, or -1 if the extra is absent; it is sent as
     * contentId for the detail request and as mainId for the list and publish requests.
     */
    private int mCommentId;
    /**
     * Next page number to request: onRefresh resets it to 1, and each accepted page raises it by
     * one.
     */
    private int mIndex;
    /**
     * Backing list handed to the adapter; it is changed in place so the adapter keeps seeing the
     * same list.
     */
    private List<ForumDetailBean> mList;
    private ForumReplyAdapter mAdapter;
    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;
    private RelativeLayout rl_comment;
    private TextView tv_comment;
    private TextView tv_like;
    /**
     * Stays null until the detail request succeeds; until then, taps on the header, like and send
     * do nothing.
     */
    private ForumDetailBean mCommentBean;
    private TextView tv_nickname;
    private EasyPopup mDeletePopup;
    /**
     * Reply tapped for deletion or liking; the delete answer reads it again to know which row to
     * remove.
     */
    private ForumDetailBean mReplyBean;
    private CircleImageView civ_avatar;
    private TextView tv_time;
    /**
     * Parent id sent with a new reply: 0 (the default) answers the comment itself, and a reply's
     * id answers that reply.
     */
    private int mReplyId;
    /**
     * Tells the like request which object it is for: 0 for the header comment, 1 for mReplyBean.
     */
    private int mLikeType;

    @BindView(R.id.srl_reply)
    SwipeRefreshLayout srl_reply;
    @BindView(R.id.rv_reply)
    RecyclerView rv_reply;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_reply);
        // initView must run first because it inflates the header, footer and empty views that
        // initData gives to the adapter, and initListener needs the adapter that initData creates.
        initView();
        initData();
        initListener();
        getCommentDetailRequest(mCommentId);
        // setRefreshing only shows the spinner, so onRefresh is called directly to load page 1;
        // the list answer hides the spinner again.
        srl_reply.setRefreshing(true);
        onRefresh();
    }

    /**
     * 监听事件
     */
    private void initListener() {
        // 下拉刷新
        srl_reply.setOnRefreshListener(this);
        // 评论
        rl_comment.setOnClickListener(this);
        // 点赞
        tv_like.setOnClickListener(this);
        // 回复
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled, and every editor action is consumed by
                // returning true.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = v.getText().toString().trim();
                    if (content.length() > 0) {
                        // Without the loaded comment there is no post id, so the send is ignored
                        // and the typed text stays.
                        if (mCommentBean != null) {
                            postReplyPublishRequest(mCommentBean.getPostId(), mCommentId, mReplyId, content);
                            KeyboardUtils.hideSoftInput(ForumReplyActivity.this);
                        }
                    } else {
                        ToastUtils.showShortToast("请输入内容");
                    }
                }
                return true;
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                // Guests are sent to login. Tapping your own reply (matching user id) opens the
                // delete popup; tapping anyone else's reply makes it the reply target and names
                // its author in the hint.
                if (TosUserInfo.getInstance().isLogin()) {
                    if (TosUserInfo.getInstance().getId() == mList.get(i).getUserId()) {
                        mReplyBean = mList.get(i);
                        mDeletePopup.showAtLocation(srl_reply, Gravity.BOTTOM, 0, 0);
                    } else {
                        mReplyId = mList.get(i).getId();
                        KeyboardUtils.showSoftInput(et_content);
                        et_content.setHint("回复 " + mList.get(i).getCompanyName());
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
            }
        });

        mAdapter.setOnLikeClickListener(new ForumReplyAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                Log.i("Logger", "mAdapter.onLikeClick: " + position);
                // mLikeType must be set before the request, because getForumLikeRequest reads it
                // to tag the request with mReplyBean.
                mLikeType = 1;
                mReplyBean = mList.get(position);
                getForumLikeRequest(mReplyBean.getId(), mReplyBean.getLikeType());
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mIndex already points past the last accepted page, so this fetches the following
                // page.
                getReplyListRequest(mCommentId, mIndex);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // mCommentId stays -1 if the extra is missing, and requests then go out with that id.
        if (getIntent() != null) {
            mCommentId = getIntent().getIntExtra("commentId", -1);
        }
        mList = new ArrayList<>();
        mAdapter = new ForumReplyAdapter(R.layout.item_forum_reply, mList);
        mAdapter.addHeaderView(mHeaderView);
        mAdapter.addFooterView(mFooterView);
        mAdapter.setEmptyView(true, false, mEmptyView);
        // The page size of 10 matches the size check in parseReplyListResult that decides whether
        // more pages exist.
        mAdapter.openLoadMore(10, true);
        rv_reply.setAdapter(mAdapter);
        rv_reply.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * 初始化UI
     */
    private void initView() {
        mContext = this;
        // Binding must come before the inflations below, which use srl_reply as the layout parent.
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        TosUtils.setScrollViewFitKeyboard(findViewById(R.id.ll_root), findViewById(R.id.ll_scroll));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("详情");
        // Inflated against srl_reply without attaching, so their layout params resolve; the
        // adapter adds them to the list.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_reply_head, srl_reply, false);
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_reply, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_reply, srl_reply, false);
        initHeadView();
        initDeletePopup();
    }

    /**
     * 初始化删除Popup
     */
    private void initDeletePopup() {
        mDeletePopup = EasyPopup.create()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupWindowAnimation)
                .setContentView(mContext, R.layout.popup_forum_reply)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();
        // Both popup buttons are handled by this activity's onClick.
        mDeletePopup.findViewById(R.id.tv_delete).setOnClickListener(this);
        mDeletePopup.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * 初始化HeadView
     */
    private void initHeadView() {
        rl_comment = (RelativeLayout) mHeaderView.findViewById(R.id.rl_comment);
        civ_avatar = (CircleImageView) mHeaderView.findViewById(R.id.civ_avatar);
        tv_nickname = (TextView) mHeaderView.findViewById(R.id.tv_nickname);
        tv_time = (TextView) mHeaderView.findViewById(R.id.tv_time);
        tv_comment = (TextView) mHeaderView.findViewById(R.id.tv_comment);
        tv_like = (TextView) mHeaderView.findViewById(R.id.tv_like);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the list answer clear the list, and it makes parseReplyListResult
        // drop any pending load-more answer tagged with a later page.
        mIndex = 1;
        getReplyListRequest(mCommentId, mIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back image, registered in initView, closes the screen.
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_comment:   // 评论
                if (TosUserInfo.getInstance().isLogin()) {
                    if (mCommentBean != null) {
                        // Resetting mReplyId makes the next send answer the comment rather than a
                        // reply.
                        mReplyId = 0;
                        KeyboardUtils.showSoftInput(et_content);
                        et_content.setHint("回复 " + mCommentBean.getCompanyName());
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_like:      // 点赞
                // Type 0 tags the request with null, so the answer updates the header comment.
                mLikeType = 0;
                if (mCommentBean != null) {
                    getForumLikeRequest(mCommentBean.getId(), mCommentBean.getLikeType());
                }
                break;
            case R.id.tv_cancel:    // 取消
                mDeletePopup.dismiss();
                break;
            case R.id.tv_delete:    // 回复删除
                // mReplyBean was set by the own-reply tap that opened this popup.
                getReplyDeleteRequest(mReplyBean.getId());
                break;
        }
    }

    /**
     * 评论详情-请求
     */
    private void getCommentDetailRequest(int contentId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCommentDetailUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("contentId", contentId);
        // Code 1 routes the answer to parseCommentDetailResult.
        doHttpRequest(1, request, false, false);
    }

    /**
     * 评论详情-响应
     */
    private void parseCommentDetailResult(BaseEntity baseEntity) {
        mCommentBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), ForumDetailBean.class);
        if (mCommentBean != null) {
            Glide.with(mContext).load(mCommentBean.getAvatar()).asBitmap().into(civ_avatar);
            tv_nickname.setText(mCommentBean.getCompanyName());
            tv_time.setText(mCommentBean.getCreateTime());
            tv_comment.setText(mCommentBean.getContent());
            tv_like.setText(String.valueOf(mCommentBean.getPraisePoints()));
            if (mCommentBean.getLikeType() == 0) {
                TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.forum_list_like);
            } else if (mCommentBean.getLikeType() == 1) {
                TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.forum_list_liked);
            }
            et_content.setHint("回复 " + mCommentBean.getCompanyName());
        }
    }

    /**
     * 回复列表-请求
     *
     * @param mainId    评论ID
     * @param pageIndex 当前页
     */
    private void getReplyListRequest(int mainId, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getReplyListUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("mainId", mainId);
        request.add("pageIndex", pageIndex);
        // The page number travels as the request tag; onSucceed reads it back as an Integer so
        // stale pages can be recognised.
        request.setTag(pageIndex);
        doHttpRequest(2, request, false, false);
    }

    /**
     * 回复列表-响应
     */
    private void parseReplyListResult(BaseEntity baseEntity, int pageIndex) {
        // A load-more answer that arrives after a refresh went back to page 1 is dropped.
        if (pageIndex != mIndex) {
            return;
        }
        // The data field is re-serialised and parsed as an array of replies.
        List<ForumDetailBean> result = JSON.parseArray(JSON.toJSONString(baseEntity.data), ForumDetailBean.class);
        // Page 1 replaces the list instead of adding to it.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(result);
        // A short page turns load-more off. For example, 10 items give a list of 10, load-more
        // stays on and mIndex becomes 2; then 4 items give a list of 14, load-more turns off and
        // mIndex becomes 3.
        if (result.size() < 10) {    // 未满请求大小
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // mIndex is raised only after a page is accepted, so a failed page is requested again with
        // the same number.
        mIndex++;
        Log.d("Logger", "parseReplyListResult.mList: " + mList.size());
    }

    /**
     * 回复列表-回复请求
     *
     * @param postId   帖子ID
     * @param mainId   评论ID
     * @param parentId 实际回复ID
     * @param content  回复内容
     */
    private void postReplyPublishRequest(int postId, int mainId, int parentId, String content) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCommentPublishUrl(),
                RequestMethod.POST, BaseEntity.class);
        request.add("postId", postId);
        request.add("mainId", mainId);
        // parentId is mReplyId: 0 for the comment, or the id of the reply being answered.
        request.add("parentId", parentId);
        request.add("content", content);
        doHttpRequest(3, request, false, false);
    }

    /**
     * 回复列表-回复响应
     */
    private void parseReplyPublishResult() {
        ToastUtils.showShortToast("回复成功");
        et_content.setText("");
        // The new reply shows up by reloading from page 1, not by being inserted locally.
        srl_reply.setRefreshing(true);
        onRefresh();
    }

    /**
     * 回复删除-请求
     *
     * @param contentId 回复ID
     */
    private void getReplyDeleteRequest(int contentId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getReplyDeleteUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("contentId", contentId);
        doHttpRequest(4, request, false, false);
    }

    /**
     * 回复删除-响应
     */
    private void parseReplyDeleteResult() {
        ToastUtils.showShortToast("删除成功");
        mDeletePopup.dismiss();
        // The reply is removed from the shared list and the list is redrawn without a reload.
        mList.remove(mReplyBean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 点赞/取消点赞-请求
     *
     * @param likeId 主键ID
     * @param status （0/1 0.未点赞1.已点赞）
     */
    private void getForumLikeRequest(int likeId, int status) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getForumLikeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("likeId", likeId);
        // status is the current like state, which the server toggles; type is always sent as 1.
        request.add("type", 1);
        request.add("status", status);
        // A reply like carries its bean in the tag, so the answer updates the row that was tapped
        // even if mReplyBean changes before the answer arrives.
        request.setTag(mLikeType == 1 ? mReplyBean : null);
        doHttpRequest(5, request, false, false);
    }

    /**
     * 点赞/取消点赞-响应
     */
    private void parseForumLikeResult(ForumDetailBean reply) {
        // A null tag means the header comment. Like state 0 flips to 1 and adds a point, and 1
        // flips to 0 and removes one; for example, 0 with 5 points becomes 1 with 6. Any other
        // state is left unchanged.
        if (reply == null) {
            if (mCommentBean.getLikeType() == 0) {
                mCommentBean.setLikeType(1);
                mCommentBean.setPraisePoints(mCommentBean.getPraisePoints() + 1);
            } else if (mCommentBean.getLikeType() == 1) {
                mCommentBean.setLikeType(0);
                mCommentBean.setPraisePoints(mCommentBean.getPraisePoints() - 1);
            }
            // The header is not part of the adapter data, so its count and icon are set by hand.
            tv_like.setText(String.valueOf(mCommentBean.getPraisePoints()));
            if (mCommentBean.getLikeType() == 0) {
                TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.forum_list_like);
            } else if (mCommentBean.getLikeType() == 1) {
                TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.forum_list_liked);
            }
        } else {
            if (reply.getLikeType() == 0) {
                reply.setLikeType(1);
                reply.setPraisePoints(reply.getPraisePoints() + 1);
            } else if (reply.getLikeType() == 1) {
                reply.setLikeType(0);
                reply.setPraisePoints(reply.getPraisePoints() - 1);
            }
            // The tagged bean is the object taken from mList, so redrawing the adapter shows its
            // new state.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            // Success is the status string "200"; for any other status the server's message is
            // shown.
            if ("200".equals(baseEntity.status)) {
                parseCommentDetailResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            // Every list answer, good or bad, stops the refresh spinner.
            srl_reply.setRefreshing(false);
            if ("200".equals(baseEntity.status)) {
                parseReplyListResult(baseEntity, (Integer) response.getTag());
            } else {
                // Past page 1, load-more is reopened so scrolling can ask for the same page again,
                // because mIndex was not raised.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseReplyPublishResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(baseEntity.status)) {
                parseReplyDeleteResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 5) {
            if ("200".equals(baseEntity.status)) {
                parseForumLikeResult((ForumDetailBean) response.getTag());
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Network failures are only logged, except for a list page (spinner stopped, load-more
        // reopened) and a publish (toast shown).
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            srl_reply.setRefreshing(false);
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            ToastUtils.showShortToast("回复失败");
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 5) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
