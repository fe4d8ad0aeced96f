/*
 * Shows one forum post with a paged list of its comments, and lets the user comment, like the post
 * or a comment, share, report or delete. The post's header view (author, text, picture grid,
 * delete button) is inflated once and attached to a BaseQuickAdapter that lists the comments with
 * a footer and an empty view. Each of the seven request methods calls doHttpRequest with its own
 * code: 1 detail, 2 comment page, 3 publish, 4 like, 5 delete, 6 report, 7 share. onSucceed and
 * onFailed branch on that code to the matching parse method. mIndex holds the next comment page,
 * and mListBean holds the loaded post, whose counters the like, share and comment results update
 * in place.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ForumDetailAdapter;
import com.zenlabex.b2c.adapter.ForumPictureAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ForumDetailBean;
import com.zenlabex.b2c.mvp.model.entity.ForumListBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.ShareSecondPopWindow;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the refresh listener, so pull-to-refresh reloads only comment page 1 and not
 * the post header.
 */
public class ForumDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to this at the start of initView, before anything uses it for inflation, navigation or
     * Glide.
     */
    private Context mContext;
    @BindView(R.id.srl_forum)
    SwipeRefreshLayout srl_forum;
    @BindView(R.id.rv_forum)
    RecyclerView rv_forum;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_share)
    TextView tv_share;
    /**
     * The header, footer and empty views are inflated in initView and handed to the adapter in
     * initData.
     */
    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;
    private CircleImageView civ_avatar;
    private TextView tv_nickname;
    private TextView tv_time;
    private TextView tv_content;
    private RecyclerView rv_picture;
    private TextView tv_delete;
    /**
     * Post id from the "forumId" extra, or -1 when the extra is absent; every request sends it as
     * postId.
     */
    private int mForumId;
    private ForumDetailAdapter mAdapter;
    /**
     * Backing list shared with mAdapter: it is cleared when page 1 arrives and appended to for
     * later pages, and comment callbacks index into it by position.
     */
    private List<ForumDetailBean> mList;
    /**
     * Null until the detail request (code 1) succeeds; the header like button checks for this
     * before acting.
     */
    private ForumListBean mListBean;

    private ShareSecondPopWindow mSharePopup;

    /**
     * From the "delete" extra; it feeds the delete-button visibility rules and adds status=1 to
     * the delete request.
     */
    private boolean mDelete;

    private EasyPopup mDeletePopup;
    private EasyPopup mReportPopup;

    /**
     * Page number of the next comment request: onRefresh sets it to 1, and each successful page
     * increments it.
     */
    private int mIndex;
    /**
     * 0 likes the post and 1 likes a comment; getForumLikeRequest sends it as type and attaches
     * mDetailBean as the tag only when it is 1.
     */
    private int mLikeType;
    /**
     * Comment last tapped for a like; it travels as the request tag so the response toggles that
     * same object.
     */
    private ForumDetailBean mDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window over the keyboard instead of resizing it, which keeps the
        // bottom input visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_forum_detail);
        // Order matters: initView inflates the header and binds views, initData needs mHeaderView
        // for the adapter, and initListener needs mAdapter and tv_delete. Swapping these steps
        // would pass null.
        initView();
        initData();
        initListener();

        // The post detail and the first comment page are requested separately, and either response
        // may arrive first.
        getForumDetailRequest(mForumId);

        // Calling onRefresh directly does not show the spinner, so it is turned on here; the
        // code-2 handlers turn it off.
        srl_forum.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        tv_like.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        srl_forum.setOnRefreshListener(this);
        //未登录时点击输入框跳转登录
        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A logged-out user is sent to login; returning false still lets the EditText
                // receive the touch.
                if (!TosUserInfo.getInstance().isLogin()) {
                    Navigation.goLoginPage(mContext);
                }
                return false;
            }
        });
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action posts a comment, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {//发送键
                    String trim = v.getText().toString().trim();
                    // Input that is only whitespace trims to empty and shows a toast instead of
                    // sending a request.
                    if (trim.length() > 0) {
                        postCommentPublishRequest(mForumId, trim);
                        // The field is cleared as soon as the request is sent, so a failed publish
                        // does not put the text back.
                        et_content.setText("");
                        //隐藏键盘
                        KeyboardUtils.hideSoftInput(ForumDetailActivity.this);
                    } else {
                        ToastUtils.showShortToast("请输入评论");
                    }
                }
                return true;
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick: " + position);
                // Opens the reply page using the id of the comment at the tapped position.
                Navigation.goForumReplyPage(mContext, mList.get(position).getId());
            }
        });
        mAdapter.setOnLikeClickListener(new ForumDetailAdapter.OnLikeClickListener() {
            @Override
            public void onLikeClick(int position) {
                Log.i("Logger", "mAdapter.onLikeClick: " + position);
                // mDetailBean must be assigned before the request is built, because
                // getForumLikeRequest reads it into the tag; status is the comment's current
                // likeType.
                mLikeType = 1;
                mDetailBean = mList.get(position);
                getForumLikeRequest(mDetailBean.getId(), mLikeType, mDetailBean.getLikeType());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests mIndex, which parseForumCommentResult already advanced past the last
                // loaded page.
                getForumCommentRequest(mForumId, mIndex);
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing extra yields -1, which is still sent as postId.
            mForumId = getIntent().getIntExtra("forumId", -1);
            mDelete = getIntent().getBooleanExtra("delete", false);
        }
        mList = new ArrayList<>();
        mAdapter = new ForumDetailAdapter(R.layout.item_forum_detail, mList);
        mAdapter.addHeaderView(mHeaderView);
        mAdapter.addFooterView(mFooterView);
        mAdapter.setEmptyView(true, false, mEmptyView);
        // A page size of 10 matches the size check in parseForumCommentResult that decides whether
        // more pages exist.
        mAdapter.openLoadMore(10, true);
        rv_forum.setAdapter(mAdapter);
        rv_forum.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // Lets the scroll area inside ll_root adjust when the keyboard opens.
        TosUtils.setScrollViewFitKeyboard(findViewById(R.id.ll_root), findViewById(R.id.ll_scroll));

        // The back image and the right-hand text both report their clicks to this activity's
        // onClick.
        CommonTitleLayout titleCommon = new CommonTitleLayout(this);
        titleCommon.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);
        titleCommon.setRightText("举报")
                .setRightTextStyle(12, getResources().getColor(R.color.color_333333))
                .setRightTextListener(this);

        // The views are inflated against srl_forum for layout params but not attached, because the
        // adapter attaches them.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_forum_detail_head, srl_forum, false);
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_forum, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_forum, srl_forum, false);

        civ_avatar = mHeaderView.findViewById(R.id.civ_avatar);
        tv_nickname = mHeaderView.findViewById(R.id.tv_nickname);
        tv_time = mHeaderView.findViewById(R.id.tv_time);
        tv_content = mHeaderView.findViewById(R.id.tv_content);
        tv_delete = mHeaderView.findViewById(R.id.tv_delete);

        rv_picture = mHeaderView.findViewById(R.id.rv_picture);

        // The delete and report popups are built up front so onClick can show them; the share
        // popup waits for post data.
        initDeletePopup();
        initReportPopup();
    }

    /**
     * Called after each successful detail parse. The share picture is the first post image or a
     * fixed fallback, and the link is a fixed prefix with the post id appended.
     */
    private void initSharePopup(ForumListBean listBean) {
        mSharePopup = ShareSecondPopWindow.newInstance(mContext);
        mSharePopup.setShareTitle("优质话题大讨论，赶快来参加吧！");
        mSharePopup.setShareContent(listBean.getContent());
        if (listBean.getImagesArr() != null && listBean.getImagesArr().size() > 0) {
            mSharePopup.setSharePic(listBean.getImagesArr().get(0));
        } else {
            mSharePopup.setSharePic("http://img.example/img/20190426/424150de600e4410a5b7e82312c47c01.jpg");
        }
        String forumForwardUrl = "https://interface.example/server/wx_community_details.html?detailId=";
        mSharePopup.setShareUrl(forumForwardUrl + listBean.getId());
        // Hides the title, the price row and the QR button, which this share case does not use.
        mSharePopup.setVisibility(R.id.tv_title, View.GONE);
        mSharePopup.setVisibility(R.id.ll_tv_price, View.GONE);
        mSharePopup.setVisibility(R.id.btn_share_erweima, View.INVISIBLE);
    }

    private void initDeletePopup() {
        // Width is four fifths of the screen, e.g. 1080 px gives 864 px; both dialog buttons go to
        // onClick.
        mDeletePopup = EasyPopup.create()
                .setWidth(ScreenUtils.getScreenWidth() * 4 / 5)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(mContext, R.layout.popup_tos_dialog)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();
        TextView msg = mDeletePopup.findViewById(R.id.msg);
        msg.setText("确定删除？");
        mDeletePopup.findViewById(R.id.btn_left).setOnClickListener(this);
        mDeletePopup.findViewById(R.id.btn_right).setOnClickListener(this);
    }

    private void initReportPopup() {
        // Full-width popup shown at the bottom; each reason view goes to onClick, which sends a
        // report with a fixed label.
        mReportPopup = EasyPopup.create()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupWindowAnimation)
                .setContentView(mContext, R.layout.popup_forum_detail)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();
        mReportPopup.findViewById(R.id.tv_sexy).setOnClickListener(this);
        mReportPopup.findViewById(R.id.tv_advert).setOnClickListener(this);
        mReportPopup.findViewById(R.id.tv_copy).setOnClickListener(this);
        mReportPopup.findViewById(R.id.tv_politics).setOnClickListener(this);
        mReportPopup.findViewById(R.id.tv_other).setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes parseForumCommentResult clear mList, so a refresh replaces the
        // comments rather than appending.
        mIndex = 1;
        getForumCommentRequest(mForumId, mIndex);
    }

    @Override
    public void onClick(View view) {
        // One dispatcher handles the title bar, the header buttons, the bottom bar and the views
        // of both popups.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Reporting requires login; otherwise the login page opens.
                if (TosUserInfo.getInstance().isLogin()) {
                    mReportPopup.showAtLocation(srl_forum, Gravity.BOTTOM, 0, 0);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_delete:
                // Opens the confirm dialog; this branch does no login check.
                mDeletePopup.showAtLocation(srl_forum, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_right:
                // Confirm sends the delete request; the dialog is dismissed only on success, in
                // parseForumDeleteResult.
                getForumDeleteRequest(mForumId);
                break;
            case R.id.btn_left:
                mDeletePopup.dismiss();
                break;
            case R.id.tv_sexy:
                // Each reason view sends its own fixed label as the report content.
                getForumReportRequest(mForumId, "色情");
                break;
            case R.id.tv_advert:
                getForumReportRequest(mForumId, "广告");
                break;
            case R.id.tv_copy:
                getForumReportRequest(mForumId, "抄袭");
                break;
            case R.id.tv_politics:
                getForumReportRequest(mForumId, "政治");
                break;
            case R.id.tv_other:
                getForumReportRequest(mForumId, "其他");
                break;
            case R.id.tv_like:
                // A post like uses type 0 with a null tag, and does nothing until the detail has
                // loaded.
                mLikeType = 0;
                if (mListBean != null) {
                    getForumLikeRequest(mForumId, mLikeType, mListBean.getLikeType());
                }
                break;
            case R.id.tv_share:
                //分享弹窗在帖子详情加载后才创建
                if (mSharePopup != null) {
                    // The share count request goes out when the popup opens, not after a share
                    // completes; the counter changes only if the request succeeds.
                    getForumShareRequest(mForumId);
                    mSharePopup.showAtBottom(getWindow().getDecorView());
                }
                break;
        }
    }

    /**
     * Picks the column count from the image count: 1 image uses 1 column, 2 or 4 use 2 (four
     * becomes 2x2), and any other count uses 3, with 2 dp spacing. A null or empty list hides the
     * grid.
     */
    private void setPictureList(ForumListBean listBean) {
        List<String> pictureList = listBean.getImagesArr();
        ForumPictureAdapter pictureAdapter = new ForumPictureAdapter(R.layout.item_forum_picture, pictureList);
        pictureAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mPictureAdapter.onItemClick: " + position);
                // The cast requires the list to be an ArrayList at runtime; otherwise it throws
                // ClassCastException.
                Navigation.goShowBigImage(mContext, position, (ArrayList<String>) pictureList);
            }
        });
        rv_picture.setAdapter(pictureAdapter);
        // Nested scrolling is off so the grid inside the header does not scroll apart from
        // rv_forum.
        rv_picture.setNestedScrollingEnabled(false);
        if (pictureList != null && pictureList.size() > 0) {
            rv_picture.setVisibility(View.VISIBLE);
            if (pictureList.size() == 1) {
                rv_picture.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else if (pictureList.size() == 2 || pictureList.size() == 4) {
                rv_picture.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dip2px(2), false, false));
                rv_picture.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                rv_picture.addItemDecoration(new GridSpacingItemDecoration(3, UiUtils.dip2px(2), false, false));
                rv_picture.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
        } else {
            rv_picture.setVisibility(View.GONE);
        }
    }

    private void getForumDetailRequest(int forumId) {
        //请求地址
        String getForumDetailUrl = TosUrls.getInstance().getForumDetailUrl();
        //根据请求地址创建Request对象
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(getForumDetailUrl, RequestMethod.GET, BaseEntity.class);
        baseRequest.add("postId", forumId);
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parseForumDetailResult(BaseEntity baseEntity) {
        // Serialising the untyped data field back to JSON and parsing it again turns it into a
        // ForumListBean.
        mListBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), ForumListBean.class);
        if (mListBean != null) {
            Glide.with(mContext).load(mListBean.getAvator()).asBitmap().into(civ_avatar);
            tv_nickname.setText(mListBean.getCompanyName());
            tv_time.setText(mListBean.getCreateTime());
            tv_content.setText(mListBean.getContent());

            setPictureList(mListBean);

            tv_comment.setText(String.valueOf(mListBean.getCommentQuantity()));
            tv_like.setText(String.valueOf(mListBean.getRealLikeNumber()));
            tv_share.setText(String.valueOf(mListBean.getShareNumber()));
            // likeType 0 shows the unliked icon and 1 the liked icon; any other value leaves the
            // icon unchanged.
            if (mListBean.getLikeType() == 0) {
                TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.forum_list_like);
            } else if (mListBean.getLikeType() == 1) {
                TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.forum_list_liked);
            }

            // When getDeletedPost is 0 the button follows mDelete; when it is 1 the button is
            // shown either way; other values leave the layout's visibility.
            if (TosUserInfo.getInstance().getDeletedPost() == 0) {
                if (mDelete) {
                    tv_delete.setVisibility(View.VISIBLE);
                } else {
                    tv_delete.setVisibility(View.GONE);
                }
            } else if (TosUserInfo.getInstance().getDeletedPost() == 1) {
                if (mDelete) {
                    tv_delete.setVisibility(View.VISIBLE);
                } else {
                    tv_delete.setVisibility(View.VISIBLE);
                }
            }

            // The share popup is rebuilt from the freshly parsed post each time.
            initSharePopup(mListBean);
        }
    }

    private void getForumCommentRequest(int forumId, int index) {
        //请求地址
        String getForumCommentUrl = TosUrls.getInstance().getForumCommentUrl();
        //根据请求地址创建Request对象
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(getForumCommentUrl, RequestMethod.GET, BaseEntity.class);
        baseRequest.add("postId", forumId);
        // type is fixed at 0 for every comment page; pageIndex starts at 1.
        baseRequest.add("type", 0);
        baseRequest.add("pageIndex", index);
        doHttpRequest(2, baseRequest, false, false);
    }

    private void parseForumCommentResult(BaseEntity baseEntity) {
        List<ForumDetailBean> beanList = JSON.parseArray(JSON.toJSONString(baseEntity.data), ForumDetailBean.class);
        // Page 1 replaces the list; later pages append to it.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(beanList);
        // A page of fewer than 10 items is treated as the last: 10 items keep load-more on, while
        // 7 turn it off.
        if (beanList.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Incremented whatever the page size; e.g. after a refresh mIndex goes from 1 to 2, so the
        // next load-more asks for page 2.
        mIndex++;
        Log.d("Logger", "parseForumCommentResult.mList: " + mList.size());
    }

    private void postCommentPublishRequest(int forumId, String comment) {
        //请求地址
        String postCommentPublishUrl = TosUrls.getInstance().postCommentPublishUrl();
        //根据请求地址创建Request对象
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(postCommentPublishUrl, RequestMethod.POST, BaseEntity.class);
        baseRequest.add("postId", forumId);
        baseRequest.add("content", comment);
        doHttpRequest(3, baseRequest, false, false);
    }

    /**
     * Increments the local comment count without reading the response, then reloads page 1 so the
     * new comment appears.
     */
    private void parseCommentPublishResult() {
        if (mListBean != null) {
            mListBean.setCommentQuantity(mListBean.getCommentQuantity()+1);
            tv_comment.setText(String.valueOf(mListBean.getCommentQuantity()));
        }

        srl_forum.setRefreshing(true);
        onRefresh();
    }

    private void getForumLikeRequest(int likeId, int type, int status) {
        //请求地址
        String getForumLikeUrl = TosUrls.getInstance().getForumLikeUrl();
        //根据请求地址创建Request对象
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(getForumLikeUrl, RequestMethod.GET, BaseEntity.class);
        baseRequest.add("likeId", likeId);//如果是点赞主题，就传主题ID，如果是评论，就传评论ID
        baseRequest.add("type", type);//0:贴子，1评论
        baseRequest.add("status", status);//原来的点赞状态 ,0未点赞，1已经点过
        baseRequest.setTag(type == 1 ? mDetailBean : null);//评论点赞带上所点的评论
        // Code 4 routes the response to parseForumLikeResult, with the tag read back from the
        // response.
        doHttpRequest(4, baseRequest, false, false);
    }

    /**
     * This handler never reads the response body. The request's tag carries the comment that was
     * liked, or null for the post, so a second like tap before this runs toggles only its own.
     */
    private void parseForumLikeResult(ForumDetailBean comment) {
        if (comment == null) {
            // Flips the post's state and moves its count by one, e.g. likeType 0 with 5 likes
            // becomes 1 with 6, and then the icon follows the new state.
            if (mListBean.getLikeType() == 0) {
                mListBean.setLikeType(1);
                mListBean.setRealLikeNumber(mListBean.getRealLikeNumber() + 1);
            } else if (mListBean.getLikeType() == 1) {
                mListBean.setLikeType(0);
                mListBean.setRealLikeNumber(mListBean.getRealLikeNumber() - 1);
            }
            if (mListBean.getLikeType() == 0) {
                TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.forum_list_like);
            } else if (mListBean.getLikeType() == 1) {
                TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.forum_list_liked);
            }
            tv_like.setText(String.valueOf(mListBean.getRealLikeNumber()));
        } else {
            // Applies the same flip to the comment's praisePoints; the tagged object was taken
            // from mList when tapped, and notifyDataSetChanged redraws the list.
            if (comment.getLikeType() == 0) {
                comment.setLikeType(1);
                comment.setPraisePoints(comment.getPraisePoints() + 1);
            } else if (comment.getLikeType() == 1) {
                comment.setLikeType(0);
                comment.setPraisePoints(comment.getPraisePoints() - 1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getForumDeleteRequest(int forumId) {
        //请求地址
        String getForumDeleteUrl = TosUrls.getInstance().getForumDeleteUrl();
        //根据请求地址创建Request对象
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(getForumDeleteUrl, RequestMethod.GET, BaseEntity.class);
        baseRequest.add("postId", forumId);
        // status=1 is added only when the screen was opened with the delete flag.
        if (mDelete) {
            baseRequest.add("status", 1);
        }
        doHttpRequest(5, baseRequest, false, false);
    }

    private void parseForumDeleteResult() {
        ToastUtils.showShortToast("删除成功");
        // Closes the dialog before finishing, so the screen closes on a successful delete.
        mDeletePopup.dismiss();
        finish();
    }

    private void getForumReportRequest(int forumId, String content) {
        //请求地址
        String getForumReportUrl = TosUrls.getInstance().getForumReportUrl();
        //根据请求地址创建Request对象
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(getForumReportUrl, RequestMethod.GET, BaseEntity.class);
        baseRequest.add("postId", forumId);
        baseRequest.add("content", content);
        doHttpRequest(6, baseRequest, false, false);
    }

    private void parseForumReportResult() {
        ToastUtils.showShortToast("提交成功");
        // The popup closes only after a successful report; on failure it stays open.
        mReportPopup.dismiss();
    }

    private void getForumShareRequest(int forumId) {
        //请求地址
        String getForumShareUrl = TosUrls.getInstance().getForumShareUrl();
        //根据请求地址创建Request对象
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(getForumShareUrl, RequestMethod.GET, BaseEntity.class);
        baseRequest.add("postId", forumId);
        doHttpRequest(7, baseRequest, false, false);
    }

    private void parseForumShareResult() {
        // Adds one to the local share count after the server accepts the share request.
        mListBean.setShareNumber(mListBean.getShareNumber()+1);
        tv_share.setText(String.valueOf(mListBean.getShareNumber()));
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseForumDetailResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            // The spinner is stopped for both success and error status of the comment request.
            srl_forum.setRefreshing(false);
            if ("200".equals(baseEntity.status)) {
                parseForumCommentResult(baseEntity);
            } else {
                // If a load-more page (mIndex above 1) fails, load-more is re-enabled so it can be
                // tried again; a failed first page does not do this.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseCommentPublishResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(baseEntity.status)) {
                // The tag is null for a post like and the tapped comment for a comment like.
                parseForumLikeResult((ForumDetailBean) response.getTag());
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 5) {
            if ("200".equals(baseEntity.status)) {
                parseForumDeleteResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 6) {
            if ("200".equals(baseEntity.status)) {
                parseForumReportResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 7) {
            if ("200".equals(baseEntity.status)) {
                parseForumShareResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            srl_forum.setRefreshing(false);
            // Same rule as the error-status branch: a failed later page re-enables load-more so
            // the page can be requested again.
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 5) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 6) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 7) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
