/*
 * Shows a list of confirmation entries for one order, with an optional tip line below it; both are
 * fetched from the server. The order id and a confirm type come from the launching intent. The
 * type picks the title and is sent as customProcessType with both GET requests. Each resume sends
 * both requests, tagged 1 and 2, and onSucceed routes the results by tag: tag 1 refills the
 * adapter's list, and tag 2 sets the tip text and its click type. Tapping the tip opens a confirm
 * page for the same order only when the last click type was 1.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.OrderConfirmAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.OrderConfirmBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity {

    private Context mContext;
    private OrderConfirmAdapter mAdapter;
    private CommonTitleLayout mTitleLayout;
    private List<OrderConfirmBean> mList;

    private int mOrderId;
    private int mConfirmType;
    /**
     * Holds the last "type" from the process response. It stays 0 until that response arrives, so
     * taps before then do nothing.
     */
    private int mClickType;
    private String mClickString;

    RecyclerView rv_confirm;
    TextView tv_process;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);

        // initView must run first because it binds the views and sets mContext and mTitleLayout,
        // which initData uses.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent on every resume, not only at creation, so coming back from a page
        // opened by the tip shows fresh data.
        getOrderConfirmRequest(mOrderId, mConfirmType);
        getOrderProcessRequest(mOrderId, mConfirmType);
    }

    private void initListener() {
        tv_process.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing extra defaults to 0. That leaves the title unset and sends 0 to the
            // server.
            mOrderId = getIntent().getIntExtra("orderId", 0);
            mConfirmType = getIntent().getIntExtra("confirmType", 0);
        }

        switch (mConfirmType) {
            case 1:
                mTitleLayout.setTitleText("确认验货单");
                break;
            case 2:
                mTitleLayout.setTitleText("确认维修进度");
                break;
        }

        mList = new ArrayList<>();
        // The adapter keeps this same list instance, so later results are written into mList in
        // place rather than replacing it.
        mAdapter = new OrderConfirmAdapter(mOrderId, mList);
        rv_confirm.setAdapter(mAdapter);
        rv_confirm.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        mTitleLayout = new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_process:
                if (mClickType == 1) {
                    // Opens the confirm page again for this order, with confirm type 1.
                    Navigation.goOrderConfirmPage(mContext, mOrderId, 1);
                }
                break;
            default:
                break;
        }
    }

    private void getOrderConfirmRequest(int orderId, int customProcessType) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderConfirmUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("customProcessType", customProcessType);
        // Tag 1 tells onSucceed and onFailed that the response belongs to this request.
        doHttpRequest(1, request, false, false);
    }

    private void parseOrderConfirmResult(BaseEntity baseData) {
        // The data payload is serialized back to JSON and then parsed as an array of beans.
        List<OrderConfirmBean> list = JSON.parseArray(JSON.toJSONString(baseData.data), OrderConfirmBean.class);
        // Clearing before adding replaces the previous rows instead of appending to them.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseOrderConfirmResult.mList: " + mList.size());
    }

    private void getOrderProcessRequest(int orderId, int customProcessType) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderProcessUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("customProcessType", customProcessType);
        // Tag 2 keeps this response apart from the list request's tag 1.
        doHttpRequest(2, request, false, false);
    }

    private void parseOrderProcessResult(BaseEntity baseData) {
        JSONObject object = JSON.parseObject(JSON.toJSONString(baseData.data));
        // A null object leaves the tip view and the click type as they were.
        if (object != null) {
            // type 1 makes the tip clickable and opens the confirm page
            mClickType = object.getIntValue("type");
            mClickString = object.getString("tip");
            // An empty or missing tip hides the view; for example, a tip of "" gives GONE.
            if (mClickString != null && mClickString.length() > 0) {
                tv_process.setVisibility(View.VISIBLE);
                tv_process.setText(mClickString);
            } else {
                tv_process.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseData) {
        if (what == 1) {
            // Status is compared as the string "200". Any other status shows the server message
            // and leaves the current list and tip unchanged.
            if ("200".equals(baseData.status)) {
                parseOrderConfirmResult(baseData);
            } else {
                ToastUtils.showShortToast(baseData.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseData.status)) {
                parseOrderProcessResult(baseData);
            } else {
                ToastUtils.showShortToast(baseData.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            // Failures are only logged, and the screen keeps what it last showed.
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
