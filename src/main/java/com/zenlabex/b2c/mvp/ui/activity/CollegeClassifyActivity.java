/*
 * Shows one category's content in four switchable lists (courses, videos, articles and live
 * rooms), each fed by its own paged GET request. onCreate binds views, builds one adapter per
 * list, attaches listeners, then calls onRefresh, which resets every page index to 1 and sends all
 * four requests at once. Responses return through onSucceed or onFailed, keyed by a request code
 * (1 video, 2 article, 3 live, 4 class). Each parse method then replaces or appends to its own
 * list and advances its own index. The header tabs only change which list is visible, while
 * picking a new category through tv_title reloads all four.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CollegeVideoAdapter;
import com.zenlabex.b2c.adapter.CommunityClassifyAdapter;
import com.zenlabex.b2c.adapter.MajorLiveAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.MainLiveBean;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so the pull gesture and the first load in onCreate share one entry
 * point, onRefresh.
 */
public class CollegeClassifyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    // bound by CollegeClassifyActivity_ViewBinding
    ImageView iv_left;
    TextView tv_title;
    TextView tv_class;
    TextView tv_video;
    TextView tv_article;
    TextView tv_live;
    /**
     * One refresh indicator covers all four lists, and only the video response (request code 1)
     * turns it off again.
     */
    SwipeRefreshLayout srl_classify;
    RecyclerView rv_class;
    RecyclerView rv_video;
    RecyclerView rv_article;
    RecyclerView rv_live;

    /**
     * Set to this in initView before any view is inflated, since the inflaters and adapters read
     * it.
     */
    private Context mContext;
    private View mClassFooterView;
    private View mClassEmptyView;
    private CollegeVideoAdapter mClassAdapter;
    private List<CollegeRecommendBean> mClassList;
    /**
     * Next 1-based page to ask for in the class list. onRefresh sets it to 1 and each successful
     * parse adds one, so after a first page of 10 it is 2 and load-more asks for page 2. The
     * video, article and live indexes follow the same rule.
     */
    private int mClassIndex;
    /**
     * Category id sent as typeId with every request; it stays -1 when the starting intent or the
     * picker result carries no id.
     */
    private int mTypeId;

    // video
    private View mVideoFooterView;
    private View mVideoEmptyView;
    private CommunityClassifyAdapter mVideoAdapter;
    private List<TosArticle> mVideoList;
    private int mVideoIndex;

    // article
    private View mArticleFooterView;
    private View mArticleEmptyView;
    private CommunityClassifyAdapter mArticleAdapter;
    private List<TosArticle> mArticleList;
    private int mArticleIndex;

    // live
    private View mLiveFooterView;
    private View mLiveEmptyView;
    private MajorLiveAdapter mLiveAdapter;
    private List<MainLiveBean> mLiveList;
    private int mLiveIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView binds the views and inflates footers, initData needs those to
        // build the adapters, and initListener needs the adapters to attach click and load-more
        // callbacks.
        setContentView(R.layout.activity_college_classify);
        initView();
        initData();
        initListener();

        // setRefreshing does not call the listener, so onRefresh is invoked by hand to start the
        // first load of all four lists.
        srl_classify.setRefreshing(true);
        onRefresh();
    }

    /**
     * The list created here is the object the parse method later clears, appends to and then
     * reports through notifyDataChangedAfterLoadMore; the other three init methods follow the same
     * pattern.
     */
    private void initLiveData() {
        mLiveList = new ArrayList<>();
        mLiveAdapter = new MajorLiveAdapter(mLiveList, true);
        // Each adapter gets its own footer and empty view from initView, because one View can sit
        // in only one parent.
        mLiveAdapter.addFooterView(mLiveFooterView);
        mLiveAdapter.setEmptyView(false, false, mLiveEmptyView);
        // The page size 10 pairs with the tempList.size() < 10 test in each parse method: a full
        // page keeps load-more on, and a shorter one turns it off.
        mLiveAdapter.openLoadMore(10, true);
        rv_live.setAdapter(mLiveAdapter);
        rv_live.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initArticleData() {
        mArticleList = new ArrayList<>();
        mArticleAdapter = new CommunityClassifyAdapter(mArticleList);
        mArticleAdapter.addFooterView(mArticleFooterView);
        mArticleAdapter.setEmptyView(false, false, mArticleEmptyView);
        mArticleAdapter.openLoadMore(10, true);
        rv_article.setAdapter(mArticleAdapter);
        rv_article.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initVideoData() {
        mVideoList = new ArrayList<>();
        mVideoAdapter = new CommunityClassifyAdapter(mVideoList);
        mVideoAdapter.addFooterView(mVideoFooterView);
        mVideoAdapter.setEmptyView(false, false, mVideoEmptyView);
        mVideoAdapter.openLoadMore(10, true);
        rv_video.setAdapter(mVideoAdapter);
        rv_video.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initClassData() {
        mClassList = new ArrayList<>();
        // categoryType: 1 video, 0 article, 2 课程
        mClassAdapter = new CollegeVideoAdapter(R.layout.item_college_video, mClassList, 0);
        mClassAdapter.addFooterView(mClassFooterView);
        mClassAdapter.setEmptyView(false, false, mClassEmptyView);
        mClassAdapter.openLoadMore(10, true);
        rv_class.setAdapter(mClassAdapter);
        rv_class.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_class.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_article.setOnClickListener(this);
        tv_live.setOnClickListener(this);
        srl_classify.setOnRefreshListener(this);

        // class
        mClassAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // login check
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goCollegeDetailPage(mContext, mClassList.get(position).getId());
            } else {
                Navigation.goLoginPage(mContext);
            }
        });
        // The lambda reads mClassIndex when the adapter fires it, not when it is registered, so it
        // always asks for the page after the last one parsed.
        mClassAdapter.setOnLoadMoreListener(() -> getCollegeClassRequest(mTypeId, 2,
                mClassIndex));

        // video
        mVideoAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // view video detail
            Navigation.goArticleVideoDetail(mContext, mVideoList.get(position).getId());
        });
        // categoryType 1 selects this list on the shared article/video URL, which the class and
        // article lists also use, with 2 and 0.
        mVideoAdapter.setOnLoadMoreListener(() -> getCollegeVideoRequest(mTypeId, 1,
                mVideoIndex));

        // article
        mArticleAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // view article detail
            Navigation.goArticleDetail(mContext, mArticleList.get(position).getId());
        });
        mArticleAdapter.setOnLoadMoreListener(() -> getCollegeArticleRequest(mTypeId, 0,
                mArticleIndex));

        // live
        mLiveAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            // Live items branch on getLiveStatus(): status 1 opens the player by the item's
            // article id, and any other status opens the room by the item's user id.
            if (mLiveList.get(position).getLiveStatus() == 1) { // 1 回放
                // jump video play activity
                Navigation.goCommunityPlayPage(mContext, mLiveList.get(position).getArticleId());
            } else { // 直播
                // jump live room
                Navigation.goCommunityLiveRoomPage(mContext, mLiveList.get(position).getUserId());
            }
        });
        // The live request sends no categoryType and goes to a separate live room list URL.
        mLiveAdapter.setOnLoadMoreListener(() -> getCollegeLiveRequest(mTypeId,
                mLiveIndex));
    }

    private void initData() {
        // A missing typeId extra leaves mTypeId at -1, and that value is still sent to the server
        // as it is.
        if (getIntent() != null) {
            mTypeId = getIntent().getIntExtra("typeId", -1);
            tv_title.setText(getIntent().getStringExtra("typeName"));
        }
        initClassData();
        initVideoData();
        initArticleData();
        initLiveData();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        // 沉浸
        setStatusBarImmerse(findViewById(R.id.ll_title));

        // srl_classify is passed only for layout params; attachToRoot false keeps each view
        // detached so the adapters can add it themselves.
        mClassFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer
                , srl_classify, false);
        mClassEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_other,
                srl_classify, false);

        mVideoFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer
                , srl_classify, false);
        mVideoEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_other,
                srl_classify, false);

        mArticleFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer
                , srl_classify, false);
        mArticleEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_other,
                srl_classify, false);

        mLiveFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer
                , srl_classify, false);
        mLiveEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_other,
                srl_classify, false);
    }

    /**
     * Highlights one tab. First every tab is set back to the grey color with no bottom drawable
     * (0), then the chosen tab gets the green color and the underline image; reversing the order
     * would wipe the highlight.
     */
    private void resetCondition(TextView view) {
        tv_class.setTextColor(getResources().getColor(R.color.color_333333));
        tv_video.setTextColor(getResources().getColor(R.color.color_333333));
        tv_article.setTextColor(getResources().getColor(R.color.color_333333));
        tv_live.setTextColor(getResources().getColor(R.color.color_333333));
        TosUtils.setCompoundDrawableBottom(mContext, tv_class, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_video, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_article, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_live, 0);
        view.setTextColor(getResources().getColor(R.color.color_5EC683));
        TosUtils.setCompoundDrawableBottom(mContext, view, R.mipmap.college_classify_line);
    }

    /**
     * Uses INVISIBLE rather than GONE, and the adapters are left untouched, so hidden lists keep
     * their loaded pages and switching tabs sends no request.
     */
    private void resetRecyclerView(RecyclerView view) {
        rv_class.setVisibility(View.INVISIBLE);
        rv_video.setVisibility(View.INVISIBLE);
        rv_article.setVisibility(View.INVISIBLE);
        rv_live.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: // 返回
                finish();
                break;
            case R.id.tv_title: // 分类选择
                // 1001 is the request code that onActivityResult checks, so the two values must
                // stay equal.
                Navigation.goThreeClassifyPageForResult(this, 0,
                        6, 1001);
                break;
            case R.id.tv_class: // 课程
                resetCondition(tv_class);
                resetRecyclerView(rv_class);
                break;
            case R.id.tv_video: // 视频
                resetCondition(tv_video);
                resetRecyclerView(rv_video);
                break;
            case R.id.tv_article: // 文章
                resetCondition(tv_article);
                resetRecyclerView(rv_article);
                break;
            case R.id.tv_live: // 直播
                resetCondition(tv_live);
                resetRecyclerView(rv_live);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Every index goes back to 1 so each parse method clears its list before adding the fresh
        // page, instead of appending to stale rows.
        mClassIndex = 1;
        mVideoIndex = 1;
        mArticleIndex = 1;
        mLiveIndex = 1;

        // All four requests go out together; their responses can arrive in any order and are told
        // apart only by the request code in onSucceed.
        getCollegeClassRequest(mTypeId, 2, mClassIndex);
        getCollegeVideoRequest(mTypeId, 1, mVideoIndex);
        getCollegeArticleRequest(mTypeId, 0, mArticleIndex);
        getCollegeLiveRequest(mTypeId, mLiveIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick with code 1001 changes the category. data is read without a null
        // check, so the picker has to return an intent along with RESULT_OK.
        if (resultCode == RESULT_OK) {
            // three classify result
            if (requestCode == 1001) {
                mTypeId = data.getIntExtra("id", -1);
                tv_title.setText(data.getStringExtra("name"));
                // Same first-load sequence as onCreate: show the spinner, then reload all four
                // lists from page 1 for the new mTypeId.
                srl_classify.setRefreshing(true);
                onRefresh();
            }
        }
    }

    /**
     * Request code 1 ties this response to the video branch in onSucceed and onFailed; codes 2, 3
     * and 4 do the same for article, live and class.
     */
    private void getCollegeVideoRequest(int typeId, int categoryType, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance()
                .getCollegeArticleVideoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("typeId", typeId);
        request.add("categoryType", categoryType);
        request.add("pageIndex", pageIndex);
        doHttpRequest(1, request, false, false);
    }

    private void parseCollegeVideoResult(BaseEntity entity) {
        // entity.data is turned back into JSON text and parsed again to convert the untyped
        // payload into TosArticle objects.
        List<TosArticle> tempList = JSON.parseArray(JSON.toJSONString(entity.data),
                TosArticle.class);
        // Page 1 means a refresh, so the old rows go, and later pages append. Example: a refresh
        // returns 10 rows and the index becomes 2. Load-more then returns 4, so the list holds 14,
        // 4 < 10 ends load-more, and the index becomes 3.
        if (mVideoIndex == 1) {
            mVideoList.clear();
        }
        mVideoList.addAll(tempList);
        if (tempList.size() < 10) {
            mVideoAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mVideoAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // page index ++
        mVideoIndex ++;
        Log.d("Logger", "parseCollegeVideoResult.mVideoList: " + mVideoList.size());
    }

    private void getCollegeArticleRequest(int typeId, int categoryType, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance()
                .getCollegeArticleVideoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("typeId", typeId);
        request.add("categoryType", categoryType);
        request.add("pageIndex", pageIndex);
        doHttpRequest(2, request, false, false);
    }

    /**
     * Same steps as the video parse, applied to the article list and mArticleIndex.
     */
    private void parseCollegeArticleResult(BaseEntity entity) {
        List<TosArticle> tempList = JSON.parseArray(JSON.toJSONString(entity.data),
                TosArticle.class);
        if (mArticleIndex == 1) {
            mArticleList.clear();
        }
        mArticleList.addAll(tempList);
        if (tempList.size() < 10) {
            mArticleAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mArticleAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // page index ++
        mArticleIndex ++;
        Log.d("Logger", "parseCollegeArticleResult.mArticleList: " + mArticleList.size());
    }

    /**
     * Unlike the other three requests, this one hits the live room list URL and sends only typeId
     * and pageIndex.
     */
    private void getCollegeLiveRequest(int typeId, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance()
                .getLiveRoomListUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("typeId", typeId);
        request.add("pageIndex", pageIndex);
        doHttpRequest(3, request, false, false);
    }

    /**
     * Same steps as the video parse, producing MainLiveBean rows and advancing mLiveIndex.
     */
    private void parseCollegeLiveResult(BaseEntity entity) {
        List<MainLiveBean> tempList = JSON.parseArray(JSON.toJSONString(entity.data),
                MainLiveBean.class);
        if (mLiveIndex == 1) {
            mLiveList.clear();
        }
        mLiveList.addAll(tempList);
        if (tempList.size() < 10) {
            mLiveAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mLiveAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // page index ++
        mLiveIndex ++;
        Log.d("Logger", "parseCollegeLiveResult.mLiveList: " + mLiveList.size());
    }

    private void getCollegeClassRequest(int typeId, int categoryType, int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance()
                .getCollegeArticleVideoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("typeId", typeId);
        request.add("categoryType", categoryType);
        request.add("pageIndex", pageIndex);
        doHttpRequest(4, request, false, false);
    }

    /**
     * Same steps as the video parse, producing CollegeRecommendBean rows for the course list and
     * advancing mClassIndex.
     */
    private void parseCollegeClassResult(BaseEntity entity) {
        List<CollegeRecommendBean> tempList = JSON.parseArray(JSON.toJSONString(entity.data),
                CollegeRecommendBean.class);
        if (mClassIndex == 1) {
            mClassList.clear();
        }
        mClassList.addAll(tempList);
        if (tempList.size() < 10) {
            mClassAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mClassAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // page index ++
        mClassIndex ++;
        Log.d("Logger", "parseCollegeClassResult.mClassList: " + mClassList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        // Only this branch stops the refresh spinner, so the spinner ends when the video response
        // arrives, whatever the state of the other three.
        if (what == 1) { // video
            srl_classify.setRefreshing(false);
            // status is compared as the string "200" with the literal first, so a null status
            // takes the else branch rather than throwing.
            if ("200".equals(entity.status)) {
                parseCollegeVideoResult(entity);
            } else {
                // After a failed load-more (index above 1), the adapter is told more may follow so
                // the same page can be asked for again, since the index was not advanced. On page
                // 1 the adapter is left alone.
                if (mVideoIndex > 1) mVideoAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 2) { // article
            if ("200".equals(entity.status)) {
                parseCollegeArticleResult(entity);
            } else {
                if (mArticleIndex > 1) mArticleAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 3) { // live
            if ("200".equals(entity.status)) {
                parseCollegeLiveResult(entity);
            } else {
                if (mLiveIndex > 1) mLiveAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 4) { // college class
            if ("200".equals(entity.status)) {
                parseCollegeClassResult(entity);
            } else {
                if (mClassIndex > 1) mClassAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            // video
            srl_classify.setRefreshing(false);
            if (mVideoIndex > 1) mVideoAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            // article
            if (mArticleIndex > 1) mArticleAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            // live
            if (mLiveIndex > 1) mLiveAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            // class
            if (mClassIndex > 1) mClassAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        }
    }
}
