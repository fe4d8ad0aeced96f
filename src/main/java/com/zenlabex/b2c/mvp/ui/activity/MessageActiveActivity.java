/*
 * Shows a paged list of activity notices that is filled by swipe-to-refresh and by load-more. Both
 * paths call getMessageActiveRequest with request code 1, and the result comes back through
 * onSucceed or onFailed. mIndex holds the next page to ask for: page 1 replaces the list, later
 * pages append to it, and a page shorter than 10 items turns load-more off. Tapping a notice
 * routes by its relate type to a web page or to the flash-sale page.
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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MessageActiveAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MessageActiveBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动通知页面
 */
public class MessageActiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout srl_active;
    RecyclerView rv_active;

    private Context mContext;
    private View mFootView, mEmptyView;
    private MessageActiveAdapter mAdapter;

    /**
     * Next page number to request: onRefresh sets it to 1 and each parsed page raises it by one,
     * so load-more always asks for the page after the last one received.
     */
    private int mIndex;
    /**
     * The adapter is built over this same list, so clearing or appending here and then notifying
     * the adapter changes the rows shown.
     */
    private List<MessageActiveBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_active);

        // initView binds the views and inflates the footer and empty views, which initData needs.
        // initData creates mAdapter, which initListener needs, so these three calls must stay in
        // this order.
        initView();
        initData();
        initListener();

        srl_active.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_active.setOnRefreshListener(this);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                // The position indexes mList directly, because the adapter's data is this list.
                String relateType = mList.get(i).getRelateType();
                if ("tos_buy_limit_tejia".equals(relateType)) {
                    // The web page receives the current user's id and token as query parameters.
                    String path = "https://interface.example/tos-server/" + "app_bargain_mart.html" + "?uid=" + TosUserInfo.getInstance().getId()
                            + "&token=" + TosUserInfo.getInstance().getToken();
                    Navigation.goWebViewPageWithID(mContext, path, false, 4, "精选特价");
                } else if ("tos_buy_limit_yiyuan".equals(relateType)) {
                    String path = "https://interface.example/tos-server/" + "app_enjoyment.html" + "?uid=" + TosUserInfo.getInstance().getId()
                            + "&token=" + TosUserInfo.getInstance().getToken();
                    Navigation.goWebViewPageWithID(mContext, path, false, 4, "本地生活");
                } else if ("tos_buy_limit_qianggou".equals(relateType)) {
                    // 判断是否在正在进行活动时间内--开始/结束判断
                    long startMillis = TimeUtils.string2Millis(mList.get(i).getStartTime());
                    long curMillis = TimeUtils.string2Millis(mList.get(i).getCurTime());
                    long endMillis = TimeUtils.string2Millis(mList.get(i).getEndTime());

                    // The notice is open only when the current time lies strictly between start
                    // and end. Example: start 10:00, current 09:00, end 12:00 fails the first test
                    // and passes the second, so the page opens with 1. A current time equal to the
                    // start or the end passes neither test and shows the ended toast.
                    if (startMillis < curMillis && curMillis < endMillis) {
                        Navigation.goGoodsKillPage(mContext, 0);
                    } else if (startMillis > curMillis && endMillis > curMillis) {
                        Navigation.goGoodsKillPage(mContext, 1);
                    } else {
                        ToastUtils.showShortToast("活动已结束");
                    }
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mIndex already points past the last page parsed, so this request asks for the
                // next page.
                getMessageActiveRequest(mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new MessageActiveAdapter(R.layout.item_message_active, mList);
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // The page size of 10 matches the `< 10` test in parseMessageActiveResult that decides
        // whether more pages exist.
        mAdapter.openLoadMore(10, true);
        rv_active.setAdapter(mAdapter);
        rv_active.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this)
                .setTitleText("活动通知");

        // The parent is passed only so the views get its layout params. They are not attached
        // here; the adapter places them as footer and empty views.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_active, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_common, srl_active, false);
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

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the parse step clear the list before it adds this page.
        mIndex = 1;
        getMessageActiveRequest(mIndex);
    }

    private void getMessageActiveRequest(int aIndex) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(TosUrls.getInstance().getMessageActiveUrl(),
                RequestMethod.GET, BaseEntity.class);
        baseRequest.add("pageIndex", aIndex);
        // The page number is stored as the tag so onSucceed can drop a response whose page no
        // longer matches mIndex.
        baseRequest.setTag(aIndex);
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parseMessageActiveResult(BaseEntity message) {
        List<MessageActiveBean> arrays
                = JSON.parseArray(JSON.toJSONString(message.data), MessageActiveBean.class);

        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(arrays);

        // Example: a refresh that returns 10 items leaves 10 rows, keeps load-more on and sets
        // mIndex to 2. A next page of 4 items gives 14 rows, turns load-more off and sets mIndex
        // to 3.
        if (arrays.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }

        mIndex++;
        Log.d("Logger", "parseMessageActiveResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int i, Response<BaseEntity> response, BaseEntity result) {
        if (i == 1) {
            // A response for a page other than mIndex belongs to a request overtaken by a refresh.
            if (response.getTag() instanceof Integer && (Integer) response.getTag() != mIndex) {
                return;
            }
            srl_active.setRefreshing(false);
            // Any status other than "200" only shows the server message; the list and mIndex stay
            // as they were, and load-more is made available again.
            if ("200".equals(result.status)) {
                parseMessageActiveResult(result);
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
        if (i == 1) {
            srl_active.setRefreshing(false);
            Logger.e(response.getException(), "onFailed");
            // mIndex is above 1 only when a load-more request failed. Passing true ends that
            // load-more round with load-more still on, so scrolling can retry.
            if (mIndex > 1) {
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
        }
    }
}
