/*
 * Shows a paged news list with three category tabs, swipe-to-refresh and an empty view. Tapping a
 * tab stores its category in mType, highlights that tab and refreshes. A refresh clears the list,
 * resets mIndex to 1 and requests that page for the current category. Each successful reply
 * appends its items and advances mIndex, and the adapter's load-more callback asks for mIndex
 * next, so mIndex names the page still to be fetched. All replies come back through onSucceed or
 * onFailed under tag 1.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.NewsDynamicAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.NewsDynamicBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class NewsDynamicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.tv_recruit)
    TextView tv_recruit;

    @BindView(R.id.tv_dynamic)
    TextView tv_dynamic;

    @BindView(R.id.tv_message)
    TextView tv_message;

    @BindView(R.id.srl_news)
    SwipeRefreshLayout srl_news;

    @BindView(R.id.rv_news)
    RecyclerView rv_news;


    private Context mContext;
    private List<NewsDynamicBean> mList;
    private NewsDynamicAdapter mAdapter;
    private View mFooterView, mEmptyView;
    /**
     * Category sent as newsType: 1, 2 or 3 for the recruit, dynamic and message tabs.
     */
    private int mType = 1;
    /**
     * Next page to request; it starts at 1 and grows by one for each successful reply.
     */
    private int mIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_dynamic);
        initView();
        initData();
        initListener();
        // Shows the indicator explicitly, because calling onRefresh directly does not display it
        // the way the swipe gesture does.
        srl_news.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        tv_recruit.setOnClickListener(this);
        tv_dynamic.setOnClickListener(this);
        tv_message.setOnClickListener(this);
        srl_news.setOnRefreshListener(this);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Navigation.goArticleDetail(mContext, mList.get(position).getId());
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getNewsDynamicListRequest(mType, mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new NewsDynamicAdapter(R.layout.item_news_dynamic, mList);
        // The footer and empty view were inflated in initView, which must run first.
        mAdapter.addFooterView(mFooterView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // Load-more uses a page size of 10, matching the below-10 test in
        // parseNewsDynamicListResult.
        mAdapter.openLoadMore(10, true);
        rv_news.setAdapter(mAdapter);
        rv_news.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(ll_title);
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this).setTitleText("新闻动态");
        // Inflated against srl_news only for layout parameters; the adapter attaches these views
        // itself.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_news, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_news, false);
    }

    private void getNewsDynamicListRequest(int type, int index) {
        BaseRequest baseRequest = new BaseRequest<>(TosUrls.getInstance().getNewsDynamicListUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("newsType", type);
        baseRequest.add("pageIndex", index);
        doHttpRequest(1, baseRequest, false, false);
    }

    /**
     * The data field is written back to JSON text, parsed into beans and appended; onRefresh is
     * the only place the list is cleared.
     */
    private void parseNewsDynamicListResult(BaseEntity baseEntity) {
        List<NewsDynamicBean> newsDynamicBeanList = JSON.parseArray(JSON.toJSONString(baseEntity.data),
                NewsDynamicBean.class);
        mList.addAll(newsDynamicBeanList);

        // Fewer than 10 items marks the last page and closes load-more; for example, 4 items end
        // paging, while 10 keep it open.
        if (newsDynamicBeanList.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Advanced only after a successful page, so a refused or failed page is requested again
        // with the same index.
        mIndex++;
        Log.d("Logger", "parseNewsDynamicListResult.mList: " + mList.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_recruit:
                mType = 1;
                resetTextView(tv_recruit);
                srl_news.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_dynamic:
                mType = 2;
                resetTextView(tv_dynamic);
                srl_news.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_message:
                mType = 3;
                resetTextView(tv_message);
                srl_news.setRefreshing(true);
                onRefresh();
                break;
        }
    }

    /**
     * Greys all three tabs and removes their underline drawable (resource 0), then gives the
     * chosen tab the dark colour and the underline.
     */
    private void resetTextView(TextView textView) {
        tv_recruit.setTextColor(getResources().getColor(R.color.color_666666));
        tv_dynamic.setTextColor(getResources().getColor(R.color.color_666666));
        tv_message.setTextColor(getResources().getColor(R.color.color_666666));

        TosUtils.setCompoundDrawableBottom(mContext, tv_recruit, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_dynamic, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_message, 0);

        textView.setTextColor(getResources().getColor(R.color.color_1A1A1A));
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.news_dynamic_line);
    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the screen at once, so the previous
        // tab's rows are not shown while the new tab loads.
        mIndex = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getNewsDynamicListRequest(mType, mIndex);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            // The indicator stops whether the reply came from a refresh or from a load-more.
            srl_news.setRefreshing(false);
            if ("200".equals(baseEntity.status)) {
                parseNewsDynamicListResult(baseEntity);
            } else {
                // On a later page the adapter is told more may follow, so load-more stays open and
                // retries the same mIndex; on page 1 nothing changes.
                if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            srl_news.setRefreshing(false);
            // Handled the same way as a refused reply, except that the error is logged instead of
            // shown.
            if (mIndex > 1) mAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        }
    }
}
