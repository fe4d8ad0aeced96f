/*
 * Shows a paged, pull-to-refresh list of the user's certificates, each parsed as a
 * CollegeRecommendBean. Each request carries its page number both as the pageIndex parameter and
 * as its tag. mIndex is the page expected next: refresh resets it to 1 and each parsed page
 * advances it. onSucceed ignores replies whose tag differs from mIndex, so a stale load-more reply
 * cannot append to a freshly refreshed list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MyCertificateAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeRecommendBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的证书
 */

public class MyCertificateActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_certificate)
    SwipeRefreshLayout srl_certificate;
    @BindView(R.id.rv_certificate)
    RecyclerView rv_certificate;

    private Context mContext;
    /**
     * Next page to request and the only page whose reply is accepted. It starts at 1 on refresh.
     */
    private int mIndex;
    private MyCertificateAdapter mAdapter;
    private List<CollegeRecommendBean> mList;
    private View mFooterView;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certificate);
        // initView must come first: it binds the views and inflates the footer and empty views
        // that initData gives the adapter.
        initView();
        initData();
        initListener();
        // Calling onRefresh directly does not show the indicator, so it is switched on here.
        srl_certificate.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_certificate.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for page mIndex, already advanced past the last parsed page.
                getMyCertificateRequest(mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new MyCertificateAdapter(R.layout.item_my_certificate, mList);
        mAdapter.addFooterView(mFooterView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // 10 matches the short-page check in parseMyCertificateResult.
        mAdapter.openLoadMore(10, true);
        rv_certificate.setAdapter(mAdapter);
        rv_certificate.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext=this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("我的证书");
        // Parent passed only for layout params; the adapter attaches these views itself.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_certificate, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_certificate, false);
    }

    @Override
    public void onRefresh() {
        mIndex = 1;
        getMyCertificateRequest(mIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 我的证书列表
     * 传递参数 pageIndex
     */
    private void getMyCertificateRequest(int index) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMyCertificateUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", index);
        // The tag travels with the response so onSucceed can tell which page a reply belongs to.
        request.setTag(index);
        doHttpRequest(1, request, false, false);
    }

    private void parseMyCertificateResult(BaseEntity entity) {
        // Round-trips data through a JSON string so fastjson can build typed beans from the
        // untyped payload.
        List<CollegeRecommendBean> list = JSON.parseArray(JSON.toJSONString(entity.data), CollegeRecommendBean.class);
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // Example: 10 items keep load-more on, while 4 items turn it off as the final page.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Advancing after the parse keeps the tag check in step: the next request is tagged with
        // the new value.
        mIndex++;
        Log.d("Logger", "parseMyCertificateResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        switch (what) {
            case 1:
                // A response for a page other than mIndex belongs to a request overtaken by a refresh.
                if (response.getTag() instanceof Integer && (Integer) response.getTag() != mIndex) {
                    break;
                }
                srl_certificate.setRefreshing(false);
                if ("200".equals(baseEntity.status)) {
                    parseMyCertificateResult(baseEntity);
                } else {
                    ToastUtils.showShortToast(baseEntity.message);
                    // Only a load-more reply (mIndex above 1) re-enables load-more; a failed first
                    // page makes no adapter call.
                    if (mIndex > 1) {
                        mAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                // Unlike onSucceed, there is no tag check here, so any failed request stops the
                // indicator.
                srl_certificate.setRefreshing(false);
                Logger.e(response.getException(), "onFailed");
                // mIndex is unchanged, so the next load-more asks for the same page again.
                if (mIndex > 1) {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                break;

            default:
                break;
        }
    }

}
