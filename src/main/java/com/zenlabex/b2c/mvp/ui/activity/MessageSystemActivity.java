/*
 * Shows a paged, pull-to-refresh list of system notices and opens a related screen when one is
 * tapped. Both refresh and load-more call getMessageSystemRequest with mIndex, and the reply comes
 * back through onSucceed or onFailed under request code 1. mIndex is the next page to fetch.
 * onRefresh resets it to 1, and parseMessageSystemResult advances it after each page, clearing
 * mList only for page 1. A page shorter than ten items turns load-more off.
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
import com.zenlabex.b2c.adapter.MessageSystemAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MessageSystemBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_system)
    SwipeRefreshLayout srl_system;
    @BindView(R.id.rv_system)
    RecyclerView rv_system;

    private Context mContext;
    private int mIndex;
    private List<MessageSystemBean> mList;
    private MessageSystemAdapter mAdapter;
    private View mFootView;
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system);
        // Order matters: initView binds views and inflates the footer and empty views that
        // initData hands to the adapter, and initListener needs the adapter that initData creates.
        initView();
        initData();
        initListener();
        // Calling onRefresh directly does not show the layout's indicator, so it is switched on by
        // hand for the first load.
        srl_system.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_system.setOnRefreshListener(this);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mAdapter.onItemClick: " + i);
                // i indexes mList directly; relateId is passed as the target id to the detail
                // pages below.
                int id = mList.get(i).getRelateId();
                String relateType = mList.get(i).getRelateType();

                // Chooses the destination from relateType. Types not listed in this chain do
                // nothing on tap.
                if ("tos_user_server_yes".equals(relateType)
                        || "tos_user_server_no".equals(relateType)) {
                    Navigation.goServerIdentification(mContext);

                } else if ("tos_user_distributor_yes".equals(relateType)
                        || "tos_user_distributor_no".equals(relateType)) {
                    Navigation.goAuthenticationIntroduce(mContext);

                } else if ("orderAssign".equals(relateType)) {
                    Navigation.goOrderDetailPage(MessageSystemActivity.this, id);

                }else if("goodsOrder".equals(relateType)){
                    Navigation.goGoodsOrderDetail(mContext,id);

                    // 订单取消
                } else if ("order_undo".equals(relateType)) {
                    // The order-cancel page gets the notice's content text instead of its id.
                    Navigation.goOrderCancelPage(mContext,mList.get(i).getContent());

                    // 资金审核通过及审核不通过
                } else if ("funds_yes".equals(relateType)
                        || "funds_no".equals(relateType)) {
                    Navigation.goWalletPage(mContext);

                    // 需要重新上传图片
                }else if("reuploadPic".equals(relateType)){
                    Navigation.goPictureCheckPage(mContext,id,2);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests page mIndex, which parseMessageSystemResult has already moved past the
                // last page loaded.
                getMessageSystemRequest(mIndex);
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new MessageSystemAdapter(R.layout.item_message_system, mList);
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false, false, mEmptyView);
        // The 10 here matches the page-size threshold checked in parseMessageSystemResult.
        mAdapter.openLoadMore(10, true);
        rv_system.setAdapter(mAdapter);
        rv_system.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("系统通知");
        // Inflated with srl_system only for layout params and not attached, because the adapter
        // adds these views itself.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_system, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_common, srl_system, false);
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
        // Resetting to 1 makes the next parse replace mList instead of appending to it.
        mIndex = 1;
        getMessageSystemRequest(mIndex);
    }

    /**
     * 系统消息请求
     * 传递参数 pageIndex
     */
    private void getMessageSystemRequest(int page) {
        // The reply arrives asynchronously in onSucceed or onFailed with what equal to 1.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMessageSystemUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", page);
        doHttpRequest(1, request, false, false);
    }

    private void parseMessageSystemResult(BaseEntity entity) {
        // Round-trips entity.data through a JSON string so fastjson can turn the untyped payload
        // into MessageSystemBean objects.
        List<MessageSystemBean> list = JSON.parseArray(JSON.toJSONString(entity.data), MessageSystemBean.class);
        if (mIndex == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // Example: a page of 10 items keeps load-more on. A page of 7 passes false and is treated
        // as the last page.
        if (list.size() < 10) {
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Advanced only after a parsed page, e.g. from 1 to 2 after the first load, so failed
        // requests leave it pointing at the same page.
        mIndex++;
        Log.d("Logger", "parseMessageSystemResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        switch (what) {
            case 1:
                // Stops the indicator for refresh and load-more replies alike.
                srl_system.setRefreshing(false);
                // status is compared as the string "200". Any other value shows the server message
                // and leaves mList and mIndex unchanged.
                if ("200".equals(baseEntity.status)) {
                    parseMessageSystemResult(baseEntity);
                } else {
                    ToastUtils.showShortToast(baseEntity.message);
                    // Passing true keeps load-more enabled, so the same page can be requested
                    // again.
                    mAdapter.notifyDataChangedAfterLoadMore(true);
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
                srl_system.setRefreshing(false);
                Logger.e(response.getException(), "onFailed");
                // mIndex is unchanged here, so the next load-more retries the page that failed.
                mAdapter.notifyDataChangedAfterLoadMore(true);
                break;

            default:
                break;
        }
    }

}
