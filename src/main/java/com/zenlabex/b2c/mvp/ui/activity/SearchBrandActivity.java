/*
 * Shows one brand's search results in three tabs: articles, videos and courses. Each tab has its
 * own list, adapter, page counter, footer and empty view, and all three share a single
 * SmartRefreshLayout. onCreate builds the views, reads the brand from the intent, creates the
 * adapters, wires the listeners and then starts a refresh. mBrandType picks which tab
 * pull-to-refresh and load-more act on. Each request carries a what code of 1, 2 or 3, by which
 * onSucceed and onFailed route the reply to the matching parser or page rollback.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CollegeVideoAdapter;
import com.zenlabex.b2c.adapter.CommunityClassifyAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeBrandBean;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchBrandActivity extends BaseActivity {

    @BindView(R.id.tv_paper)
    TextView tv_paper;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.sr_brand)
    SmartRefreshLayout sr_brand;
    @BindView(R.id.rv_paper)
    RecyclerView rv_paper;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.rv_class)
    RecyclerView rv_class;

    private Context mContext;
    private CommonTitleLayout mLayout;
    private List<TosArticle> mPaperList,mVideoList;
    private List<CollegeRecommendBean> mClassList;
    private CommunityClassifyAdapter mPaperAdapter,mVideoAdapter;
    private CollegeVideoAdapter mClassAdapter;
    /**
     * One-based page number last requested for each tab. mBrandType is 0 for articles, 1 for
     * videos and 2 for courses, and starts at 0.
     */
    private int mPaperIndex,mVideoIndex,mClassIndex,mBrandType;
    /**
     * Brand read from the intent; its id is sent with every search request and its name becomes
     * the title.
     */
    private CollegeBrandBean mBrandBean;
    /**
     * Each adapter gets its own footer and empty view, because an Android view can belong to only
     * one parent.
     */
    private View mPaperFootView,mVideoFootView,mClassFootView;
    private View mPaperEmptyView,mVideoEmptyView,mClassEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_brand);
        // initView must run first because initData uses mLayout and the empty views. initData must
        // run before initListener, which attaches click listeners to the adapters it creates.
        initView();
        initData();
        initListener();
        // Fires onRefresh while mBrandType is still 0, so the article tab's first page loads on
        // entry.
        sr_brand.autoRefresh();
    }

    private void initListener() {
        tv_paper.setOnClickListener(this);
        tv_video.setOnClickListener(this);
        tv_class.setOnClickListener(this);
        sr_brand.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets the active tab to page 1, which makes its parser clear the list
                // before adding the new items.
                switch (mBrandType) {
                    case 0:
                        mPaperIndex = 1;
                        getSearchPaperRequest(mBrandBean.getId(),mPaperIndex);
                        break;
                    case 1:
                        mVideoIndex = 1;
                        getSearchVideoRequest(mBrandBean.getId(),mVideoIndex);
                        break;
                    case 2:
                        mClassIndex = 1;
                        getSearchClassRequest(mBrandBean.getId(),mClassIndex);
                        break;
                }
            }
        });
        sr_brand.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the active tab's page before requesting it. If the request
                // fails, the callbacks step it back: page 2 becomes 3, a failure returns it to 2,
                // and the next load-more asks for 3 again.
                switch (mBrandType) {
                    case 0:
                        mPaperIndex = mPaperIndex + 1;
                        getSearchPaperRequest(mBrandBean.getId(),mPaperIndex);
                        break;
                    case 1:
                        mVideoIndex = mVideoIndex + 1;
                        getSearchVideoRequest(mBrandBean.getId(),mVideoIndex);
                        break;
                    case 2:
                        mClassIndex = mClassIndex + 1;
                        getSearchClassRequest(mBrandBean.getId(),mClassIndex);
                        break;
                }
            }
        });

        mPaperAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes this activity's own article list, so it must match the order
                // the adapter shows.
                Navigation.goArticleDetail(mContext,mPaperList.get(i).getId());
            }
        });
        mVideoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Navigation.goArticleVideoDetail(mContext,mVideoList.get(i).getId());
            }
        });
        mClassAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Opening a course requires a logged-in user; otherwise the login page opens
                // instead.
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goCollegeDetailPage(mContext,mClassList.get(i).getId());
                } else {
                    Navigation.goLoginPage(mContext);
                }
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // The brand arrives as a serializable extra under "collegeBrandBean". The title call
            // and every request dereference mBrandBean.
            mBrandBean = (CollegeBrandBean) getIntent().getSerializableExtra("collegeBrandBean");
        }
        mLayout.setTitleText(mBrandBean.getName());

        initPaperData();

        initVideoData();

        initClassData();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // The left image listener is this activity; its onClick finishes the screen for iv_left.
        mLayout = new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this);

        // Inflated against sr_brand for layout parameters but not attached; the adapters attach
        // them later.
        mPaperFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_brand, false);
        mVideoFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_brand, false);
        mClassFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_brand, false);

        mPaperEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_brand, false);
        mVideoEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_brand, false);
        mClassEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_brand, false);
    }

    private void initClassData() {
        mClassList = new ArrayList<>();
        // Courses use a different adapter and item type than the article and video tabs.
        mClassAdapter = new CollegeVideoAdapter(R.layout.item_college_video, mClassList, 0);
        mClassAdapter.setEmptyView(false, false, mClassEmptyView);
        rv_class.setAdapter(mClassAdapter);
        rv_class.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initVideoData() {
        mVideoList = new ArrayList<>();
        mVideoAdapter = new CommunityClassifyAdapter(mVideoList);
        mVideoAdapter.setEmptyView(false, false, mVideoEmptyView);
        rv_video.setAdapter(mVideoAdapter);
        rv_video.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initPaperData() {
        mPaperList = new ArrayList<>();
        mPaperAdapter = new CommunityClassifyAdapter(mPaperList);
        mPaperAdapter.setEmptyView(false, false, mPaperEmptyView);
        rv_paper.setAdapter(mPaperAdapter);
        rv_paper.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onClick(View view) {
        // Switching tabs highlights the label, shows only that tab's list, sets mBrandType and
        // triggers a refresh. Each switch therefore reloads that tab from page 1.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_paper:
                resetTextView(tv_paper);
                resetRecyclerView(rv_paper);

                mBrandType = 0;
                sr_brand.autoRefresh();
                break;
            case R.id.tv_video:
                resetTextView(tv_video);
                resetRecyclerView(rv_video);

                mBrandType = 1;
                sr_brand.autoRefresh();
                break;
            case R.id.tv_class:
                resetTextView(tv_class);
                resetRecyclerView(rv_class);

                mBrandType = 2;
                sr_brand.autoRefresh();
                break;
        }
    }


    /**
     * All three labels are first reset to the default color and given no bottom drawable, then the
     * chosen one gets the highlight color and underline. The argument is expected to be one of the
     * three labels.
     */
    private void resetTextView(TextView textView) {
        TosUtils.setTextColor(mContext, tv_paper, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_video, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_class, R.color.color_333333);

        TosUtils.setCompoundDrawableBottom(mContext, tv_paper, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_video, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_class, 0);

        TosUtils.setTextColor(mContext, textView, R.color.color_5EC683);
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.college_classify_line);
    }

    /**
     * Hides all three lists, then shows only the one passed in.
     */
    private void resetRecyclerView(RecyclerView recyclerView) {
        rv_paper.setVisibility(View.GONE);
        rv_video.setVisibility(View.GONE);
        rv_class.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }



    /**
     * Article search: type 0, the brand id as articleBandIds, and the page number. The reply
     * returns with what code 1.
     */
    private void getSearchPaperRequest(int brandId, int paperIndex) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getSearchCollegeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("type", 0);
        request.add("articleBandIds", brandId);
        request.add("pageIndex", paperIndex);
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析文章的返回结果
     */
    private void parseSearchPaperResult(BaseEntity response) {
        // response.data is serialized back to JSON and parsed again to turn it into typed
        // TosArticle objects.
        List<TosArticle> tosArticles = JSON.parseArray(JSON.toJSONString(response.data), TosArticle.class);
        // Page 1 replaces the list; any later page is appended.
        if (mPaperIndex == 1) {
            mPaperList.clear();
        }
        mPaperList.addAll(tosArticles);

        // Fewer than 10 items marks the last page. For example, 7 items turns off load-more and
        // shows the footer, while 10 items keeps load-more on. Load-more is a setting on the
        // shared layout, so the most recent reply decides it for whichever tab is showing.
        if (tosArticles.size() < 10) {
            sr_brand.setEnableLoadMore(false);
            mPaperAdapter.addFooterView(mPaperFootView);
        } else {
            sr_brand.setEnableLoadMore(true);
            mPaperAdapter.addFooterView(null);
        }
        mPaperAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseSearchPaperResult.mPaperList: " + mPaperList.size());
    }

    private void getSearchVideoRequest(int brandId, int videoIndex) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getSearchCollegeUrl(), RequestMethod.GET, BaseEntity.class);
        // Video search uses type 1 and what code 2; otherwise it matches the article request.
        request.add("type", 1);
        request.add("articleBandIds", brandId);
        request.add("pageIndex", videoIndex);
        doHttpRequest(2, request, false, false);
    }

    /**
     * 解析视频的返回结果
     */
    private void parseSearchVideoResult(BaseEntity response) {
        List<TosArticle> tosArticles = JSON.parseArray(JSON.toJSONString(response.data), TosArticle.class);
        // Same paging rules as the article parser, applied to the video list and footer.
        if (mVideoIndex == 1) {
            mVideoList.clear();
        }
        mVideoList.addAll(tosArticles);

        if (tosArticles.size() < 10) {
            sr_brand.setEnableLoadMore(false);
            mVideoAdapter.addFooterView(mVideoFootView);
        } else {
            sr_brand.setEnableLoadMore(true);
            mVideoAdapter.addFooterView(null);
        }
        mVideoAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseSearchVideoResult.mVideoList: " + mVideoList.size());
    }

    private void getSearchClassRequest(int brandId, int classIndex) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getSearchCollegeUrl(), RequestMethod.GET, BaseEntity.class);
        // Course search uses type 2 and what code 3.
        request.add("type", 2);
        request.add("articleBandIds", brandId);
        request.add("pageIndex", classIndex);
        doHttpRequest(3, request, false, false);
    }

    /**
     * 解析课程的返回结果
     */
    private void parseSearchClassResult(BaseEntity response) {
        // Courses are parsed as CollegeRecommendBean rather than TosArticle; the paging rules
        // match the other tabs.
        List<CollegeRecommendBean> collegeRecommendBeans = JSON.parseArray(JSON.toJSONString(response.data), CollegeRecommendBean.class);
        if (mClassIndex == 1) {
            mClassList.clear();
        }
        mClassList.addAll(collegeRecommendBeans);

        if (collegeRecommendBeans.size() < 10) {
            sr_brand.setEnableLoadMore(false);
            mClassAdapter.addFooterView(mClassFootView);
        } else {
            sr_brand.setEnableLoadMore(true);
            mClassAdapter.addFooterView(null);
        }
        mClassAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseSearchClassResult.mClassList: " + mClassList.size());
    }

    /**
     * Response的回调
     */
    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        // Both the refresh and load-more indicators are stopped on every reply, whichever one
        // started the request; finishLoadMore waits 550 ms first.
        sr_brand.finishRefresh();
        sr_brand.finishLoadMore(550);
        if (what == 1) {
            // Status is compared as the string "200". Any other status leaves the list unchanged,
            // undoes a load-more page step and shows the server message.
            if ("200".equals(entity.status)) {
                parseSearchPaperResult(entity);
            } else {
                // The > 1 guard keeps page 1 from dropping to 0, so a failed refresh still
                // requests page 1 next time.
                if (mPaperIndex > 1) mPaperIndex--;
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 2) {
            if ("200".equals(entity.status)) {
                parseSearchVideoResult(entity);
            } else {
                if (mVideoIndex > 1) mVideoIndex--;
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 3) {
            if ("200".equals(entity.status)) {
                parseSearchClassResult(entity);
            } else {
                if (mClassIndex > 1) mClassIndex--;
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        sr_brand.finishRefresh();
        sr_brand.finishLoadMore(550);
        // A network failure undoes the page step like a bad status, but only logs the exception
        // and shows no toast.
        if (what == 1) {
            if (mPaperIndex > 1) mPaperIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            if (mVideoIndex > 1) mVideoIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            if (mClassIndex > 1) mClassIndex--;
            Logger.e(response.getException(), "onFailed");
        }
    }
}
