/*
 * Shows interaction messages under two tabs, comments and likes, where the comment tab has two
 * sub-tabs, heard and sent. The choice is kept in the static fields mMutualType and mCommentType,
 * which select one of three list endpoints with request codes 1, 2 and 3. Every tab tap, swipe and
 * load-more goes through that same selection. Paging works through mIndex as in the activity
 * notice list: page 1 replaces the rows and later pages append. onDestroy resets both statics, so
 * the next instance starts on comments and heard.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MessageMutualAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MessageMutualBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动消息页面
 */
public class MessageMutualActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    TextView tv_comment;
    TextView tv_like;
    LinearLayout ll_comment;
    TextView tv_hear;
    TextView tv_send;

    SwipeRefreshLayout srl_mutual;
    RecyclerView rv_mutual;

    private Context mContext;
    private View mFootView, mEmptyView;
    private MessageMutualAdapter mAdapter;

    /**
     * Next page to request. onRefresh sets it to 1 and every parse method raises it after adding a
     * page; all three lists share this one counter.
     */
    private int mIndex;
    private List<MessageMutualBean> mList;
    private MessageMutualBean mMutualBean;

    /**
     * Both fields are public and static, so they belong to the class rather than to one screen and
     * keep their values until onDestroy resets them. This code only ever sets them to 0 or 1.
     */
    public static int mMutualType; // 评论和点赞判断：0=表示评论，1=点赞
    public static int mCommentType; // 评论里面听和发判断：0=听，1=发

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_mutual);

        initView();
        initData();
        initListener();

        srl_mutual.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        tv_comment.setOnClickListener(this);
        tv_like.setOnClickListener(this);
        tv_hear.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        srl_mutual.setOnRefreshListener(this);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                mMutualBean = mList.get(i);
                // In the comment tab a post opens by its post id and a reply by its first id. In
                // the like tab both cases use the like id.
                if (mMutualType == 0) {
                    // 评论模块帖子和回复判断：0=帖子，1=回复
                    if (mMutualBean.getType() == 0) {
                        Navigation.goForumDetailPage(mContext, mMutualBean.getPostId(), false);
                    } else if (mMutualBean.getType() == 1) {
                        Navigation.goForumReplyPage(mContext, mMutualBean.getFirstId());
                    }
                } else if (mMutualType == 1) {
                    // 点赞模块帖子回复判断：0=帖子，1=回复
                    if (mMutualBean.getType() == 0) {
                        Navigation.goForumDetailPage(mContext, mMutualBean.getLikeId(), false);
                    } else if (mMutualBean.getType() == 1) {
                        Navigation.goForumReplyPage(mContext, mMutualBean.getLikeId());
                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The same tab selection as in onRefresh picks the endpoint, so load-more
                // continues the list currently shown.
                if (mMutualType == 0) {
                    if (mCommentType == 0) {
                        getMessageMutualHearRequest(mIndex);
                    } else if (mCommentType == 1) {
                        getMessageMutualSendRequest(mIndex);
                    }
                } else if (mMutualType == 1) {
                    getMessageMutualLikeRequest(mIndex);
                }
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new MessageMutualAdapter(R.layout.item_message_mutual, mList);
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // The page size of 10 matches the `< 10` test in the three parse methods.
        mAdapter.openLoadMore(10, true);

        rv_mutual.setAdapter(mAdapter);
        rv_mutual.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        // Binding fills the tab, container and list fields that initListener and initData use, so
        // it must run before them.
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this)
                .setTitleText("互动消息");

        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_mutual, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_common, srl_mutual, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_comment:
                // Switching to comments keeps the last heard or sent choice in mCommentType, so
                // that sub-list is fetched again.
                mMutualType = 0;
                resetMutualTextView(tv_comment, mMutualType);
                srl_mutual.setRefreshing(true);
                // Each tab change reloads from page 1, which clears the rows of the previous tab
                // when the first page arrives.
                onRefresh();
                break;

            case R.id.tv_like:
                mMutualType = 1;
                resetMutualTextView(tv_like, mMutualType);
                srl_mutual.setRefreshing(true);
                onRefresh();
                break;

            case R.id.tv_hear:
                mCommentType = 0;
                resetCommentTextView(tv_hear);
                srl_mutual.setRefreshing(true);
                onRefresh();
                break;

            case R.id.tv_send:
                mCommentType = 1;
                resetCommentTextView(tv_send);
                srl_mutual.setRefreshing(true);
                onRefresh();
                break;

            default:
                break;
        }
    }

    /**
     * Both tabs are first set back to the unselected colour and background, then the chosen one is
     * highlighted. Only the comment tab shows the heard/sent row in ll_comment.
     */
    private void resetMutualTextView(TextView aTextView, int aType) {
        tv_comment.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        tv_comment.setBackground(getResources().getDrawable(R.drawable.shape_message_mutual_3));
        tv_like.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        tv_like.setBackground(getResources().getDrawable(R.drawable.shape_message_mutual_4));

        if (aType == 0) {
            ll_comment.setVisibility(View.VISIBLE);
            aTextView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            aTextView.setBackground(getResources().getDrawable(R.drawable.shape_message_mutual_1));
        } else if (aType == 1) {
            ll_comment.setVisibility(View.GONE);
            aTextView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            aTextView.setBackground(getResources().getDrawable(R.drawable.shape_message_mutual_2));
        }
    }

    private void resetCommentTextView(TextView aTextView) {
        tv_hear.setTextColor(getResources().getColor(R.color.color_666666));
        // A resource id of 0 is passed to remove the bottom drawable, so the underline moves to
        // the chosen sub-tab alone.
        TosUtils.setCompoundDrawableBottom(mContext, tv_hear, 0);
        tv_send.setTextColor(getResources().getColor(R.color.color_666666));
        TosUtils.setCompoundDrawableBottom(mContext, tv_send, 0);

        aTextView.setTextColor(getResources().getColor(R.color.color_333333));
        TosUtils.setCompoundDrawableBottom(mContext, aTextView, R.mipmap.news_dynamic_line);
    }

    @Override
    public void onRefresh() {
        mIndex = 1;
        // With mMutualType 0 the sub-tab chooses between heard (code 1) and sent (code 2). With 1
        // the like list (code 3) is fetched.
        if (mMutualType == 0) {
            if (mCommentType == 0) {
                getMessageMutualHearRequest(mIndex);
            } else if (mCommentType == 1) {
                getMessageMutualSendRequest(mIndex);
            }
        } else if (mMutualType == 1) {
            getMessageMutualLikeRequest(mIndex);
        }
    }

    private void getMessageMutualHearRequest(int aIndex) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(
                TosUrls.getInstance().getMessageMutualHearUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("pageIndex", aIndex);
        // Request code 1 routes the reply to the heard branch of onSucceed and onFailed.
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parseMessageMutualHearResult(BaseEntity message) {
        List<MessageMutualBean> arrays = JSON.parseArray(JSON.toJSONString(message.data), MessageMutualBean.class);
        // Example: a refresh returning 10 items shows 10 rows with load-more on and sets mIndex to
        // 2. A following page of 3 gives 13 rows, turns load-more off and sets mIndex to 3.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(arrays);

        if (arrays.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        mIndex++;
        Log.d("Logger", "parseMessageMutualHearResult.mList: " + mList.size());
    }

    private void getMessageMutualSendRequest(int aIndex) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(
                TosUrls.getInstance().getMessageMutualSendUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("pageIndex", aIndex);
        // Request code 2 routes the reply to the sent branch.
        doHttpRequest(2, baseRequest, false, false);
    }

    private void parseMessageMutualSendResult(BaseEntity message) {
        List<MessageMutualBean> arrays = JSON.parseArray(JSON.toJSONString(message.data), MessageMutualBean.class);
        // Same replace-or-append paging as the heard list, using the shared mIndex.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(arrays);

        if (arrays.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        mIndex++;
        Log.d("Logger", "parseMessageMutualSendResult.mList: " + mList.size());
    }

    private void getMessageMutualLikeRequest(int aIndex) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(
                TosUrls.getInstance().getMessageMutualLikeUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("pageIndex", aIndex);
        // Request code 3 routes the reply to the like branch.
        doHttpRequest(3, baseRequest, false, false);
    }

    private void parseMessageMutualLikeResult(BaseEntity message) {
        List<MessageMutualBean> arrays = JSON.parseArray(JSON.toJSONString(message.data), MessageMutualBean.class);
        // Same replace-or-append paging as the other two lists.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(arrays);

        if (arrays.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        mIndex++;
        Log.d("Logger", "parseMessageMutualLikeResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int i, Response<BaseEntity> response, BaseEntity result) {
        // The request code says which endpoint answered, so the matching parse method fills the
        // shared list.
        if (i == 1) {
            srl_mutual.setRefreshing(false);
            // A non-"200" status shows the server message and ends a load-more round; the list
            // and mIndex stay unchanged.
            if ("200".equals(result.status)) {
                parseMessageMutualHearResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
                if (mIndex > 1) {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
            }
        } else if (i == 2) {
            // Sent replies follow the same status handling as heard ones.
            srl_mutual.setRefreshing(false);
            if ("200".equals(result.status)) {
                parseMessageMutualSendResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
                if (mIndex > 1) {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
            }
        } else if (i == 3) {
            // Like replies follow the same status handling as heard ones.
            srl_mutual.setRefreshing(false);
            if ("200".equals(result.status)) {
                parseMessageMutualLikeResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
                if (mIndex > 1) {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
            }
        }
    }

    @Override
    public void onFailed(int i, Response<BaseEntity> response) {
        // This runs before the code is checked, so a failed load-more on any of the three lists
        // ends with load-more left on, ready to retry.
        if (mIndex > 1) {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        if (i == 1) {
            srl_mutual.setRefreshing(false);
            Logger.e(response.getException(), "onFailed");
        } else if (i == 2) {
            srl_mutual.setRefreshing(false);
            Logger.e(response.getException(), "onFailed");
        } else if (i == 3) {
            srl_mutual.setRefreshing(false);
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics outlive this screen, so they are reset here; the next instance's first
        // onRefresh then asks for the comment heard list.
        mMutualType = 0;
        mCommentType = 0;
    }
}
