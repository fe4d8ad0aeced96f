/*
 * Shows the user's bids under three status tabs as a paged, pull-to-refresh list, with the count
 * for each status in the tab labels. Each refresh resets the page index to 1 and sends two GET
 * requests through doHttpRequest. Request 1 fetches the counts and request 2 fetches one list page
 * for the current mType. Both answers come back through onSucceed or onFailed, keyed by that
 * request code. Page 1 replaces mList and later pages append to it. The adapter's load-more
 * callback asks for further pages by advancing mIndex, which the response handlers read and may
 * step back.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MyQuoteAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MyQuoteBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MyQuoteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These five views are assigned by the ButterKnife binding in initView and nulled on unbind,
     * so they stay package-visible for the binding class to set them.
     */
    TextView tv_process;
    TextView tv_success;
    TextView tv_failure;
    SwipeRefreshLayout srl_quote;
    RecyclerView rv_quote;

    private Context mContext;
    private View mFootView, mEmptyView;
    private MyQuoteAdapter mAdapter;
    private List<MyQuoteBean> mList;
    /**
     * Sent as the list request's type parameter; only the tab clicks in onClick change it.
     */
    private int mType = 1; //1-进行中；2-竟标成功; 3 竟标失败
    /**
     * 1-based page number sent as pageIndex. onRefresh sets it to 1 and load-more increments it
     * before requesting. A failed or non-200 load-more steps it back, so the same page is asked
     * for again next time.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quote);
        initView();
        initData();
        initListener();
        srl_quote.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        // The tabs report to this activity's onClick, which branches on the view id.
        tv_process.setOnClickListener(this);
        tv_success.setOnClickListener(this);
        tv_failure.setOnClickListener(this);
        srl_quote.setOnRefreshListener(this);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Opens the order detail for the bid found at the clicked position in mList.
                Navigation.goOrderDetailPage(MyQuoteActivity.this.getActivity(), mList.get(i).getOrderId());
            }
        });
        // 加载更多，数据加载完成以后，一定要调用此方法 notifyDataChangedAfterLoadMore
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request goes out; onSucceed and onFailed undo
                // this if the page does not arrive.
                mIndex++;
                getQuoteListRequest(mType, mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        // The adapter is built over mList, which parseQuoteListResult clears or extends before it
        // notifies the adapter.
        mAdapter = new MyQuoteAdapter(R.layout.item_my_quote, mList);
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // 打开加载更多，每页10条
        mAdapter.openLoadMore(10, true);
        rv_quote.setAdapter(mAdapter);
        rv_quote.setLayoutManager(new LinearLayoutManager(mContext));
    }


    private void initView() {
        mContext = this;
        // Binding must come before any use of tv_* or srl_quote; the inflations below pass
        // srl_quote only as the parent for layout params (attachToRoot false).
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        CommonTitleLayout titleLayout = new CommonTitleLayout(this);
        titleLayout.setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("我的竞价");
        // The footer and empty views are created here but attached by the adapter in initData.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_quote, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_quote, false);
    }

    @Override
    public void onClick(View v) {
        // iv_left is the title-bar back image, wired through setLeftImageListener(this). Each tab
        // sets mType, highlights itself, shows the spinner and reloads from page 1.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_process: //进行中
                mType = 1;
                resetTextView(tv_process);
                srl_quote.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_success: //竟价成功
                mType = 2;
                resetTextView(tv_success);
                srl_quote.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_failure: //竟价失败
                mType = 3;
                resetTextView(tv_failure);
                srl_quote.setRefreshing(true);
                onRefresh();
                break;
            default:
                break;

        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the list response replace mList rather than append to it, and
        // the counts are fetched again so the tab labels stay current.
        mIndex = 1;
        getQuoteNumRequest();
        getQuoteListRequest(mType, mIndex);
    }

    /**
     * Puts all three tabs back to the plain color with drawable id 0, then gives the chosen tab
     * the highlight color and the underline drawable.
     */
    private void resetTextView(TextView textView){
        tv_process.setTextColor(getResources().getColor(R.color.color_333333));
        tv_success.setTextColor(getResources().getColor(R.color.color_333333));
        tv_failure.setTextColor(getResources().getColor(R.color.color_333333));
        TosUtils.setCompoundDrawableBottom(mContext, tv_process, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_success, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_failure, 0);
        textView.setTextColor(getResources().getColor(R.color.color_F8C00E));
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.service_delay_line);

    }

    //请求各竟价类型数量
    private void getQuoteNumRequest() {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().getQuoteNumUrl(), RequestMethod.GET,
                BaseEntity.class);
        // Request code 1 sends the response to parseQuoteNumResult.
        doHttpRequest(1, baseRequest, false, false);
    }

    private void parseQuoteNumResult(BaseEntity baseEntity) {
        // data is written back to a JSON string and parsed again to get a JSONObject. getIntValue
        // gives 0 for a missing key, so {"queryBidding1":3} shows 3 on the first tab and 0 on the
        // other two.
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseEntity.data));
        if (jsonObject != null) {
            tv_process.setText("竞价中(" + jsonObject.getIntValue("queryBidding1") + ")");
            tv_success.setText("竞价成功(" + jsonObject.getIntValue("queryBidding2") + ")");
            tv_failure.setText("竞价失败(" + jsonObject.getIntValue("queryBidding3") + ")");
        }
    }

    //请求竟价记录
    private void getQuoteListRequest(int type, int index) {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().getQuoteListUrl(), RequestMethod.GET,
                BaseEntity.class);
        baseRequest.add("type", type);
        baseRequest.add("pageIndex", index);
        // Request code 2 sends the response to the list handling in onSucceed.
        doHttpRequest(2, baseRequest, false, false);
    }

    private void parseQuoteListResult(BaseEntity baseEntity) {
        mAdapter.setRefreshTime(TimeUtils.getNowTimeMills());
        List<MyQuoteBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), MyQuoteBean.class);
        // Page 1 replaces the list and later pages append. For example, a refresh that returns 10
        // items leaves 10 in mList and load-more on; a page 2 of 4 items brings it to 14 and
        // reports there is no more data.
        if (mIndex == 1) mList.clear();
        mList.addAll(list);
        if (list.size() < 10) { // 当数据小于10条时，设置为加载完毕
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        Log.d("Logger", "parseQuoteListResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        // Code 1 updates the counts only. Code 2 stops the spinner whatever the status, because a
        // refresh or load-more has finished.
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseQuoteNumResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            srl_quote.setRefreshing(false);
            if ("200".equals(baseEntity.status)) {
                parseQuoteListResult(baseEntity);
            } else {
                // On a non-200 load-more, mIndex steps back and load-more is switched on again. If
                // page 3 fails, mIndex returns to 2 and the next scroll asks for 3 again. A failed
                // page 1 leaves mIndex at 1 and the list as it was.
                if (mIndex > 1) {
                    mIndex--;
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // A failed count request is only logged, so the tab labels keep their earlier text.
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            // A failed list request also stops the spinner, and a failed load-more steps mIndex
            // back.
            srl_quote.setRefreshing(false);
            if (mIndex > 1) {
                mIndex--;
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers when the screen is destroyed.
        mAdapter.cancelAllTimer();
    }
}
