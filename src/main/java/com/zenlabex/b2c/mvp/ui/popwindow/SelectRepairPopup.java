/*
 * A picker that shares one list and adapter among five data sources. The constructor's type picks
 * the title, and the caller loads the list by calling one of the five get*Request methods. Each
 * method sends its own request id, 1 to 5, and onSucceed uses that id to pick the matching parser,
 * which replaces the list. Nothing links mType to the method the caller uses. Tapping an item
 * passes its ComplaintSecondBean to the optional OnClickListener and then dismisses.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ComplaintSecondAdapter;
import com.zenlabex.b2c.common.BasePopupWindow;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ComplaintSecondBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class SelectRepairPopup extends BasePopupWindow {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_reason)
    RecyclerView rv_reason;

    private int mType;
    private List<ComplaintSecondBean> mList;
    private ComplaintSecondAdapter mAdapter;

    /**
     * Optional; when it is null, a tap only closes the popup.
     */
    private OnClickListener mOnClickListener;

    /**
     * type becomes mType before initView, which uses it to pick one of the five titles. Other
     * values keep the layout's title.
     */
    public SelectRepairPopup(Context context, int layoutId, int type) {
        super(context, layoutId);
        this.mType = type;

        initView();
        initData();
        // initListener uses mAdapter, so initData must run before it.
        initListener();
    }

    private void initListener() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean is passed before dismiss, so the listener runs while the popup is still
                // showing.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mList.get(position));
                }
                SelectRepairPopup.this.dismiss();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<ComplaintSecondBean>();
        mAdapter = new ComplaintSecondAdapter(R.layout.item_complaint_type, mList);

        rv_reason.setAdapter(mAdapter);
        rv_reason.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        // The checks are separate, but one value can match only one of them, so at most one title
        // is set.
        if (mType == 1) {
            tv_title.setText("现场实际故障");
        }

        if (mType == 2) {
            tv_title.setText("选择维修方法");
        }

        if (mType == 3) {
            tv_title.setText("选择设备品牌");
        }

        if (mType == 4) {
            tv_title.setText("故障备件大类");
        }
        if (mType == 5) {
            tv_title.setText("选择快递公司");
        }
    }

    // 获取现场实际故障
    public void getRepairFaultRequest(int orderId) {
        // Request id 1, carrying the order id.
        BaseRequest<BaseEntity> mRequest = new BaseRequest<>(TosUrls.getInstance().getRepairFaultUrl(), RequestMethod.GET, BaseEntity.class);
        mRequest.add("orderId", orderId);
        doHttpRequest(1, mRequest, false, false);
    }

    private void parseRepairFaultResult(BaseEntity mResponse) {
        // All five parsers do the same thing. Each turns the data back into JSON text, parses it
        // as ComplaintSecondBean items and replaces the whole list, so whichever answer arrives
        // last is the one shown.
        List<ComplaintSecondBean> mResultList = JSON.parseArray(JSON.toJSONString(mResponse.data), ComplaintSecondBean.class);
        mList.clear();
        mList.addAll(mResultList);
        mAdapter.notifyDataSetChanged();
    }

    // 获取维修方法
    public void getRepairMeansRequest(int orderId, int realityFaultTypeId) {
        // Request id 2. Note that realityFaultTypeId is sent under the parameter name
        // "realityFaultId".
        BaseRequest<BaseEntity> mRequest = new BaseRequest<>(TosUrls.getInstance().getRepairMeansUrl(), RequestMethod.GET, BaseEntity.class);
        mRequest.add("orderId", orderId);
        mRequest.add("realityFaultId", realityFaultTypeId);
        doHttpRequest(2, mRequest, false, false);
    }

    private void parseRepairMeansResult(BaseEntity mResponse) {
        List<ComplaintSecondBean> mResultList = JSON.parseArray(JSON.toJSONString(mResponse.data), ComplaintSecondBean.class);
        mList.clear();
        mList.addAll(mResultList);
        mAdapter.notifyDataSetChanged();
    }

    // 获取设备品牌
    public void getRepairBrandRequest() {
        // Request id 3, with no parameters.
        BaseRequest<BaseEntity> mRequest = new BaseRequest<>(TosUrls.getInstance().getRepairBrandUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(3, mRequest, false, false);
    }

    private void parseRepairBrandResult(BaseEntity mResponse) {
        List<ComplaintSecondBean> mResultList = JSON.parseArray(JSON.toJSONString(mResponse.data), ComplaintSecondBean.class);
        mList.clear();
        mList.addAll(mResultList);
        mAdapter.notifyDataSetChanged();
    }

    // 获取故障备件大类
    public void getRepairSpareRequest() {
        // Request id 4, with no parameters.
        BaseRequest<BaseEntity> mRequest = new BaseRequest<>(TosUrls.getInstance().getRepairSpareUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(4, mRequest, false, false);
    }

    private void parseRepairSpareResult(BaseEntity mResponse) {
        List<ComplaintSecondBean> mResultList = JSON.parseArray(JSON.toJSONString(mResponse.data), ComplaintSecondBean.class);
        mList.clear();
        mList.addAll(mResultList);
        mAdapter.notifyDataSetChanged();
    }

    // 获取快递公司列表
    public void getExpressListRequest() {
        // Request id 5, with no parameters.
        BaseRequest<BaseEntity> mRequest = new BaseRequest<>(TosUrls.getInstance().getExpressListUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(5, mRequest, false, false);
    }

    private void parseExpressListResult(BaseEntity mResponse) {
        List<ComplaintSecondBean> mResultList = JSON.parseArray(JSON.toJSONString(mResponse.data), ComplaintSecondBean.class);
        mList.clear();
        mList.addAll(mResultList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity mResponse) {
        // Example: getRepairBrandRequest sends id 3, so its answer reaches parseRepairBrandResult.
        // A status other than the string "200" shows the server message and leaves the list as it
        // was.
        switch (what) {
            case 1:
                if ("200".equals(mResponse.status)) {
                    parseRepairFaultResult(mResponse);
                } else {
                    ToastUtils.showShortToast(mResponse.message);
                }
                break;
            case 2:
                if ("200".equals(mResponse.status)) {
                    parseRepairMeansResult(mResponse);
                } else {
                    ToastUtils.showShortToast(mResponse.message);
                }
                break;
            case 3:
                if ("200".equals(mResponse.status)) {
                    parseRepairBrandResult(mResponse);
                } else {
                    ToastUtils.showShortToast(mResponse.message);
                }
                break;
            case 4:
                if ("200".equals(mResponse.status)) {
                    parseRepairSpareResult(mResponse);
                } else {
                    ToastUtils.showShortToast(mResponse.message);
                }
                break;
            case 5:
                if ("200".equals(mResponse.status)) {
                    parseExpressListResult(mResponse);
                } else {
                    ToastUtils.showShortToast(mResponse.message);
                }
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Every id is only logged. No request empties mList first, so the previously shown items
        // stay.
        switch (what) {
            case 1:
                Logger.e(response.getException(), "onFailed");
                break;
            case 2:
                Logger.e(response.getException(), "onFailed");
                break;
            case 3:
                Logger.e(response.getException(), "onFailed");
                break;
            case 4:
                Logger.e(response.getException(), "onFailed");
                break;
            case 5:
                Logger.e(response.getException(), "onFailed");
                break;
            default:
                break;
        }
    }

    /**
     * Gets the tapped item itself, taken from mList at the tapped position.
     */
    public interface OnClickListener{
        void onClick(ComplaintSecondBean bean);
    }

    /**
     * A later call replaces the earlier listener; passing null turns the callback off.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

}
