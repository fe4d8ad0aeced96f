/*
 * Shows the user's deposit history in a pull-to-refresh list. onCreate turns the spinner on and
 * calls onRefresh itself, so the first load and each later pull send the same GET with request
 * code 1. Both reply callbacks stop the spinner, and a "200" reply replaces the contents of mList
 * in place before the adapter is notified. The adapter holds that same list instance, which is why
 * refilling it updates the screen. Each row picks its label, sign, colour and status text from
 * payStatus and status.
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
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 *  保证金记录
 */
public class DepositRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    SwipeRefreshLayout srl_record;
    RecyclerView rv_record;
    private Context mContext;

    /**
     * Inflated in initView and attached to the adapter in initData, so initView must run first.
     */
    private View mFootView;
    private View mEmptyView;
    private List<DepositRecordBean> mList;
    private DepositRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_record);
        initView();
        initData();
        initListener();

        // Calling onRefresh directly does not show the indicator, so it is switched on here for
        // the first load.
        srl_record.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_record.setOnRefreshListener(this);
    }

    private void initData() {
        mList = new ArrayList<>();
        mAdapter = new DepositRecordAdapter(R.layout.item_deposit_record,mList);
        mAdapter.addFooterView(mFootView);
        mAdapter.setEmptyView(false,false,mEmptyView);
        // Load-more is off because one response carries the whole list.
        mAdapter.openLoadMore(false);
        rv_record.setAdapter(mAdapter);
        rv_record.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setTitleText("保证金记录")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);

        // Inflating against srl_record with attach set to false gives the views layout params
        // without adding them to the layout.
        mFootView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_footer, srl_record, false);
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout, srl_record, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getDepositRecordRequest();
    }

    /**
     *  获取保证金记录列表
     */
    private void getDepositRecordRequest(){
        BaseRequest mRequest = new BaseRequest(TosUrls.getInstance().getDepositRecordUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(1, mRequest, false,false);
    }
    private void parseDepositRecordResult(BaseEntity baseEntity){
        // The data payload is turned into JSON text and parsed back into beans, with fields
        // matched by name through the Lombok accessors.
        List<DepositRecordBean> list = JSON.parseArray(JSON.toJSONString(baseEntity.data), DepositRecordBean.class);
        // Clearing first means a refresh replaces the old rows rather than appending copies of
        // them.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        Log.d("Logger","parseDepositRecordResult.mList: " + mList.size());
    }


    /**
     *  响应成功
     */
    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if(what == 1){
            // The spinner is stopped before the status check so it also stops when the server
            // returns an error.
            srl_record.setRefreshing(false);
            if ("200".equals(baseEntity.status)) {
                parseDepositRecordResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    /**
     *  响应失败
     */
    @Override
    public void onFailed(int what, Response response) {
        if(what == 1){
            srl_record.setRefreshing(false);
            Logger.e(response.getException(),"onFailed");
        }
    }


    /**
     *  保证金记录
     */
    private class DepositRecordAdapter extends BaseQuickAdapter<DepositRecordBean> {

        private DepositRecordAdapter(int layoutResId, List<DepositRecordBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DepositRecordBean item) {
            TextView tv_action = helper.getView(R.id.tv_action);
            TextView tv_price = helper.getView(R.id.tv_price);

            // payStatus 0 is a top-up shown in red with "+" (money 200.0f gives "+200.0"), and any
            // other value is a withdrawal shown with "-".
            if(item.getPayStatus() == 0){
                tv_action.setText("保证金充值");
                tv_price.setTextColor(getResources().getColor(R.color.color_EB4C43));
                tv_price.setText("+" + String.valueOf(item.getMoney()));
            }else{
                tv_action.setText("保证金提取");
                tv_price.setTextColor(getResources().getColor(R.color.color_333333));
                tv_price.setText("-" + String.valueOf(item.getMoney()));
            }
            helper.setText(R.id.tv_time,item.getCreateTime());

            TextView tv_status = helper.getView(R.id.tv_status);
            // Top-ups always read "充值成功". Withdrawals take their text from status 0, 1 or 2.
            if(item.getPayStatus() == 0){
                tv_status.setText("充值成功");
            }else{
                if(item.getStatus() == 0){
                    tv_status.setText("审核中");
                }else if(item.getStatus() == 1){
                    tv_status.setText("提取成功");
                }else if(item.getStatus() == 2){
                    tv_status.setText("提取失败");
                    // A failed withdrawal overrides the colour set above with grey.
                    tv_price.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count is taken from mList plus header and footer views, and the footer is always
            // attached, so the count is at least 1.
            return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
        }
    }


    /**
     *  保证金记录
     */
    @Data
    private static class DepositRecordBean {
        private int id;  //id
        private int status;  //审核状态0审核中、1成功、2失败
        private int payStatus; //1提取保证金，0充值
        private float money; //金额
        private String createTime; //创建时间
    }
}
