/*
 * Shows, for one order, a three-tab screen of articles, videos and courses, each in its own
 * RecyclerView under a shared SmartRefreshLayout. The order id, type id, service type and notice
 * type come from intent extras. They are sent with every list request, together with a tab type
 * 0–2 and a 1-based page index kept per tab. A tab tap records the tab in mCollegeType and
 * triggers a refresh. Refresh and load-more use mCollegeType to pick which request to send.
 * Responses come back through onSucceed/onFailed keyed by a request code 1–4. Tapping an item
 * posts a view record and opens the matching detail page.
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
import com.blankj.utilcode.utils.TimeUtils;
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
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderCollegeActivity extends BaseActivity {

    private CommonTitleLayout mLayout;
    private Context mContext;
    @BindView(R.id.tv_paper)
    TextView tv_paper;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.rv_paper)
    RecyclerView rv_paper;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.rv_class)
    RecyclerView rv_class;
    @BindView(R.id.sr_order)
    SmartRefreshLayout sr_order;

    /**
     * The paper and video lists are the same objects handed to their adapters. Parse methods
     * mutate them in place and then notify, so they must never be reassigned after initData.
     */
    private List<TosArticle> mPaperList, mVideoList;
    private List<CollegeRecommendBean> mClassList;
    private CommunityClassifyAdapter mPaperAdapter, mVideoAdapter;
    private CollegeVideoAdapter mClassAdapter;

    /**
     * Each tab has its own footer and empty view, because one inflated View cannot be attached to
     * two adapters at once.
     */
    private View mPaperFootView, mPaperEmptyView;
    private View mVideoFootView, mVideoEmptyView;
    private View mClassFootView, mClassEmptyView;
    /**
     * Per-tab page numbers. They start at 0, but refresh always sets them to 1 before the first
     * request.
     */
    private int mPaperIndex;
    private int mVideoIndex;
    private int mClassIndex;
    /**
     * Selected tab: 0 paper, 1 video, 2 class. It defaults to 0, so the first autoRefresh in
     * onCreate loads the paper tab.
     */
    private int mCollegeType;

    private int mOrderId, mTypeId, mServiceType, mNoticeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_college);
        // The order matters. initView creates mLayout and the empty views, which initData uses.
        // initData creates the adapters that initListener attaches click listeners to. autoRefresh
        // comes last, so the refresh listener is already set when it fires.
        initView();
        initData();
        initListener();
        sr_order.autoRefresh();
    }

    private void initListener() {
        tv_paper.setOnClickListener(this);
        tv_class.setOnClickListener(this);
        tv_video.setOnClickListener(this);

        sr_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets only the current tab's index to 1. The matching parse method
                // treats index 1 as a first page and clears the old items before adding.
                switch (mCollegeType) {
                    case 0:
                        mPaperIndex = 1;
                        getOrderCollegePaperListRequest(0, mOrderId, mTypeId, mServiceType, mNoticeType, mPaperIndex);
                        break;
                    case 1:
                        mVideoIndex = 1;
                        getOrderCollegeVideoListRequest(1, mOrderId, mTypeId, mServiceType, mNoticeType, mVideoIndex);
                        break;
                    case 2:
                        mClassIndex = 1;
                        getOrderCollegeClassListRequest(2, mOrderId, mTypeId, mServiceType, mNoticeType, mClassIndex);
                        break;
                }
            }
        });

        sr_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                switch (mCollegeType) {
                    case 0:
                        // The index is incremented before the request is sent. If the request
                        // fails, onSucceed/onFailed step it back, unless it is already 1.
                        mPaperIndex++;
                        getOrderCollegePaperListRequest(0, mOrderId, mTypeId, mServiceType, mNoticeType, mPaperIndex);
                        break;
                    case 1:
                        mVideoIndex++;
                        getOrderCollegeVideoListRequest(1, mOrderId, mTypeId, mServiceType, mNoticeType, mVideoIndex);
                        break;
                    case 2:
                        mClassIndex++;
                        getOrderCollegeClassListRequest(2, mOrderId, mTypeId, mServiceType, mNoticeType, mClassIndex);
                        break;
                }
            }
        });

        mPaperAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The record type sent is mNoticeType - 1. For example, noticeType 2 gives type 1,
                // and a missing extra (0) gives -1.
                postOrderCollegeRecordRequest(mOrderId, mPaperList.get(position).getId(), mNoticeType - 1, TimeUtils.getNowTimeMills());
                Navigation.goArticleDetail(mContext, mPaperList.get(position).getId());
            }
        });

        mVideoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                postOrderCollegeRecordRequest(mOrderId, mVideoList.get(position).getId(), mNoticeType - 1, TimeUtils.getNowTimeMills());
                Navigation.goArticleVideoDetail(mContext, mVideoList.get(position).getId());
            }
        });

        mClassAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                postOrderCollegeRecordRequest(mOrderId, mClassList.get(position).getId(), mNoticeType - 1, TimeUtils.getNowTimeMills());
                // The view record is posted whether or not the user is logged in. Only the
                // navigation target depends on login state.
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goCollegeDetailPage(mContext, mClassList.get(position).getId());
                } else {
                    Navigation.goLoginPage(mContext);
                }
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            mOrderId = getIntent().getIntExtra("orderId", 0);
            mTypeId = getIntent().getIntExtra("typeId", 0);
            mServiceType = getIntent().getIntExtra("serviceType", 0);
            mNoticeType = getIntent().getIntExtra("noticeType", 0);
        }

        // The title is set only for the four combinations of noticeType 1 or 2 with serviceType 1
        // or 2. Any other values leave the title text unset.
        if (mNoticeType == 1) {
            if (mServiceType == 1) {
                mLayout.setTitleText("安装前须知");
            } else if (mServiceType == 2) {
                mLayout.setTitleText("维修前须知");
            }
        } else if (mNoticeType == 2) {
            if (mServiceType == 1) {
                mLayout.setTitleText("安装资料");
            } else if (mServiceType == 2) {
                mLayout.setTitleText("维修资料");
            }
        }

        // All three adapters are built up front, even though only one tab is visible at a time,
        // because initListener dereferences each of them.
        initPaperData();
        initVideoData();
        initClassData();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        mLayout = new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);

        // The views are inflated with sr_order as the parent for layout params but are not
        // attached (false). The adapters attach them later as a footer or empty view.
        mPaperFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_order, false);
        mVideoFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_order, false);
        mClassFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_order, false);

        mPaperEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_order, false);
        mVideoEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_order, false);
        mClassEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_order, false);
    }

    private void initClassData() {
        mClassList = new ArrayList<>();
        // The class tab uses a different adapter and item type (CollegeRecommendBean) than the
        // paper and video tabs, which share CommunityClassifyAdapter over TosArticle.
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
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_paper:
                resetTextView(tv_paper);
                resetRecyclerView(rv_paper);
                // mCollegeType must be set before autoRefresh, because the refresh listener reads
                // it to pick the request. The tab's existing items stay in its list until the new
                // first page replaces them.
                mCollegeType = 0;
                sr_order.autoRefresh();
                break;
            case R.id.tv_video:
                resetTextView(tv_video);
                resetRecyclerView(rv_video);
                mCollegeType = 1;
                sr_order.autoRefresh();
                break;
            case R.id.tv_class:
                resetTextView(tv_class);
                resetRecyclerView(rv_class);
                mCollegeType = 2;
                sr_order.autoRefresh();
                break;
        }
    }

    private void resetTextView(TextView view) {
        // All three tabs are first set to the neutral colour with no underline drawable, then only
        // the passed view is highlighted. The result does not depend on which tab was highlighted
        // before.
        TosUtils.setTextColor(mContext, tv_paper, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_video, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_class, R.color.color_333333);
        TosUtils.setCompoundDrawableBottom(mContext, tv_paper, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_video, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_class, 0);
        TosUtils.setTextColor(mContext, view, R.color.color_5EC683);
        TosUtils.setCompoundDrawableBottom(mContext, view, R.mipmap.college_classify_line);
    }

    /**
     * Hides all three lists and then shows only the chosen one, so exactly one RecyclerView is
     * visible after each tab tap.
     */
    private void resetRecyclerView(RecyclerView view) {
        rv_paper.setVisibility(View.GONE);
        rv_video.setVisibility(View.GONE);
        rv_class.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    // 图文列表
    private void getOrderCollegePaperListRequest(int type, int orderId, int typeId, int orderType, int notices, int pageIndex) {
        // All three list requests go to the same URL with the same parameters and differ only in
        // the type value and the request code. The code passed to doHttpRequest (1 here) is what
        // routes the response to the paper branch in onSucceed/onFailed.
        BaseRequest mRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getOrderCollegeListUrl(), RequestMethod.GET, BaseEntity.class);
        mRequest.add("type", type);
        mRequest.add("orderId", orderId);
        mRequest.add("typeId", typeId);
        mRequest.add("orderType", orderType);
        mRequest.add("notices", notices);
        mRequest.add("pageIndex", pageIndex);
        doHttpRequest(1, mRequest, false, false);
    }

    private void parseOrderCollegePaperListResult(BaseEntity mEntity) {
        // The data field is serialised back to JSON and then parsed as a TosArticle array, which
        // turns whatever structure BaseEntity holds into typed objects.
        List<TosArticle> list = JSON.parseArray(JSON.toJSONString(mEntity.data), TosArticle.class);
        if (mPaperIndex == 1) mPaperList.clear();
        mPaperList.addAll(list);
        // Fewer than 10 items is read as the last page. For example, 7 items disables load-more
        // and shows the footer, while exactly 10 keeps load-more enabled. Load-more is a single
        // switch on sr_order, so the last tab parsed decides it.
        if (list.size() < 10) {
            sr_order.setEnableLoadMore(false);
            mPaperAdapter.addFooterView(mPaperFootView);
        } else {
            sr_order.setEnableLoadMore(true);
            mPaperAdapter.addFooterView(null);
        }
        mPaperAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseOrderCollegePaperListResult.mPaperList: " + mPaperList.size());
    }

    // 视频列表
    private void getOrderCollegeVideoListRequest(int type, int orderId, int typeId, int orderType, int notices, int pageIndex) {
        // Same request as the paper one but with type 1 and request code 2.
        BaseRequest mRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getOrderCollegeListUrl(), RequestMethod.GET, BaseEntity.class);
        mRequest.add("type", type);
        mRequest.add("orderId", orderId);
        mRequest.add("typeId", typeId);
        mRequest.add("orderType", orderType);
        mRequest.add("notices", notices);
        mRequest.add("pageIndex", pageIndex);
        doHttpRequest(2, mRequest, false, false);
    }

    private void parseOrderCollegeVideoListResult(BaseEntity mEntity) {
        // Same paging rule as the paper tab: index 1 clears the list, and fewer than 10 results
        // ends load-more and adds the footer.
        List<TosArticle> list = JSON.parseArray(JSON.toJSONString(mEntity.data), TosArticle.class);
        if (mVideoIndex == 1) mVideoList.clear();
        mVideoList.addAll(list);
        if (list.size() < 10) {
            sr_order.setEnableLoadMore(false);
            mVideoAdapter.addFooterView(mVideoFootView);
        } else {
            sr_order.setEnableLoadMore(true);
            mVideoAdapter.addFooterView(null);
        }
        mVideoAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseOrderCollegeVideoListResult.mVideoList: " + mVideoList.size());
    }

    // 在线课堂
    private void getOrderCollegeClassListRequest(int type, int orderId, int typeId, int orderType, int notices, int pageIndex) {
        // Same request with type 2 and request code 3. Its response is parsed as
        // CollegeRecommendBean.
        BaseRequest mRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().getOrderCollegeListUrl(), RequestMethod.GET, BaseEntity.class);
        mRequest.add("type", type);
        mRequest.add("orderId", orderId);
        mRequest.add("typeId", typeId);
        mRequest.add("orderType", orderType);
        mRequest.add("notices", notices);
        mRequest.add("pageIndex", pageIndex);
        doHttpRequest(3, mRequest, false, false);
    }

    private void parseOrderCollegeClassListResult(BaseEntity mEntity) {
        // Same paging rule as the other tabs, applied to the class list.
        List<CollegeRecommendBean> list = JSON.parseArray(JSON.toJSONString(mEntity.data), CollegeRecommendBean.class);
        if (mClassIndex == 1) mClassList.clear();
        mClassList.addAll(list);
        if (list.size() < 10) {
            sr_order.setEnableLoadMore(false);
            mClassAdapter.addFooterView(mClassFootView);
        } else {
            sr_order.setEnableLoadMore(true);
            mClassAdapter.addFooterView(null);
        }
        mClassAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseOrderCollegeClassListResult.mClassList: " + mClassList.size());
    }

    // 文章/课程记录
    private void postOrderCollegeRecordRequest(int oderId, int articleId, int type, long createTime) {
        // Request code 4 records that an item was opened. Its result affects no list or page
        // index.
        BaseRequest mRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().postOrderCollegeRecordUrl(), RequestMethod.POST, BaseEntity.class);
        mRequest.add("orderId", oderId);
        mRequest.add("articleId", articleId);
        mRequest.add("type", type);
        mRequest.add("createTime", createTime);
        doHttpRequest(4, mRequest, false, false);
    }

    private void parseOrderCollegeRecordResult() {

    }

    /**
     * Both spinners are stopped on every response, including record posts. finishLoadMore(550)
     * ends the load-more state after a 550 ms delay. A non-"200" status is handled like a failure:
     * the tab's page index steps back (never below 1) and the server message is toasted.
     */
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity mEntity) {
        sr_order.finishRefresh();
        sr_order.finishLoadMore(550);
        if (what == 1) {
            if ("200".equals(mEntity.status)) {
                parseOrderCollegePaperListResult(mEntity);
            } else {
                if (mPaperIndex > 1) mPaperIndex--;
                ToastUtils.showShortToast(mEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(mEntity.status)) {
                parseOrderCollegeVideoListResult(mEntity);
            } else {
                if (mVideoIndex > 1) mVideoIndex--;
                ToastUtils.showShortToast(mEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(mEntity.status)) {
                parseOrderCollegeClassListResult(mEntity);
            } else {
                if (mClassIndex > 1) mClassIndex--;
                ToastUtils.showShortToast(mEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(mEntity.status)) {
                parseOrderCollegeRecordResult();
            } else {
                ToastUtils.showShortToast(mEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are logged and step a load-more page index back; the lists and adapters are
        // left as they were.
        sr_order.finishRefresh();
        // Uses the same 550 ms delayed finish as onSucceed, so success and failure look the same
        // to the refresh layout.
        sr_order.finishLoadMore(550);
        if (what == 1) {
            if (mPaperIndex > 1) mPaperIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            if (mVideoIndex > 1) mVideoIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            if (mClassIndex > 1) mClassIndex--;
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            // A failed record post changes no page index; it is only logged.
            Logger.e(response.getException(), "onFailed");
        }
    }
}
