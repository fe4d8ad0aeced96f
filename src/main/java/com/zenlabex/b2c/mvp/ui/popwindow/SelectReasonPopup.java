/*
 * Lists reasons fetched from one of two endpoints, chosen by whether the caller invokes
 * getAppointReasonRequest or getHangupReasonRequest. Either request, on success, replaces the
 * contents of the shared mList and refreshes the adapter. Tapping a reason opens the add-remind
 * page with mType, mOrderId and that reason's id, then dismisses. mType sets the title and is also
 * passed on with the tap, while mOrderId comes from setOrderId.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.SelectReasonAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BasePopupWindow;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.SelectReasonBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class SelectReasonPopup extends BasePopupWindow {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_reason)
    RecyclerView rv_reason;

    /**
     * Chooses the title and is passed unchanged to the add-remind page.
     */
    private int mType;
    private List<SelectReasonBean> mList;
    private SelectReasonAdapter mAdapter;
    /**
     * Stays 0 unless setOrderId is called before an item is tapped.
     */
    private int mOrderId;

    public void setOrderId(int orderId) {
        this.mOrderId = orderId;
    }

    /**
     * layoutId goes to the base class, and type becomes mType. mType is set before initView
     * because initView picks the title from it. Values other than 1 and 2 keep the layout's title.
     */
    public SelectReasonPopup(Context context, int layoutId, int type) {
        super(context, layoutId);
        this.mType = type;

        initView();
        initData();
        // initListener registers on mAdapter, so it must follow initData.
        initListener();
    }

    private void initListener() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick: " + position);
                // The tapped reason's id is taken from mList, which mirrors the adapter's data.
                Navigation.goAddRemindPage(mContext, mType, mOrderId, mList.get(position).getId());
                SelectReasonPopup.this.dismiss();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<SelectReasonBean>();
        mAdapter = new SelectReasonAdapter(R.layout.item_complaint_type, mList);

        rv_reason.setAdapter(mAdapter);
        rv_reason.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        if (mType == 1) {
            tv_title.setText("无法确认原因");
        }

        if (mType == 2) {
            tv_title.setText("选择挂起原因");
        }
    }

    // 获取预约原因接口
    public void getAppointReasonRequest() {
        // Request id 1; the answer is parsed by parseAppointReasonResult.
        BaseRequest<BaseEntity> mRequest = new BaseRequest<>(TosUrls.getInstance().getAppointReasonUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(1, mRequest, false, false);
    }

    private void parseAppointReasonResult(BaseEntity mResponse) {
        // The data is turned back into JSON text and parsed as SelectReasonBean items, then it
        // replaces the whole list.
        List<SelectReasonBean> mResultList = JSON.parseArray(JSON.toJSONString(mResponse.data), SelectReasonBean.class);
        mList.clear();
        mList.addAll(mResultList);
        mAdapter.notifyDataSetChanged();
    }

    // 获取挂起原因接口
    public void getHangupReasonRequest() {
        // Request id 2; the answer is parsed by parseHangupReasonResult.
        BaseRequest<BaseEntity> mRequest = new BaseRequest<>(TosUrls.getInstance().getHangupReasonUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(2, mRequest, false, false);
    }

    private void parseHangupReasonResult(BaseEntity mResponse) {
        List<SelectReasonBean> mResultList = JSON.parseArray(JSON.toJSONString(mResponse.data), SelectReasonBean.class);
        mList.clear();
        mList.addAll(mResultList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity mResponse) {
        // The request id picks the parser; a status other than the string "200" shows the server
        // message and leaves the list as it was.
        switch (what) {
            case 1:
                if ("200".equals(mResponse.status)) {
                    parseAppointReasonResult(mResponse);
                } else {
                    ToastUtils.showShortToast(mResponse.message);
                }
                break;
            case 2:
                if ("200".equals(mResponse.status)) {
                    parseHangupReasonResult(mResponse);
                } else {
                    ToastUtils.showShortToast(mResponse.message);
                }
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged. Neither request empties mList first, so whatever list was
        // shown before stays visible.
        switch (what) {
            case 1:
                Logger.e(response.getException(), "onFailed");
                break;
            case 2:
                Logger.e(response.getException(), "onFailed");
                break;
            default:
                break;
        }
    }



}
