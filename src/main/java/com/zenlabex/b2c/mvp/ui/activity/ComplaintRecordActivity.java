/*
 * Lists the user's complaint records page by page in a RecyclerView with pull-to-refresh and
 * load-more. mIndex holds the next page to fetch. onRefresh resets it to 1. Load-more requests the
 * current mIndex. Each successful response is appended to mList and advances mIndex. All requests
 * use code 1 and return through onSucceed or onFailed. Tapping a record whose status is 1 fills a
 * centred popup with its verification, conclusion and result.
 */
package com.zenlabex.b2c.mvp.ui.activity;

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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ComplaintRecordAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ComplaintRecordBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class ComplaintRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout srl_record;
    RecyclerView rv_record;

    private EasyPopup mRecordPopup;
    private ComplaintRecordAdapter mAdapter;
    private List<ComplaintRecordBean> mList;

    private Context mContext;
    /**
     * The next page number to request. It is 1-based.
     */
    private int mIndex;
    private View mFootView;
    private View mEmptyView;

    private TextView tv_explain;
    private TextView tv_verdict;
    private TextView tv_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_record);
        // initView creates the footer, empty view and popup that initData uses. initData creates
        // the adapter that initListener registers on.
        initView();
        initData();
        initListener();
        // The spinner is shown by hand, because calling onRefresh directly does not start it.
        srl_record.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_record.setOnRefreshListener(this);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                // Records with any other status open nothing when tapped.
                if (mList.get(i).getStatus() == 1) {
                    tv_explain.setText(mList.get(i).getVerification());
                    tv_verdict.setText(mList.get(i).getConclusion());
                    tv_result.setText(mList.get(i).getResult());
                    mRecordPopup.showAtLocation(findViewById(R.id.ll_root), Gravity.CENTER, 0, 0);
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // parseComplaintRecordResult has already advanced mIndex, so this asks for the
                // following page.
                getComplaintRecordRequest(mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new ComplaintRecordAdapter(R.layout.item_complaint_record, mList);
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // A page size of 10 matches the threshold in parseComplaintRecordResult that ends
        // load-more.
        mAdapter.openLoadMore(10, true);
        rv_record.setAdapter(mAdapter);
        rv_record.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("投诉记录");
        // The views are inflated against srl_record for layout params but not attached to it.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_record, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_record, false);
        mRecordPopup = EasyPopup.create()
                .setWidth(ScreenUtils.getScreenWidth() * 4 / 5).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentView(mContext, R.layout.popup_complaint_record)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true).apply();
        tv_explain = (TextView) mRecordPopup.findViewById(R.id.tv_explain);
        tv_verdict = (TextView) mRecordPopup.findViewById(R.id.tv_verdict);
        tv_result = (TextView) mRecordPopup.findViewById(R.id.tv_result);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next parse clear mList instead of appending.
        mIndex = 1;
        getComplaintRecordRequest(mIndex);
    }

    private void getComplaintRecordRequest(int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getComplaintRecordUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("page", index);
        doHttpRequest(1, request, false, false);
    }

    private void parseComplaintRecordResult(BaseEntity entity) {
        // The data field is serialized back to JSON and parsed again as a typed list of
        // ComplaintRecordBean.
        List<ComplaintRecordBean> list = JSON.parseArray(JSON.toJSONString(entity.data), ComplaintRecordBean.class);
        // Page 1 replaces the list. Later pages append to it.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // Fewer than 10 items marks the last page. For example, 7 items turn load-more off, while
        // exactly 10 leave it on and may lead to an empty final page.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // After page 1 succeeds, mIndex is 2.
        mIndex++;
        Log.d("Logger", "parseComplaintRecordResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        switch (what) {
            case 1:
                // The spinner is stopped whether or not the status is "200".
                srl_record.setRefreshing(false);
                if ("200".equals(entity.status)) {
                    parseComplaintRecordResult(entity);
                } else {
                    // mIndex above 1 means a load-more was pending. Re-enabling it lets the user
                    // retry the same page, since mIndex did not advance.
                    if (mIndex > 1) {
                        mAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                    ToastUtils.showShortToast(entity.message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what) {
            case 1:
                srl_record.setRefreshing(false);
                // This is the same recovery as for a non-"200" status. A failed refresh leaves
                // mIndex at 1 and skips it.
                if (mIndex > 1) {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                Logger.e(response.getException(), "onFailed");
                break;
            default:
                break;
        }
    }
}
