/*
 * Runs a three-step address picker (province, then city, then area) and hands the finished choice
 * to a listener. mList and mAdapter are shared by all three steps, mAddressType (1, 2 or 3)
 * records which step the list is showing, and mAddressBean collects the chosen codes and names.
 * showAtLocation starts a new selection, a tab tap rewinds to that step, and a list tap stores the
 * choice and then either loads the next step or reports and dismisses. Each step is loaded with
 * getAddressListRequest, using the parent's code, and the answer comes back through onSucceed or
 * onFailed under request id 1.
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
import com.zenlabex.b2c.adapter.SelectAddressAdapter;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BasePopupWindow;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.SelectAddressBean;
import com.zenlabex.b2c.mvp.model.entity.TosAddress;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class SelectAddressPopup extends BasePopupWindow {

    @BindView(R.id.tv_prov)
    TextView tv_prov;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.rv_address)
    RecyclerView rv_address;

    /**
     * Items for whichever step is current; replaced on every load rather than kept per step.
     */
    private List<TosAddress> mList;
    private SelectAddressAdapter mAdapter;
    /**
     * Exists only between showAtLocation, which creates it, and dismiss, which sets it back to
     * null.
     */
    private SelectAddressBean mAddressBean;
    /**
     * 1 = province list shown, 2 = city list, 3 = area list; list taps and tab taps read and move
     * it.
     */
    private int mAddressType;

    private OnSelectAddressListener mOnSelectAddressListener;

    /**
     * initListener registers on mAdapter, so initData, which creates the adapter, must run before
     * it.
     */
    public SelectAddressPopup(Context context, int layoutId) {
        super(context, layoutId);

        initView();
        initData();
        initListener();
    }

    private void initView() {

    }

    private void initListener() {
        tv_prov.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: at step 1, a tap on a province moves to step 2, highlights the city tab
                // and stores the province. City and area codes are still null, so the else branch
                // below loads the children of that province's code.
                if (mAddressType == 1) {
                    mAddressType = 2;
                    resetTextView(tv_city);
                    tv_prov.setText(mList.get(position).getName());
                    mAddressBean.setProvCode(mList.get(position).getCode());
                    mAddressBean.setProvName(mList.get(position).getName());
                } else if (mAddressType == 2) {
                    mAddressType = 3;
                    resetTextView(tv_area);
                    tv_city.setText(mList.get(position).getName());
                    mAddressBean.setCityCode(mList.get(position).getCode());
                    mAddressBean.setCityName(mList.get(position).getName());
                } else if (mAddressType == 3) {
                    tv_area.setText(mList.get(position).getName());
                    mAddressBean.setAreaCode(mList.get(position).getCode());
                    mAddressBean.setAreaName(mList.get(position).getName());
                }
                // Only a tap at step 3 can fill the last code, so the listener fires and the popup
                // closes after an area is picked.
                if (mAddressBean.getProvCode()!= null && mAddressBean.getCityCode() != null && mAddressBean.getAreaCode() != null) {
                    if (mOnSelectAddressListener!= null) {
                        mOnSelectAddressListener.onSelectAddress(mAddressBean);
                    }
                    dismiss();
                } else {
                    // The tapped item's code becomes parentCode for the next step's list.
                    getAddressListRequest(mList.get(position).getCode());
                }
            }
        });
    }

    private void initData() {
        mList = new ArrayList<TosAddress>();
        mAdapter = new SelectAddressAdapter(R.layout.item_complaint_type, mList);

        rv_address.setAdapter(mAdapter);
        rv_address.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Every show starts over: labels reset, a new bean and step 1 with the province tab
        // highlighted.
        tv_prov.setText("请选择");
        tv_city.setText("请选择");
        tv_area.setText("请选择");
        mAddressBean = new SelectAddressBean();
        mAddressType = 1;
        resetTextView(tv_prov);
        // The top-level (province) list is requested with parentCode "0".
        getAddressListRequest("0");
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // mAddressBean is dropped here, so tab and list taps work only while the popup is showing.
        mAddressBean = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The province tab clears all three choices and reloads the top-level list.
            case R.id.tv_prov:
                tv_prov.setText("请选择");
                tv_city.setText("请选择");
                tv_area.setText("请选择");
                mAddressBean.cleanProv();
                mAddressBean.cleanCity();
                mAddressBean.cleanArea();
                mAddressType = 1;
                resetTextView(tv_prov);
                getAddressListRequest("0");
                break;
            case R.id.tv_city:
                // The city tab can rewind only after a province is chosen, since its list is
                // loaded from the province code; otherwise it shows a toast.
                if (mAddressBean.getProvCode() != null) {
                    tv_city.setText("请选择");
                    tv_area.setText("请选择");
                    mAddressBean.cleanCity();
                    mAddressBean.cleanArea();
                    mAddressType = 2;
                    resetTextView(tv_city);
                    getAddressListRequest(mAddressBean.getProvCode());
                } else {
                    ToastUtils.showShortToast("请先选择省");
                }
                break;
            case R.id.tv_area:
                // Same rule one step lower: the area list needs a chosen city code.
                if (mAddressBean.getCityCode() != null) {
                    tv_area.setText("请选择");
                    mAddressBean.cleanArea();
                    mAddressType = 3;
                    resetTextView(tv_area);
                    getAddressListRequest(mAddressBean.getCityCode());
                } else {
                    ToastUtils.showShortToast("请先选择市");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every tab gets the normal color and no bottom drawable, then the given tab gets the
     * highlight color and the line drawable.
     */
    private void resetTextView(TextView textView) {
        tv_prov.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        tv_city.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        tv_area.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        TosUtils.setCompoundDrawableBottom(mContext,tv_prov,0);
        TosUtils.setCompoundDrawableBottom(mContext,tv_city,0);
        TosUtils.setCompoundDrawableBottom(mContext,tv_area,0);

        textView.setTextColor(mActivity.getResources().getColor(R.color.color_EB4C43));
        TosUtils.setCompoundDrawableBottom(mContext,textView,R.mipmap.select_address_line);
    }

    // 获取地址列表接口
    private void getAddressListRequest(String parentCode) {
        // Sent with request id 1, which onSucceed and onFailed use to route the answer.
        BaseRequest<BaseEntity> mRequest = new BaseRequest<>(TosUrls.getInstance().getDistrictByNewAddressUrl(), RequestMethod.GET, BaseEntity.class);
        mRequest.add("type", 1);
        mRequest.add("parentCode", parentCode);
        // Emptied before the request goes out, so the previous step's items can't be tapped while
        // the answer is pending.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        doHttpRequest(1, mRequest, false, false);
    }

    private void parseAddressListResult(BaseEntity mResponse) {
        // The response data is written back to JSON text and parsed into TosAddress objects,
        // whatever type data has.
        List<TosAddress> mResultList = JSON.parseArray(JSON.toJSONString(mResponse.data), TosAddress.class);
        mList.clear();
        mList.addAll(mResultList);
        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseAddressListResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity mResponse) {
        switch (what) {
            case 1:
                // The server status is compared as the string "200"; any other status shows its
                // message and leaves the list empty.
                if ("200".equals(mResponse.status)) {
                    parseAddressListResult(mResponse);
                } else {
                    ToastUtils.showShortToast(mResponse.message);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // A failed request is only logged. The list, emptied when the request was sent, stays
        // empty and mAddressType keeps its value.
        switch (what) {
            case 1:
                Logger.e(response.getException(), "onFailed");
                break;

            default:
                break;
        }
    }

    /**
     * Gets the bean holding all three codes and names; it is called just before dismiss clears the
     * popup's reference.
     */
    public interface OnSelectAddressListener{
        void onSelectAddress(SelectAddressBean addressBean);
    }

    public void setOnSelectAddressListener(OnSelectAddressListener listener) {
        this.mOnSelectAddressListener = listener;
    }

}
