/*
 * Shows a paged list of platform notices in a pull-to-refresh list and opens a tapped notice's
 * detail page in a web view. Refresh resets the page number to 1 and load-more raises it by one;
 * both send the same GET with request code 1, and the answer comes back through onSucceed or
 * onFailed. On an error status or a failed request the page number is stepped back, so the next
 * load-more asks for the same page again.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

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
import com.zenlabex.b2c.adapter.PlatformNoticeAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.PlatformNoticeBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台公告列表
 */
public class PlatformNoticeActivity extends BaseActivity {

    SmartRefreshLayout sr_notice;
    RecyclerView rv_notice;

    private Context mContext;
    private View mFootView;
    private View mEmptyView;
    private PlatformNoticeAdapter mAdapter;
    private List<PlatformNoticeBean> mList;
    /**
     * Page number of the last page asked for, 1 after a refresh; shared by the listeners and the
     * response handlers.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_notice);

        // Order matters: initView creates mEmptyView that initData hands to the adapter, and
        // initData creates mAdapter that initListener registers a click listener on.
        initView();
        initData();
        initListener();
        // Starts the first load through the refresh listener, so page 1 is requested when the
        // screen opens.
        sr_notice.autoRefresh();
    }

    private void initListener() {
        sr_notice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mIndex = 1;
                getPlatformNoticeListRequest(mIndex);
            }
        });

        sr_notice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mIndex += 1;
                getPlatformNoticeListRequest(mIndex);
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mList is the list given to the adapter and each change to it is followed by
                // notifyDataSetChanged, so position picks the notice whose id goes into the detail
                // address.
                String webUrl = "https://interface.example/tos-server/platform_notice_detail.html?id=" + mList.get(position).getId();
                Navigation.goWebViewPageWithID(mContext, webUrl, false, 4, "详情");
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new PlatformNoticeAdapter(R.layout.item_platform_notice, mList);
        mAdapter.setEmptyView(false, false, mEmptyView);
        rv_notice.setAdapter(mAdapter);
        rv_notice.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("平台公告");

        // Both views are inflated against sr_notice for layout params but not attached; the footer
        // is attached later only when the last page is reached.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, sr_notice, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, sr_notice, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void getPlatformNoticeListRequest(int index) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(TosUrls.getInstance().getPlatformNoticeListUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("pageIndex", index);
        // Request code 1 is the key that onSucceed and onFailed switch on; they ignore other
        // codes.
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parsePlatformNoticeListResult(BaseEntity response) {
        // data is written back to JSON text and parsed again as a list of PlatformNoticeBean.
        List<PlatformNoticeBean> platformNoticeBeans = JSON.parseArray(JSON.toJSONString(response.data), PlatformNoticeBean.class);
        // mIndex is read when the answer arrives, so page 1 replaces the list and any later page
        // appends to it.
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(platformNoticeBeans);
        // Fewer than 10 items counts as the last page: 7 items turns load-more off and shows the
        // footer, while 10 keeps load-more on and passes null in place of the footer.
        if (platformNoticeBeans.size() < 10) {
            sr_notice.setEnableLoadMore(false);
            mAdapter.addFooterView(mFootView);
        } else {
            sr_notice.setEnableLoadMore(true);
            mAdapter.addFooterView(null);
        }
        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parsePlatformNoticeListResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        switch (what) {
            case 1:
                sr_notice.finishRefresh();
                // Both refresh and load-more are finished whichever one was running; the load-more
                // end is delayed by 550 ms.
                sr_notice.finishLoadMore(550);
                if ("200".equals(result.status)) {
                    parsePlatformNoticeListResult(result);
                } else {
                    ToastUtils.showShortToast(result.message);
                    // A non-200 status rolls the page back: a failed load of page 3 sets mIndex to
                    // 2, so the next load-more asks for page 3 again; page 1 is never lowered.
                    if (mIndex > 1) {
                        mIndex -= 1;
                    }
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what) {
            case 1:
                sr_notice.finishRefresh();
                sr_notice.finishLoadMore(550);
                Logger.e(response.getException(), "onFailed");
                // Same rollback as for an error status, after logging the request's exception.
                if (mIndex > 1) {
                    mIndex -= 1;
                }
                break;
        }
    }

}
