/*
 * Shows a paged list of the user's cards and coupons, filtered by one of four status tabs.
 * onCreate builds the views, then the adapter, then the listeners, and finally calls autoRefresh,
 * which fires the refresh listener and requests page 1. Refresh and load-more both go through
 * postAnyCallCardRequest using the shared mIndex and mCardStatus. The reply arrives in onSucceed
 * or onFailed under request code 1, and parseAnyCallCardResult either replaces the list on page 1
 * or appends to it. Tapping a row opens the detail screen with that row's bean.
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
import com.zenlabex.b2c.adapter.AnyCallCardAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.model.entity.AnyCallCardBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class AnyCallCardActivity extends BaseActivity {

    private Context mContext;
    /**
     * Backing list shared with mCardAdapter, so rows added or cleared here appear once
     * notifyDataSetChanged runs.
     */
    private List<AnyCallCardBean> mCardList;
    private AnyCallCardAdapter mCardAdapter;
    /**
     * Footer shown under the last page; it is inflated against sr_card for layout params but not
     * attached to it.
     */
    private View mFootView;
    private View mEmptyView;
    TextView tv_totals;
    TextView tv_finish;
    TextView tv_afters;
    TextView tv_refund;
    SmartRefreshLayout sr_card;
    RecyclerView rv_card;

    /**
     * Status code sent as the "status" parameter; the tab clicks set it, and refresh and load-more
     * keep it.
     */
    private String mCardStatus = "0";
    /**
     * One-based number of the most recently requested page: reset to 1 on refresh or tab change,
     * raised by load-more, and stepped back when a load-more request fails.
     */
    private int mIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_card);
        // Order matters: initView binds the views and inflates mEmptyView, which initData hands to
        // the adapter, and initListener needs the adapter that initData creates.
        initView();
        initData();
        initListener();
        // Triggers the refresh listener, so the first page loads without a pull gesture.
        sr_card.autoRefresh();
    }

    private void initListener() {
        tv_totals.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_afters.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
        sr_card.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIndex = 1;
                postAnyCallCardRequest(AnyCallActivity.mAnyId, mCardStatus, mIndex);
            }
        });
        sr_card.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if it fails, onSucceed or onFailed lowers it again so
                // the next load-more asks for the same page.
                mIndex = mIndex + 1;
                postAnyCallCardRequest(AnyCallActivity.mAnyId, mCardStatus, mIndex);
            }
        });

        mCardAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mCardAdapter.onItemClick: " + i);
                // i is the adapter position, which is also the index in mCardList because the
                // adapter is built on that same list.
                Navigation.goAnyCallCardDetailPage(mContext, mCardList.get(i));
            }
        });
    }

    private void initData() {
        mCardList = new ArrayList<>();
        mCardAdapter = new AnyCallCardAdapter(R.layout.item_any_call_card, (ArrayList) mCardList);
        // The adapter shows this view while mCardList is empty.
        mCardAdapter.setEmptyView(false, false, mEmptyView);
        rv_card.setAdapter(mCardAdapter);
        rv_card.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this).setTitleText("我的卡券");
        // Passing sr_card as parent with attach false gives these views proper layout params
        // without adding them to the refresh layout.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_card, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_card, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_totals:
                // Each tab resets to page 1 and sets its status before autoRefresh, so the refresh
                // listener asks for the first page of that status.
                mIndex = 1;
                mCardStatus = "0";
                sr_card.autoRefresh();
                resetTextView(tv_totals);
                break;
            case R.id.tv_finish:
                mIndex = 1;
                mCardStatus = "1004";
                sr_card.autoRefresh();
                resetTextView(tv_finish);
                break;
            case R.id.tv_afters:
                mIndex = 1;
                mCardStatus = "1005";
                sr_card.autoRefresh();
                resetTextView(tv_afters);
                break;
            case R.id.tv_refund:
                mIndex = 1;
                mCardStatus = "1002";
                sr_card.autoRefresh();
                resetTextView(tv_refund);
                break;
        }
    }

    /**
     * Paints every tab grey with no underline, then marks only the chosen tab in red with the
     * underline drawable.
     */
    private void resetTextView(TextView textView) {
        TosUtils.setTextColor(mContext, tv_totals, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_finish, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_afters, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_refund, R.color.color_333333);
        TosUtils.setCompoundDrawableBottom(mContext, tv_totals, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_finish, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_afters, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_refund, 0);
        TosUtils.setTextColor(mContext, textView, R.color.color_EB4C43);
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.select_address_line);
    }

    // 我的卡券：POST
    private void postAnyCallCardRequest(String anyId, String cardStatus, int index) {
        // Sent with the token held in AnyCallActivity.mAnyToken; subid comes from
        // AnyCallActivity.mAnyId.
        BaseRequest baseRequest = new BaseRequest(AnyUrls.getInstance().postAnyCallCardUrl(), RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        baseRequest.add("subid", anyId);
        baseRequest.add("status", cardStatus);
        baseRequest.add("currentPageNo", index);
        // Request code 1 is how onSucceed and onFailed recognise this reply.
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parseAnyCallCardResult(BaseEntity baseEntity) {
        // A null or empty json payload leaves the list and footer as they were.
        if (baseEntity != null && baseEntity.json != null && baseEntity.json.toString().length() > 0) {
            // 解析数据
            List<AnyCallCardBean> rows = JSON.parseArray(baseEntity.json.toString(), AnyCallCardBean.class);

            // 填充数据
            if (mIndex == 1) {
                // Page 1 replaces the old rows; later pages append to them.
                mCardList.clear();
            }
            mCardList.addAll(rows);
            // A page with fewer than 10 rows counts as the last: page 3 returning 7 rows turns
            // load-more off and adds the footer, while a full page of 10 keeps load-more on.
            if (rows.size() < 10) {
                sr_card.setEnableLoadMore(false);
                mCardAdapter.addFooterView(mFootView);
            } else {
                sr_card.setEnableLoadMore(true);
                mCardAdapter.addFooterView(null);
            }
            mCardAdapter.notifyDataSetChanged();
            Log.d("Logger", "parseAnyCallCardResult.mCardList: " + mCardList.size());
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            // Both indicators are finished whichever gesture started the request; the load-more
            // indicator closes after 550 ms.
            sr_card.finishRefresh();
            sr_card.finishLoadMore(550);
            // 2000 marks success; any other code shows the server's data text as a toast.
            if (2000 == baseEntity.errorCode.intValue()) {
                // 执行请求的结果
                parseAnyCallCardResult(baseEntity);
            } else {
                // Undoes the load-more increment: with mIndex at 3 a failed reply drops it to 2,
                // so the next load-more asks for page 3 again. Page 1 is never lowered.
                if (mIndex > 1) {
                    mIndex = mIndex - 1;
                }
                ToastUtils.showShortToast(baseEntity.data.toString());
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            sr_card.finishRefresh();
            sr_card.finishLoadMore(550);
            if (mIndex > 1) {
                mIndex = mIndex - 1;
            }
            Logger.e(response.getException(), "onFailed");
        }
    }
}
