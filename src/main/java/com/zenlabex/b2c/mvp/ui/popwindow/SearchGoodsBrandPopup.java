/*
 * Shows a two-column grid of brands fetched from the server and lets the user toggle brands on and
 * off. On confirm it reports the chosen ids and names as comma-joined strings. Results of both
 * queries, by category pair or by name, replace the contents of one shared list that the adapter
 * renders, and request codes 1 and 2 route each response to its parser. Each bean's check flag
 * holds the selection: confirm rebuilds the id-to-name map from those flags, then dismiss clears
 * the map and builders while the flags stay set.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BasePopupWindow;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.GoodsCategoryBrandBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsBrandPopup extends BasePopupWindow {
    RecyclerView rv_brand;
    TextView tv_reset;
    TextView tv_confirm;

    private List<GoodsCategoryBrandBean> mList;
    private SearchGoodsBrandAdapter mAdapter;
    private OnConfirmClickListener mOnConfirmClickListener;

    /**
     * Selected brands keyed by brand id; SparseArray keeps its keys in ascending order, so the
     * joined id string on confirm is sorted by id, not by click order.
     */
    private SparseArray<String> mCheckArray;
    /**
     * Scratch buffers for the joined ids and names; only resetFilter empties them, and dismiss
     * calls it, so each confirm appends to empty builders.
     */
    private StringBuilder mIdBuilder;
    private StringBuilder mNameBuilder;

    /**
     * The init steps use the view fields directly, so those must already be set when
     * super(context, layoutId) returns; initData must run before initListener because the item
     * listener is attached to mAdapter, which initData creates.
     */
    public SearchGoodsBrandPopup(Context context, int layoutId) {
        super(context, layoutId);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // A tap flips the tapped bean's check flag and mirrors it in mCheckArray;
        // notifyDataSetChanged redraws every cell so convert updates the colour and check icon.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick: " + position);
                if (mList.get(position).isCheck()) {
                    mList.get(position).setCheck(false);
                    mCheckArray.remove(mList.get(position).getId());
                } else {
                    mList.get(position).setCheck(true);
                    mCheckArray.put(mList.get(position).getId(), mList.get(position).getName());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();
        // The adapter keeps this same list instance, so later results are swapped in with clear
        // and addAll rather than by assigning a new list.
        mAdapter = new SearchGoodsBrandAdapter(R.layout.item_search_goods_brand, mList);
        rv_brand.setAdapter(mAdapter);
        rv_brand.setLayoutManager(new GridLayoutManager(mContext, 2));

        mIdBuilder = new StringBuilder();
        mNameBuilder = new StringBuilder();
        mCheckArray = new SparseArray<>();
    }

    private void initView() {
        // Per the platform PopupWindow API, -1 selects the default show and hide animation.
        setAnimationStyle(-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset: // 重置
                // Reset empties the map and builders and clears every flag but leaves the popup
                // open; the listener hears nothing until confirm.
                resetFilter();
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }
                mAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_confirm: // 确认
                // The rebuild is needed because a previous confirm's dismiss cleared mCheckArray
                // while the flags stayed set; without it, brands still drawn as checked would be
                // left out of the result.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isCheck()) {
                        mCheckArray.put(mList.get(i).getId(), mList.get(i).getName());
                    } else {
                        mCheckArray.remove(mList.get(i).getId());
                    }
                }
                String brandIds = "";
                String brandText = "品牌";
                // Each entry is prefixed with a comma and the leading comma is dropped, e.g. ids 7
                // and 3 checked give ",3,7" and then "3,7"; with nothing checked the listener gets
                // an empty id string and the default label.
                if (mCheckArray.size() > 0) {
                    for (int i = 0; i < mCheckArray.size(); i++) {
                        mIdBuilder.append(",").append(mCheckArray.keyAt(i));
                        mNameBuilder.append(",").append(mCheckArray.valueAt(i));
                    }
                    brandIds = mIdBuilder.deleteCharAt(0).toString();
                    brandText = mNameBuilder.deleteCharAt(0).toString();
                }
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(brandIds, brandText);
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    private void resetFilter() {
        mIdBuilder.delete(0, mIdBuilder.length());
        mNameBuilder.delete(0, mNameBuilder.length());
        mCheckArray.clear();
    }

    /**
     * Requests brands for a first- and second-level category pair; request code 1 makes onSucceed
     * hand the reply to parseSearchBrandByTypeResult.
     */
    public void getSearchBrandByTypeRequest(int categoryOneLevelId, int categoryTwoLevelId) {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getSearchBrandByTypeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("parentId", categoryOneLevelId);
        request.add("secondId", categoryTwoLevelId);
        doHttpRequest(1, request, false, false);
    }

    private void parseSearchBrandByTypeResult(BaseEntity result) {
        // result.data is re-serialised to JSON and parsed as an array of brand beans; the check
        // flags come from this parse, so beans shown before are replaced along with their flags.
        String value = JSON.toJSONString(result.data);
        List<GoodsCategoryBrandBean> list = JSON.parseArray(value, GoodsCategoryBrandBean.class);
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseSearchBrandByTypeResult.mList: " + mList.size());
    }

    /**
     * Same flow as the category query, but by brand name and with request code 2.
     */
    public void getSearchBrandByNameRequest(String brandName) {
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getSearchBrandByNameUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("name", brandName);
        doHttpRequest(2, request, false, false);
    }

    private void parseSearchBrandByNameResult(BaseEntity result) {
        String value = JSON.toJSONString(result.data);
        List<GoodsCategoryBrandBean> list = JSON.parseArray(value, GoodsCategoryBrandBean.class);
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        Log.d("Logger", "parseSearchBrandByNameResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        switch (what) {
            case 1:
                // Only a status of "200" counts as success; any other status shows the server
                // message as a toast and leaves the current list unchanged.
                if ("200".equals(result.status)) {
                    parseSearchBrandByTypeResult(result);
                } else {
                    ToastUtils.showShortToast(result.message);
                }
                break;

            case 2:
                if ("200".equals(result.status)) {
                    parseSearchBrandByNameResult(result);
                } else {
                    ToastUtils.showShortToast(result.message);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Transport failures for either request are only logged, and the list keeps whatever it
        // held.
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

    @Override
    public void dismiss() {
        // Clearing after super.dismiss means every close path, confirm included, leaves empty
        // builders and an empty map; the beans' check flags are not touched.
        super.dismiss();
        resetFilter();
    }

    /**
     * 品牌筛选条件适配器
     */
    private class SearchGoodsBrandAdapter extends BaseQuickAdapter<GoodsCategoryBrandBean> {

        private SearchGoodsBrandAdapter(int layoutResId, List<GoodsCategoryBrandBean> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsCategoryBrandBean item) {
            TextView tv_brand = (TextView) helper.getView(R.id.tv_brand);
            tv_brand.setText(item.getName());
            if (item.isCheck()) {
                tv_brand.setTextColor(mContext.getResources().getColor(R.color.color_EB4C43));
                TosUtils.setCompoundDrawableRight(mContext, tv_brand, R.mipmap.search_goods_check);
            } else {
                tv_brand.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                TosUtils.setCompoundDrawableRight(mContext, tv_brand, 0);
            }
        }
    }

    /**
     * Sets the callback invoked with the selected brand ids and names when the 'confirm' button is clicked.
     *
     * @param onConfirmClickListener callback when click confirm
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Receives comma-joined brand ids, empty when none are checked, and the matching names or the
     * default label.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(String brandIds, String brandText);
    }

}
