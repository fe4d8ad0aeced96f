/*
 * Shows a paged list of skill-class videos that can be filtered by class and by brand.
 * Pull-to-refresh and load-more send GET searches with the current filter ids and page number. The
 * results land in mList, which the adapter displays. Confirming a choice in either drop-down popup
 * stores its ids and triggers a refresh. Tapping an item records a view count and opens its detail
 * page for a logged-in user, or sends the user to login. onCreate must run initView before
 * initData and initListener, because those two use the popups, inflated views and adapter that
 * initView and initData create.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.CollegeClassPopup;
import com.zenlabex.b2c.mvp.ui.popwindow.CollegeVideoPopup;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能课堂视频列表
 */
public class CollegeVideoActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in initView, so they are null before that call,
     * and they cannot be private because the binding class assigns them directly.
     */
    @BindView(R.id.rl_class)
    RelativeLayout rl_class;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.rl_brand)
    RelativeLayout rl_brand;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.sr_video)
    SmartRefreshLayout sr_video;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;

    private CollegeVideoAdapter mAdapter;
    /**
     * mList is shared with mAdapter: page 1 replaces its contents, later pages append to it, and
     * item clicks read from it by position.
     */
    private List<CollegeRecommendBean> mList;

    private Context mContext;
    private View mFootView;
    private View mEmptyView;
    private CollegeClassPopup mClassPopup;
    private CollegeVideoPopup mBrandPopup;

    /**
     * Page number of the last search sent: refresh sets it to 1, load-more adds one, and a failed
     * later page subtracts one, so it never drops below 1 there.
     */
    private int mIndex;
    /**
     * A null id string means no filter for that field and is passed to the search as is.
     */
    private String mClassIds;
    private String mBrandIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_video);

        initView();
        initData();
        // initListener must run before autoRefresh so the refresh listener is in place to request
        // the first page.
        initListener();

        // 进入页面自动刷新
        sr_video.autoRefresh();
    }

    private void initListener() {
        rl_class.setOnClickListener(this);
        rl_brand.setOnClickListener(this);

        sr_video.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 makes parseSearchClassResult clear the list instead
                // of appending.
                mIndex = 1;
                getSearchClassRequest(mClassIds, mBrandIds, mIndex);
            }
        });

        sr_video.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and onSucceed or onFailed steps it back if
                // that page does not load.
                mIndex++;
                getSearchClassRequest(mClassIds, mBrandIds, mIndex);
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (TosUserInfo.getInstance().isLogin()) {
                    // The view-count request is sent alongside navigation and does not wait for
                    // it; only a failure of that call is logged.
                    getCollegeNumberRequest(mList.get(position).getId());
                    Navigation.goCollegeDetailPage(mContext, mList.get(position).getId());
                } else {
                    Navigation.goLoginPage(mContext);
                }
            }
        });

        mClassPopup.setOnConfirmClickListener(new CollegeClassPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String ids, String names) {
                Log.i("Logger", "mClassPopup.onConfirmClick.ids: " + ids);
                Log.i("Logger", "mClassPopup.onConfirmClick.names: " + names);

                mClassIds = ids;
                // A null id string from the popup means the selection was cleared, so both header
                // labels go back to the unselected style.
                if (mClassIds == null) {
                    resetTextView();
                }
                // autoRefresh fires onRefresh, which resets to page 1 and searches with the new
                // filter.
                sr_video.autoRefresh();
            }
        });
        mBrandPopup.setOnConfirmClickListener(new CollegeVideoPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String ids, String names) {
                Log.i("Logger", "mBrandPopup.onConfirmClick.ids: " + ids);
                Log.i("Logger", "mBrandPopup.onConfirmClick.names: " + names);

                mBrandIds = ids;
                if (mBrandIds == null) {
                    resetTextView();
                }
                sr_video.autoRefresh();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        // The adapter is built on mList itself, so later changes to mList appear after
        // notifyDataSetChanged.
        mAdapter = new CollegeVideoAdapter(R.layout.item_college_video, mList, 0);
        mAdapter.setEmptyView(false, false, mEmptyView);
        rv_video.setAdapter(mAdapter);
        rv_video.setLayoutManager(new LinearLayoutManager(mContext));

        // Both popups load their option lists now, so the choices are ready before the first tap.
        mClassPopup.getCollegeClassListRequest(0, 1);
        mBrandPopup.getCollegeBrandListRequest();
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this)
                .setTitleText("技能课堂");

        // Both views are inflated against sr_video for layout params but are not attached. The
        // footer is added when a short page arrives, and the empty view goes to the adapter in
        // initData.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_video, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_video, false);

        mClassPopup = new CollegeClassPopup(mContext, R.layout.popup_college_class);
        mBrandPopup = new CollegeVideoPopup(mContext, R.layout.popup_college_video, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_class:
                // Opening either popup first clears both filters, so a confirmed choice is
                // searched on its own, without the other popup's earlier selection.
                resetFilter();
                resetTextView(tv_class);
                mClassPopup.showAsDropDown(ll_video);
                break;
            case R.id.rl_brand:
                resetFilter();
                resetTextView(tv_brand);
                mBrandPopup.showAsDropDown(ll_video);
                break;
        }
    }

    private void resetFilter() {
        mClassIds = null;
        mBrandIds = null;
    }

    private void resetTextView() {
        TosUtils.setTextColor(mContext, tv_class, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_brand, R.color.color_333333);
        TosUtils.setCompoundDrawableRight(mContext, tv_class, R.mipmap.college_video_not);
        TosUtils.setCompoundDrawableRight(mContext, tv_brand, R.mipmap.college_video_not);
    }
    
    /**
     * Puts both headers in the unselected style, then marks only the given one with green text and
     * the selected arrow.
     */
    private void resetTextView(TextView textView) {
        TosUtils.setTextColor(mContext, tv_class, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_brand, R.color.color_333333);
        TosUtils.setCompoundDrawableRight(mContext, tv_class, R.mipmap.college_video_not);
        TosUtils.setCompoundDrawableRight(mContext, tv_brand, R.mipmap.college_video_not);

        TosUtils.setTextColor(mContext, textView, R.color.color_5EC683);
        TosUtils.setCompoundDrawableRight(mContext, textView, R.mipmap.college_video_yes);
    }

    /**
     * 根据筛选条件获取技能课堂列表
     */
    private void getSearchClassRequest(String classIds, String brandIds, int pageIndex) {
        // Request code 1 routes this response to the list branch of onSucceed and onFailed.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getSearchCollegeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("type", 2);
        request.add("articleTypeIds", classIds);
        request.add("articleBandIds", brandIds);
        request.add("pageIndex", pageIndex);
        doHttpRequest(1, request, false, false);
    }

    /**
     * 解析技能课堂搜索结果
     */
    private void parseSearchClassResult(BaseEntity result) {
        // result.data is serialised back to JSON and parsed as a CollegeRecommendBean list,
        // whatever generic form it was first decoded into.
        String frontOfJson = JSON.toJSONString(result.data);
        List<CollegeRecommendBean> list = JSON.parseArray(frontOfJson, CollegeRecommendBean.class);

        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);

        // 没有更多数据时返回不到10条数据
        if (list.size() < 10) {
            // For example, a page of 7 items turns load-more off and shows the footer, while a
            // page of exactly 10 keeps load-more on, and the next call may then return nothing.
            sr_video.setEnableLoadMore(false);
            mAdapter.addFooterView(mFootView);
        } else {
            sr_video.setEnableLoadMore(true);
            mAdapter.addFooterView(null);
        }
        // Notifying once after both the list and the footer have changed redraws everything
        // together.
        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseSearchClassResult.mList: " + mList.size());
    }

    /**
     * 技能课堂——浏览次数
     * @param id 课堂Id
     */
    private void getCollegeNumberRequest(int id) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeNumberUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("subjectId", id);
        doHttpRequest(2, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        switch (what) {
            case 1:
                // Both finish calls run whatever the outcome, so the refresh or load-more spinner
                // always stops; load-more stops after a 550 ms delay.
                sr_video.finishRefresh();
                sr_video.finishLoadMore(550);

                if ("200".equals(result.status)) {
                    parseSearchClassResult(result);
                } else {
                    // A non-200 status on page 2 or later undoes the increment from onLoadMore, so
                    // the next load-more asks for the same page again.
                    if (mIndex > 1) {
                        mIndex--;
                    }
                    ToastUtils.showShortToast(result.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                sr_video.finishRefresh();
                sr_video.finishLoadMore(550);
                // A failed load-more goes back one page so the same page is asked for again.
                if (mIndex > 1) {
                    mIndex--;
                }
                Logger.e(response.getException(), "onFailed");
                break;
            // Request code 2 is the view-count call; onSucceed has no branch for it, so only its
            // failures are logged.
            case 2:
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }
}
