/*
 * Shows a checkable list of items in a popup and reports the checked ones when confirm is tapped.
 * The constructor stores the type, creates the list, the adapter and the layout manager, then
 * registers the click handlers. A caller then starts one of two GET requests, whose request code
 * tells onSucceed which parser fills the shared mList. Tapping a row toggles its check flag, and
 * reset clears every flag. Confirm rebuilds the selection from those flags into comma-joined id
 * and name strings, passes them to the listener and dismisses. mType only chooses the layout, and
 * the request that is sent depends on which public method the caller invokes.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BasePopupWindow;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeBrandBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 *  @ClassName  课堂视频
 */
public class CollegeVideoPopup extends BasePopupWindow {

    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.tv_resets)
    TextView tv_resets;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Refilled in place by both parsers and never reassigned after initData.
     */
    private List<CollegeBrandBean> mList;
    private CollegeVideoAdapter mAdapter;

    //类型 1课堂分类 2品牌六宫格
    private int mType;

    /**
     * Both builders are reused across confirms, and resetFilter empties them before each use.
     */
    private StringBuilder mIdBuilder;
    private StringBuilder mNameBuilder;

    /**
     * Maps row id to row name. SparseArray keeps its keys sorted, so the joined output is ordered
     * by id rather than by tap order, and duplicate ids collapse into one entry.
     */
    private SparseArray<String> mCheckArray;

    /**
     * initListener registers on mAdapter, which initData creates, so the order of these calls must
     * stay as it is.
     */
    public CollegeVideoPopup(Context context, int resId, int type) {
        super(context, resId);

        this.mType = type;

        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_resets.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mAdapter.onItemClick: " + position);

                // Toggling keeps mCheckArray in step with the flags. For example, tapping an
                // unchecked row with id 7 and name "A" adds 7->"A", and tapping it again removes
                // key 7.
                if (mList.get(position).isCheck()) {
                    mList.get(position).setCheck(false);

                    mCheckArray.remove(mList.get(position).getId());
                 } else {
                    mList.get(position).setCheck(true);

                    mCheckArray.put(mList.get(position).getId(), mList.get(position).getName());
                }

                // Redraws every row so that convert shows the new colour and icon.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        mList = new ArrayList<>();

        mAdapter = new CollegeVideoAdapter(R.layout.item_search_goods_brand, mList);
        rv_video.setAdapter(mAdapter);

        // Only types 1 and 2 get a layout manager: type 1 shows one column and type 2 shows a
        // two-column grid.
        if (mType == 1) {
            rv_video.setLayoutManager(new LinearLayoutManager(mContext));
        } else if (mType == 2) {
            rv_video.setLayoutManager(new GridLayoutManager(mContext, 2));
        }

        mIdBuilder = new StringBuilder();
        mNameBuilder = new StringBuilder();

        mCheckArray = new SparseArray<>();
    }

    /**
     * Passing -1 to setAnimationStyle asks PopupWindow for its default animation.
     */
    private void initView() {
        //设置窗口动画
        setAnimationStyle(-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the builders, the array and every check flag, but leaves the loaded rows and
            // keeps the popup open.
            case R.id.tv_resets:
                resetFilter();

                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }

                mAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_confirm:
                // Emptying the builders and the array first means the result depends only on the
                // current check flags, not on leftovers from earlier confirms.
                resetFilter();

                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isCheck()) {
                        mCheckArray.put(mList.get(i).getId(), mList.get(i).getName());
                    }
                }

                // Each entry gets a leading comma. For example, ids 3 and 9 with names "X" and "Y"
                // build ",3,9" and ",X,Y", and deleteCharAt(0) below turns these into "3,9" and
                // "X,Y".
                for (int i = 0; i < mCheckArray.size(); i++) {
                    mIdBuilder.append(",").append(mCheckArray.keyAt(i));
                    mNameBuilder.append(",").append(mCheckArray.valueAt(i));
                }

                String brandIds= null;
                String brandNames = null;

                // When nothing is checked, both builders stay empty and the listener receives null
                // for both values.
                if (0 < mIdBuilder.length() && 0 < mNameBuilder.length()) {
                    //删除第一个","
                    brandIds = mIdBuilder.deleteCharAt(0).toString();

                    //删除第一个","
                    brandNames = mNameBuilder.deleteCharAt(0).toString();
                }

                // The listener is optional, and the popup dismisses whether or not one is set.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(brandIds, brandNames);
                }

                dismiss();
                break;
        }
    }

    /**
     * Empties both builders in place and clears the id map, without touching the rows' check
     * flags.
     */
    private void resetFilter() {
        mIdBuilder.delete(0, mIdBuilder.length());

        mNameBuilder.delete(0, mNameBuilder.length());

        mCheckArray.clear();
    }

    /**
     * 课堂分类列表
     */
    public void getCollegeClassListRequest() {
        // Request code 1 routes the response to the class-list branches of onSucceed and onFailed.
        doHttpRequest(1, new BaseRequest(TosUrls.getInstance().getCollegeClassListUrl(), RequestMethod.GET, BaseEntity.class),
                false, false);
    }
    /**
     * 解析课堂分类列表
     */
    private void parseCollegeClassListResult(BaseEntity entity) {
        // Serializes entity.data back to JSON text, then parses it as an array of
        // CollegeBrandBean.
        List<CollegeBrandBean> list = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(entity.data), CollegeBrandBean.class);

        // Replacing the contents swaps in the newly parsed beans, so any check flags on the old
        // rows are lost.
        mList.clear();
        mList.addAll(list);

        mAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseCollegeClassListResult.mList: " + mList.size());
    }

    /**
     * 品牌六宫格列表
     */
    public void getCollegeBrandListRequest() {
        // Request code 2 routes the response to the brand-list branches.
        doHttpRequest(2, new BaseRequest(TosUrls.getInstance().getCollegeBrandListUrl(), RequestMethod.GET, BaseEntity.class),
                false, false);
    }
    /**
     * 解析品牌六宫格列表
     */
    private void parseCollegeBrandListResult(BaseEntity entity) {
        // Parses the response the same way as the class list, but is reached through request code
        // 2.
        List<CollegeBrandBean> list = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(entity.data), CollegeBrandBean.class);

        mList.clear();
        mList.addAll(list);

        mAdapter.notifyDataSetChanged();

        Log.d("Logger", "parseCollegeBrandListResult.mList: " + mList.size());
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity result) {
        if (what == 1) {
            //课堂分类列表
            if ("200".equals(result.status)) {
                parseCollegeClassListResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        } else if (what == 2) {
            //品牌六宫格列表
            if ("200".equals(result.status)) {
                parseCollegeBrandListResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            // 课堂分类列表
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            // 品牌六宫格列表
            Logger.e(response.getException(), "onFailed");
        }
    }

    //======================================================
    // 确定结果接口
    //======================================================
    public interface OnConfirmClickListener {

        /**
         * Both values are comma-joined in the same id order, or both are null when nothing was
         * checked.
         */
        void onConfirmClick(String brandId, String brandName);
    }

    private OnConfirmClickListener mOnConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    //======================================================
    // 课堂视频Adapter
    //======================================================
    private class CollegeVideoAdapter extends BaseQuickAdapter<CollegeBrandBean> {

        private CollegeVideoAdapter(int layoutResId, List<CollegeBrandBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollegeBrandBean item) {
            TextView tv_brand = helper.getView(R.id.tv_brand);
            tv_brand.setText(item.getName());

            if (item.isCheck()) {
                TosUtils.setTextColor(mContext, tv_brand, R.color.color_5EC683);

                TosUtils.setCompoundDrawableRight(mContext, tv_brand, R.mipmap.college_video_check);
            } else {
                TosUtils.setTextColor(mContext, tv_brand, R.color.color_333333);

                TosUtils.setCompoundDrawableRight(mContext, tv_brand, 0);
            }
        }
    }
}
