/*
 * Shows a learning screen with three tabs (study, mine and exam), each a SmartRefreshLayout
 * wrapping one RecyclerView, with only the selected pair visible. The study tab stacks several
 * sections inside the header and footer views of one list. Each section is filled by its own GET
 * request, whose response reaches onSucceed under a numeric code from 1 to 10 and is routed to a
 * matching parse method. Parse methods clear the list an adapter already holds, refill it and
 * notify the adapter, so every list object is created once and reused. The mine and exam tabs page
 * through results with an index field that is set to 1 on refresh, raised on load more and stepped
 * back when a page fails. onCreate must call initView, initData and initListener in that order,
 * because the adapters need the inflated header views and the listeners need the adapters.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.CollegeBrandAdapter;
import com.zenlabex.b2c.adapter.CollegeClassifyAdapter;
import com.zenlabex.b2c.adapter.CollegeVideoAdapter;
import com.zenlabex.b2c.adapter.CommunityClassifyAdapter;
import com.zenlabex.b2c.adapter.MajorLiveAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeBrandBean;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.MainLiveBean;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsType;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 学堂页面
 */
public class CollegeActivity extends BaseActivity {
    private Context mContext;//上下文环境
    private View mStudyHeaderView;//列表头部View
    private View mStudyFooterView;//列表尾部View
    /**
     * Shown under the mine list once a page comes back with fewer than 10 rows, as the sign that
     * no more pages exist.
     */
    private View mMyFooterView;//列表加载更多查看完所有View
    private View mMyEmptyView;//我的空页面View
    /**
     * Separate footer instance for the exam list, because one inflated View can have only one
     * parent at a time.
     */
    private View mExamFooterView;//列表加载更多查看完所有View
    private View mExamEmptyView;//考试空页面View
    private List<TosGoodsType> mClassifyList;//分类列表
    private List<MainLiveBean> mLiveList;//首页直播间列表
    private List<CollegeRecommendBean> mKnowList;//学堂快知道列表
    private List<CollegeBrandBean> mBrandList;//品牌列表
    private List<CollegeRecommendBean> mStudyList;//学堂推荐列表
    private List<TosArticle> mHotsList;//学堂每日热点列表
    private List<CollegeRecommendBean> mMyList;//我的分类列表
    /**
     * Starts at 0 and is set to 1 before the first mine request is sent. After a page succeeds it
     * equals the last page requested; after a failed page above 1 it is stepped back by one.
     */
    private int mMyIndex;//当前显示第几页
    private List<CollegeRecommendBean> mExamList;//考试分类列表
    /**
     * Follows the same rules as mMyIndex, but for the exam list and its request code 5.
     */
    private int mExamIndex;//当前显示第几页
    /**
     * This is the position in mMyList of the record whose delete request is pending. The what == 7
     * success branch removes the record carried in the request's tag, so the row is found even if
     * the list has changed since the tap.
     */
    private int mDeletePosition;//删除记录角标

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_study)
    TextView tv_study;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_exam)
    TextView tv_exam;
    @BindView(R.id.srl_study)
    SmartRefreshLayout srl_study;
    /**
     * These views sit inside mStudyHeaderView or mStudyFooterView, not in the activity layout, so
     * initView looks them up by hand after inflating those views instead of binding them with
     * ButterKnife.
     */
    private RecyclerView rv_classify;
    private RelativeLayout rl_live;
    private TextView tv_live_more;
    private RecyclerView rv_live;
    private RelativeLayout rl_know;
    private RecyclerView rv_know;
    private RelativeLayout rl_brand;
    private TextView tv_brand;
    private RecyclerView rv_brand;
    private TextView tv_study_more;
    @BindView(R.id.rv_study)
    RecyclerView rv_study;
    private RelativeLayout rl_hots;
    private RecyclerView rv_hots;
    @BindView(R.id.srl_my)
    SmartRefreshLayout srl_my;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    @BindView(R.id.srl_exam)
    SmartRefreshLayout srl_exam;
    @BindView(R.id.rv_exam)
    RecyclerView rv_exam;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.iv_left)
    ImageView iv_left;

    //分类Adapter
    private CollegeClassifyAdapter mClassifyAdapter;
    /**
     * Each adapter wraps the list field of the same section. The parse methods mutate that list in
     * place and then notify the adapter, so the list fields must never be reassigned after
     * initData.
     */
    private MajorLiveAdapter mLiveAdapter;
    private CollegeVideoAdapter mKnowAdapter;
    private CollegeBrandAdapter mBrandAdapter;
    private CollegeVideoAdapter mStudyAdapter;
    private CommunityClassifyAdapter mHotsAdapter;
    private CollegeVideoAdapter mMyAdapter;
    private CollegeVideoAdapter mExamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college);
        // initView inflates the header and footer and finds the views inside them, which the
        // init*Data methods need. initListener then registers on the adapters that initData
        // creates, so this order cannot change.
        initView();
        initData();
        initListener();

        // Only the study tab's six sections load at start. The mine and exam lists stay empty
        // until their tab is tapped.
        getCollegeClassifyRequest(4);
        getMajorLiveRequest();//加载首页的直播
        getCollegeKnowRequest();
        getCollegeBrandRequest();
        getCollegeStudyVideoRequest(1, 1000);
        getCollegeHotsRequest();
    }

    /**
     * Wires tab and header clicks to onClick, sets up the refresh and load-more callbacks of the
     * three refresh layouts, and adds the item click handlers for every list.
     */
    private void initListener() {
        iv_left.setOnClickListener(this);
        tv_study.setOnClickListener(this);
        tv_my.setOnClickListener(this);
        tv_exam.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        tv_live_more.setOnClickListener(this);
        tv_brand.setOnClickListener(this);
        tv_study_more.setOnClickListener(this);

        //setOnRefreshListener是界面有刷新的时候，数据也跟着刷新
        srl_study.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull on the study tab resends all six section requests, but only the
                // study-video response or failure (code 3) closes the refresh indicator.
                getCollegeClassifyRequest(4);
                getMajorLiveRequest();//加载首页的直播
                getCollegeKnowRequest();
                getCollegeBrandRequest();
                getCollegeStudyVideoRequest(1, 1000);
                getCollegeHotsRequest();
            }
        });
        srl_study.setEnableLoadMore(false);//学习页面不支持上拉加载

        srl_my.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes parseCollegeMyVideoResult clear the list instead of
                // appending to it.
                mMyIndex = 1;
                getCollegeMyVideoRequest(mMyIndex);
            }
        });
        srl_my.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index is raised before the request is sent. For example, with 2 pages shown
                // it becomes 3 and page 3 is requested; if that request fails, onSucceed or
                // onFailed lowers it back to 2 so the next pull asks for page 3 again.
                mMyIndex++;
                getCollegeMyVideoRequest(mMyIndex);
            }
        });

        srl_exam.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same paging scheme as the mine tab, using mExamIndex and request code 5.
                mExamIndex = 1;
                getCollegeExamVideoRequest(mExamIndex);
            }
        });
        srl_exam.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mExamIndex++;
                getCollegeExamVideoRequest(mExamIndex);
            }
        });

        //点击分类
        mClassifyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mClassifyAdapter.onItemClick: " + position);
                // An entry with id 0 opens the further-classify page with category 4, the same
                // value that getCollegeClassifyRequest sends. Every other entry opens its own
                // classify page by id and name.
                if (mClassifyList.get(position).getId() == 0) {
                    //点击“更多分类”进入三级页面
                    Navigation.goThreeClassifyPage(mContext, mClassifyList.get(position).getId(), 4);
                } else {
                    Navigation.goCollegeClassifyPage(mContext, mClassifyList.get(position).getId(), mClassifyList.get(position).getName());
                }
                TosEvent.setTosEventClick("event_click_235");
            }
        });
        //点击直播间
        mLiveAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A live status of 1 opens the play page by article id. Any other status opens the
                // streamer's live room by user id.
                if (mLiveList.get(position).getLiveStatus() == 1) {
                    Navigation.goCommunityPlayPage(mContext, mLiveList.get(position).getArticleId());
                } else {
                    Navigation.goCommunityLiveRoomPage(mContext, mLiveList.get(position).getUserId());
                }
                TosEvent.setTosEventClick("event_click_236");
            }
        });
        //点击快知道
        mKnowAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //查看课程请求
                if (TosUserInfo.getInstance().isLogin()) {
                    // When logged in, the view-count request (code 6) is sent and the detail page
                    // opens at once, without waiting for it; onSucceed ignores its response. When
                    // logged out, neither happens and only the login page opens.
                    getCollegeNumberRequest(mKnowList.get(position).getId());
                    Navigation.goCollegeDetailPage(mContext, mKnowList.get(position).getId());
                } else {
                    Navigation.goLoginPage(mContext);
                }
            }
        });
        //点击品牌
        mBrandAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The whole brand bean is passed to the search page, not just an id.
                Navigation.goSearchBrandPage(mContext, mBrandList.get(position));
            }
        });
        //点击学习推荐
        mStudyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike the know list, this handler logs its click event whether or not the user
                // is logged in.
                if (TosUserInfo.getInstance().isLogin()) {
                    getCollegeNumberRequest(mStudyList.get(position).getId());
                    Navigation.goCollegeDetailPage(mContext, mStudyList.get(position).getId());
                } else {
                    Navigation.goLoginPage(mContext);
                }
                TosEvent.setTosEventClick("event_click_237");
            }
        });
        //点击每日热点
        mHotsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Category 0 opens an article and 1 opens a video article. Any other category does
                // nothing on tap.
                if (mHotsList.get(position).getCategory() == 0) {
                    Navigation.goArticleDetail(mContext, mHotsList.get(position).getId());
                } else if (mHotsList.get(position).getCategory() == 1) {
                    Navigation.goArticleVideoDetail(mContext, mHotsList.get(position).getId());
                }
            }
        });
        //点击我的
        mMyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a record from the mine list sends no view-count request, unlike the know
                // and study lists.
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goCollegeDetailPage(mContext, mMyList.get(position).getId());
                } else {
                    Navigation.goLoginPage(mContext);
                }
            }
        });
        mMyAdapter.setOnItemChildClickListener(new CollegeVideoAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                // The record travels in the request's tag because the delete response carries only
                // a status, and the row to remove is found through it.
                mDeletePosition = position;
                postCollegeDeleteVideoRequest(mMyList.get(position));
            }
        });
        //点击考试
        mExamAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Exam rows open the same detail page and also require login.
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goCollegeDetailPage(mContext, mExamList.get(position).getId());
                } else {
                    Navigation.goLoginPage(mContext);
                }
            }
        });
    }

    /**
     * Classify entries scroll horizontally inside the study header. Nested scrolling is turned off
     * so that vertical drags go to the outer rv_study.
     */
    private void initClassifyData() {
        mClassifyList = new ArrayList<>();
        mClassifyAdapter = new CollegeClassifyAdapter(R.layout.item_college_classify, mClassifyList);
        rv_classify.setAdapter(mClassifyAdapter);
        rv_classify.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_classify.setNestedScrollingEnabled(false);
    }

    /**
     * The live list sits in the study header, so nested scrolling is off for the same reason as
     * the classify list.
     */
    private void initLiveData() {
        mLiveList = new ArrayList<>();
        mLiveAdapter = new MajorLiveAdapter(mLiveList);
        rv_live.setAdapter(mLiveAdapter);
        rv_live.setLayoutManager(new LinearLayoutManager(mContext));
        rv_live.setNestedScrollingEnabled(false);
    }

    private void initKnowData() {
        mKnowList = new ArrayList<>();
        // The last adapter argument is 0 here and in the study list, 1 in the mine list and 2 in
        // the exam list.
        mKnowAdapter = new CollegeVideoAdapter(R.layout.item_college_video, mKnowList, 0);
        rv_know.setAdapter(mKnowAdapter);
        rv_know.setLayoutManager(new LinearLayoutManager(mContext));
        rv_know.setNestedScrollingEnabled(false);
    }

    private void initBrandData() {
        mBrandList = new ArrayList<>();
        mBrandAdapter = new CollegeBrandAdapter(R.layout.item_college_brand, mBrandList);
        rv_brand.setAdapter(mBrandAdapter);
        // Brands are laid out three per row in a grid.
        rv_brand.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_brand.setNestedScrollingEnabled(false);
        rv_brand.addItemDecoration(new TosGridSpacingItemDecoration(3, 0, SizeUtils.dp2px(5), SizeUtils.dp2px(15), 0));
    }

    private void initStudyData() {
        mStudyList = new ArrayList<>();
        mStudyAdapter = new CollegeVideoAdapter(R.layout.item_college_video, mStudyList, 0);
        // The header holds the classify, live, know and brand sections and the footer holds the
        // hots section, so all of them scroll as part of rv_study.
        mStudyAdapter.addHeaderView(mStudyHeaderView);
        mStudyAdapter.addFooterView(mStudyFooterView);
        rv_study.setAdapter(mStudyAdapter);
        rv_study.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initHotsData() {
        mHotsList = new ArrayList<>();
        mHotsAdapter = new CommunityClassifyAdapter(mHotsList);
        rv_hots.setAdapter(mHotsAdapter);
        rv_hots.setLayoutManager(new LinearLayoutManager(mContext));
        rv_hots.setNestedScrollingEnabled(false);
    }

    private void initMyData() {
        mMyList = new ArrayList<>();
        // This is the only adapter whose child click listener is set; initListener uses it to
        // delete a record.
        mMyAdapter = new CollegeVideoAdapter(R.layout.item_college_video, mMyList, 1);
        // The empty view shows when the mine list has no rows. The adapter's own load more is
        // turned off because paging is driven by srl_my.
        mMyAdapter.setEmptyView(false, false, mMyEmptyView);
        mMyAdapter.openLoadMore(false);
        rv_my.setAdapter(mMyAdapter);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initExamData() {
        mExamList = new ArrayList<>();
        mExamAdapter = new CollegeVideoAdapter(R.layout.item_college_video, mExamList, 2);
        // Same setup as the mine list, with its own empty view instance.
        mExamAdapter.setEmptyView(false, false, mExamEmptyView);
        mExamAdapter.openLoadMore(false);
        rv_exam.setAdapter(mExamAdapter);
        rv_exam.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Every list and adapter is created here, before any request can call back into a parse method
     * that fills them.
     */
    private void initData() {
        initClassifyData();
        initLiveData();
        initKnowData();
        initBrandData();
        initStudyData();
        initHotsData();
        initMyData();
        initExamData();
    }

    private void initView() {
        mContext = this;
        // Binding must come before the inflations below, which use ll_root as the layout parent.
        ButterKnife.bind(this);
        setStatusBarImmerse(CollegeActivity.this.findViewById(R.id.ll_title));

        // ll_root is passed as parent only so the layout parameters resolve. With attachToRoot
        // false, the views are attached later by the adapters as header, footer or empty views.
        mStudyHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_college_head, ll_root, false);
        mStudyFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_college_foot, ll_root, false);
        // Each list gets its own footer and empty view instances, since a single View cannot be
        // added to two parents.
        mMyFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, ll_root, false);
        mMyEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, ll_root, false);
        mExamFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, ll_root, false);
        mExamEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, ll_root, false);

        // These lookups need mStudyHeaderView and mStudyFooterView to be inflated first, and they
        // must finish before initData uses the found views.
        rv_classify = mStudyHeaderView.findViewById(R.id.rv_classify);
        rl_live = mStudyHeaderView.findViewById(R.id.rl_live);
        tv_live_more = mStudyHeaderView.findViewById(R.id.tv_live_more);
        rv_live = mStudyHeaderView.findViewById(R.id.rv_live);
        rl_know = mStudyHeaderView.findViewById(R.id.rl_know);
        rv_know = mStudyHeaderView.findViewById(R.id.rv_know);
        rl_brand = mStudyHeaderView.findViewById(R.id.rl_brand);
        tv_brand = mStudyHeaderView.findViewById(R.id.tv_brand);
        rv_brand = mStudyHeaderView.findViewById(R.id.rv_brand);
        tv_study_more = mStudyHeaderView.findViewById(R.id.tv_study_more);
        rl_hots = mStudyFooterView.findViewById(R.id.rl_hots);
        rv_hots = mStudyFooterView.findViewById(R.id.rv_hots);
    }

    /**
     * 重置状态
     */
    private void resetCondition(TextView textView) {
        // All three tabs are first reset to grey with no underline drawable, so exactly one tab
        // ends up highlighted whichever tab was active before.
        tv_study.setTextColor(getResources().getColor(R.color.color_333333));
        tv_my.setTextColor(getResources().getColor(R.color.color_333333));
        tv_exam.setTextColor(getResources().getColor(R.color.color_333333));

        TosUtils.setCompoundDrawableBottom(mContext, tv_study, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_my, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_exam, 0);

        textView.setTextColor(getResources().getColor(R.color.color_5EC683));
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.college_classify_line);
    }

    /**
     * Hides all three lists and then shows the given one, so only the selected tab's list stays
     * visible.
     */
    private void resetRecyclerView(RecyclerView recyclerView) {
        rv_study.setVisibility(View.GONE);
        rv_my.setVisibility(View.GONE);
        rv_exam.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Does the same for the refresh layouts that wrap the lists.
     */
    private void resetSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        srl_study.setVisibility(View.GONE);
        srl_my.setVisibility(View.GONE);
        srl_exam.setVisibility(View.GONE);

        smartRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each tab branch updates the highlight, the visible list and the visible refresh layout
     * together, then loads that tab's data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each time the study tab is chosen, all six sections are fetched again, just as on a
            // pull-to-refresh.
            case R.id.tv_study:
                resetCondition(tv_study);
                resetRecyclerView(rv_study);
                resetSmartRefreshLayout(srl_study);
                // The notice text is visible only on the exam tab, so the study and mine branches
                // hide it.
                tv_notice.setVisibility(View.GONE);
                getCollegeClassifyRequest(4);
                getMajorLiveRequest();//加载首页的直播
                getCollegeKnowRequest();
                getCollegeBrandRequest();
                getCollegeStudyVideoRequest(1, 1000);
                getCollegeHotsRequest();
                TosEvent.setTosEventClick("event_click_234");
                break;
            case R.id.tv_my:
                resetCondition(tv_my);
                resetRecyclerView(rv_my);
                resetSmartRefreshLayout(srl_my);
                tv_notice.setVisibility(View.GONE);
                // Switching to the mine tab always starts again from page 1, dropping any rows
                // loaded earlier.
                mMyIndex = 1;
                getCollegeMyVideoRequest(mMyIndex);
                TosEvent.setTosEventClick("event_click_238");
                break;
            case R.id.tv_exam:
                resetCondition(tv_exam);
                resetRecyclerView(rv_exam);
                resetSmartRefreshLayout(srl_exam);
                tv_notice.setVisibility(View.VISIBLE);
                mExamIndex = 1;
                getCollegeExamVideoRequest(mExamIndex);
                TosEvent.setTosEventClick("event_click_239");
                break;
            case R.id.ll_search:
                Navigation.goSearchCollegePage(mContext);
                break;
            case R.id.tv_live_more:
                Navigation.goLiveRoomListPage(mContext);
                break;
            case R.id.tv_brand:
                Navigation.goCollegeBrandPage(mContext);
                break;
            case R.id.tv_study_more:
                Navigation.goCollegeVideoPage(mContext);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * 获取分类
     *
     * @param category 类型
     */
    private void getCollegeClassifyRequest(int category) {
        // The category value goes to the server as a query parameter. Code 1 routes the response
        // to parseCollegeClassifyResult.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getRecommendClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("category", category);
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析分类属性
     *
     * @param baseEntity baseEntity
     */
    private void parseCollegeClassifyResult(BaseEntity baseEntity) {
        // The data field is converted back to a JSON string and then parsed as a typed list, which
        // turns the generic data into TosGoodsType objects.
        List<TosGoodsType> classifyList = JSON.parseArray(JSON.toJSONString(baseEntity.data), TosGoodsType.class);
        mClassifyList.clear();
        mClassifyList.addAll(classifyList);
        mClassifyAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseCollegeClassifyResult.mClassifyList: " + mClassifyList.size());
    }

    /**
     * 获取首页的直播列表
     */
    private void getMajorLiveRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMajorLiveUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(2, request, false, false);
    }

    /**
     * 解析首页的直播列表
     *
     * @param baseEntity baseEntity
     */
    private void parseMajorLiveResult(BaseEntity baseEntity) {
        List<MainLiveBean> mainLiveBeanList = JSON.parseArray(JSON.toJSONString(baseEntity.data), MainLiveBean.class);
        // An empty response hides the whole live section, including its title row and "more" link,
        // instead of showing an empty list.
        if (mainLiveBeanList.size() == 0) {
            rl_live.setVisibility(View.GONE);
        } else {
            rl_live.setVisibility(View.VISIBLE);
        }
        mLiveList.clear();
        mLiveList.addAll(mainLiveBeanList);
        mLiveAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseMajorLiveResult.mLiveList: " + mLiveList.size());
    }

    /**
     * 获取学习推荐视频
     *
     * @param pageIndex 页数
     * @param pageSize  每页条数
     */
    private void getCollegeStudyVideoRequest(int pageIndex, int pageSize) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeStudyVideoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        // The request asks for up to 1000 rows, but parseCollegeStudyVideoResult keeps at most 6
        // of them.
        request.add("pageSize", pageSize);
        doHttpRequest(3, request, false, false);
    }

    /**
     * 解析学习推荐视频
     *
     * @param baseEntity baseEntity
     */
    private void parseCollegeStudyVideoResult(BaseEntity baseEntity) {
        List<CollegeRecommendBean> collegeRecommendBeanList = JSON.parseArray(JSON.toJSONString(baseEntity.data), CollegeRecommendBean.class);
        mStudyList.clear();
        // 最多显示6条
        for (int i = 0; i < 6 && i < collegeRecommendBeanList.size(); i++) {
            // The loop stops at whichever limit comes first: a response of 20 rows shows 6, and a
            // response of 4 rows shows 4.
            mStudyList.add(collegeRecommendBeanList.get(i));
        }
        mStudyAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseCollegeStudyVideoResult.mStudyList: " + mStudyList.size());
    }

    /**
     * 获取我的视频
     *
     * @param pageIndex 页数
     */
    private void getCollegeMyVideoRequest(int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeMyVideoUrl(), RequestMethod.GET, BaseEntity.class);
        // Only the page index is sent. The parse step treats any page of fewer than 10 rows as the
        // last one.
        request.add("pageIndex", pageIndex);
        doHttpRequest(4, request, false, false);
    }

    /**
     * 解析我的视频
     *
     * @param baseEntity baseEntity
     */
    private void parseCollegeMyVideoResult(BaseEntity baseEntity) {
        List<CollegeRecommendBean> collegeRecommendBeanList = JSON.parseArray(JSON.toJSONString(baseEntity.data), CollegeRecommendBean.class);
        // mMyIndex is read when this delayed call runs, not when the request was sent, and the
        // list is cleared only when it is 1.
        if (mMyIndex == 1) {
            mMyList.clear();
        }
        mMyList.addAll(collegeRecommendBeanList);
        // For example, a page of 7 rows turns load more off and adds the end footer. A final page
        // of exactly 10 rows leaves load more on; the next pull then returns 0 rows and turns it
        // off.
        if (collegeRecommendBeanList.size() < 10) {
            srl_my.setEnableLoadMore(false);
            mMyAdapter.addFooterView(mMyFooterView);
            mMyAdapter.notifyDataChangedAfterLoadMore(false);//设置是否还有更多数据，如果没有，分别添加不同的footer
        } else {
            srl_my.setEnableLoadMore(true);
            // There are more pages, so load more is re-enabled on srl_my.
            mMyAdapter.addFooterView(null);
            mMyAdapter.notifyDataChangedAfterLoadMore(true);//设置是否还有更多数据，如果没有，分别添加不同的footer
        }
        Log.d("Logger", "parseCollegeMyVideoResult.mMyList: " + mMyList.size());
    }

    /**
     * 获取考试视频
     *
     * @param pageIndex 页数
     */
    private void getCollegeExamVideoRequest(int pageIndex) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeExamVideoUrl(), RequestMethod.GET, BaseEntity.class);
        // Code 5 routes the response to the exam branches of onSucceed and onFailed.
        request.add("pageIndex", pageIndex);
        doHttpRequest(5, request, false, false);
    }

    /**
     * 解析考试视频
     *
     * @param baseEntity baseEntity
     */
    private void parseCollegeExamVideoResult(BaseEntity baseEntity) {
        List<CollegeRecommendBean> collegeRecommendBeanList = JSON.parseArray(JSON.toJSONString(baseEntity.data), CollegeRecommendBean.class);
        if (mExamIndex == 1) {
            mExamList.clear();
        }
        mExamList.addAll(collegeRecommendBeanList);
        if (collegeRecommendBeanList.size() < 10) {
            srl_exam.setEnableLoadMore(false);
            mExamAdapter.addFooterView(mExamFooterView);
            mExamAdapter.notifyDataChangedAfterLoadMore(false);//设置是否还有更多数据，如果没有，分别添加不同的footer
        } else {
            srl_exam.setEnableLoadMore(true);
            mExamAdapter.addFooterView(null);
            mExamAdapter.notifyDataChangedAfterLoadMore(true);//设置是否还有更多数据，如果没有，分别添加不同的footer
        }
        Log.d("Logger", "parseCollegeExamVideoResult.mExamList: " + mExamList.size());
    }

    /**
     * 查看课程请求
     *
     * @param subjectId 标题id
     */
    private void getCollegeNumberRequest(int subjectId) {
        // Code 6 is sent when a know or study row is opened. onSucceed's branch for it is empty,
        // and onFailed has no branch for it.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeNumberUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("subjectId", subjectId);// 视频id
        doHttpRequest(6, request, false, false);
    }

    /**
     * 删除视频记录
     *
     * @param record 记录
     */
    private void postCollegeDeleteVideoRequest(CollegeRecommendBean record) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postCollegeDeleteVideoUrl(), RequestMethod.POST, BaseEntity.class);
        // Only the record id is sent to the server.
        request.add("recordId", record.getRecordId());// 记录id
        request.setTag(record);
        // The response comes back under code 7, whose success branch removes the row.
        doHttpRequest(7, request, false, false);
    }

    /**
     * 获取快知道
     */
    private void getCollegeKnowRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeKnowUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(8, request, false, false);
    }

    /**
     * 解析快知道
     *
     * @param baseEntity baseEntity
     */
    private void parseCollegeKnowResult(BaseEntity baseEntity) {
        List<CollegeRecommendBean> collegeRecommendBeanList = JSON.parseArray(JSON.toJSONString(baseEntity.data), CollegeRecommendBean.class);
        // As with the live section, an empty response hides the know section's whole block.
        if (collegeRecommendBeanList.size() == 0) {
            rl_know.setVisibility(View.GONE);
        } else {
            rl_know.setVisibility(View.VISIBLE);
        }
        mKnowList.clear();
        mKnowList.addAll(collegeRecommendBeanList);
        mKnowAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseCollegeKnowResult.mKnowList: " + mKnowList.size());
    }

    /**
     * 获取学堂每日热点
     */
    private void getCollegeHotsRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeHotsUrl(), RequestMethod.GET, BaseEntity.class);
        // Code 9 routes the response to parseCollegeHotsResult.
        doHttpRequest(9, request, false, false);
    }

    /**
     * 解析学堂每日热点
     *
     * @param baseEntity baseEntity
     */
    private void parseCollegeHotsResult(BaseEntity baseEntity) {
        List<TosArticle> tosArticleList = JSON.parseArray(JSON.toJSONString(baseEntity.data), TosArticle.class);
        // The hots block sits in the study list's footer and is hidden when no articles come back.
        if (tosArticleList.size() == 0) {
            rl_hots.setVisibility(View.GONE);
        } else {
            rl_hots.setVisibility(View.VISIBLE);
        }
        mHotsList.clear();
        mHotsList.addAll(tosArticleList);
        mHotsAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseCollegeHotsResult.mHotsList: " + mHotsList.size());
    }

    /**
     * 获取知识品牌
     */
    private void getCollegeBrandRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeBrandUrl(), RequestMethod.GET, BaseEntity.class);
        // Code 10 routes the response to parseCollegeBrandResult.
        doHttpRequest(10, request, false, false);
    }

    /**
     * 解析知识品牌
     *
     * @param baseEntity baseEntity
     */
    private void parseCollegeBrandResult(BaseEntity baseEntity) {
        List<CollegeBrandBean> collegeBrandBeanList = JSON.parseArray(JSON.toJSONString(baseEntity.data), CollegeBrandBean.class);
        // An empty brand list hides the brand block, including its title link.
        if (collegeBrandBeanList.size() == 0) {
            rl_brand.setVisibility(View.GONE);
        } else {
            rl_brand.setVisibility(View.VISIBLE);
        }
        mBrandList.clear();
        mBrandList.addAll(collegeBrandBeanList);
        mBrandAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseCollegeBrandResult.mBrandList: " + mBrandList.size());
    }

    /**
     * Status is compared as the string "200", and "200".equals returns false on a null status
     * rather than throwing. Any other status shows the server message as a toast and leaves the
     * section's current rows unchanged.
     */
    @Override
    public void onSucceed(int what, Response response, final BaseEntity baseEntity) {
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseCollegeClassifyResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseMajorLiveResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            // Only this code ends the study refresh, so the indicator closes when the study videos
            // arrive, whatever the other five section requests are doing.
            srl_study.finishRefresh();
            srl_study.finishLoadMore(550);
            if ("200".equals(baseEntity.status)) {
                parseCollegeStudyVideoResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            // The indicators are told to finish here, while the list update below is deferred.
            srl_my.finishRefresh();
            srl_my.finishLoadMore(550);
            if ("200".equals(baseEntity.status)) {
                // The parse runs 550 ms later, the same delay given to finishLoadMore, so new rows
                // are added after the load-more indicator is allowed to close.
                ll_root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parseCollegeMyVideoResult(baseEntity);
                    }
                }, 550);
            } else {
                // An error status undoes the increment made by load more. For example, 3 drops to
                // 2. At 1 it stays 1, so a failed refresh still points at the first page.
                if (mMyIndex > 1) {
                    mMyIndex--;
                }
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 5) {
            srl_exam.finishRefresh();
            srl_exam.finishLoadMore(550);
            if ("200".equals(baseEntity.status)) {
                ll_root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parseCollegeExamVideoResult(baseEntity);
                    }
                }, 550);
            } else {
                // Same rollback as the mine tab, applied to the exam index.
                if (mExamIndex > 1) {
                    mExamIndex--;
                }
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 6) {

        } else if (what == 7) {
            if ("200".equals(baseEntity.status)) {
                // This removes the record carried in the request's tag, and only after the server
                // confirms the delete. On an error status the row stays and the message is shown.
                mMyList.remove(response.getTag());
                mMyAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 8) {
            if ("200".equals(baseEntity.status)) {
                parseCollegeKnowResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 9) {
            if ("200".equals(baseEntity.status)) {
                parseCollegeHotsResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 10) {
            if ("200".equals(baseEntity.status)) {
                parseCollegeBrandResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    /**
     * Transport failures are handled only for codes 3, 4, 5, 8, 9 and 10. Failures of the
     * classify, live, view-count and delete requests end here with no action.
     */
    @Override
    public void onFailed(int what, Response response) {
        // The study refresh must be closed here too, or its indicator would keep spinning after a
        // failed request.
        if (what == 3) {
            srl_study.finishRefresh();
            srl_study.finishLoadMore(550);
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            srl_my.finishRefresh();
            srl_my.finishLoadMore(550);
            // Same rollback as onSucceed's error path. For example, a failed load more of page 4
            // sets the index back to 3, so the next pull asks for page 4 again.
            if (mMyIndex > 1) {
                mMyIndex--;
            }
            Logger.e(response.getException(), "onFailed");
        } else if (what == 5) {
            srl_exam.finishRefresh();
            srl_exam.finishLoadMore(550);
            if (mExamIndex > 1) {
                mExamIndex--;
            }
            Logger.e(response.getException(), "onFailed");
        } else if (what == 8) {
            // For the know, hots and brand sections a failure is only logged, and the previous
            // rows stay on screen.
            Logger.e(response.getException(), "onFailed");
        } else if (what == 9) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 10) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
