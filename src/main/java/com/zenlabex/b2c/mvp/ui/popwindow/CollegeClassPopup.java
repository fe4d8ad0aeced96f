/*
 * Lets the user pick a category through three linked lists and reports the chosen third-level
 * item. Every level comes from one endpoint keyed by parentTypeId. The level being loaded rides
 * along as the request tag and picks which list the reply replaces. Checking an item at level one
 * or two clears deeper selections and loads the next level; reset empties all lists and reloads
 * the roots. Confirm needs all three levels, then passes the third item's id and name to the
 * listener and dismisses.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.CollegeBrandBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class CollegeClassPopup extends com.zenlabex.b2c.common.BasePopupWindow {

    RecyclerView rv_one;
    RecyclerView rv_two;
    RecyclerView rv_thr;
    TextView tv_resets;
    TextView tv_confirm;

    /**
     * Optional; when unset, a valid confirm still dismisses.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    private List<CollegeBrandBean> mOneList;
    private List<CollegeBrandBean> mTwoList;
    private List<CollegeBrandBean> mThrList;
    private CollegeClassAdapter mOneAdapter;
    private CollegeClassAdapter mTwoAdapter;
    private CollegeClassAdapter mThrAdapter;

    /**
     * Chosen item per level, or null when that level has nothing chosen; confirm reads these, not
     * the check flags.
     */
    private CollegeBrandBean mOneBean;
    private CollegeBrandBean mTwoBean;
    private CollegeBrandBean mThrBean;

    public CollegeClassPopup(Context mContext, int layoutId) {
        super(mContext, layoutId);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_resets.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        mOneAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The check flag lives on the item and the adapter draws from it. Tapping a
                // checked item unchecks it and clears this level's selection. Tapping an unchecked
                // one checks it, clears the deeper selections and loads level two under its id.
                // Only the tapped item's flag changes.
                mOneBean = mOneList.get(i);
                Log.i("Logger", "mOneAdapter.onItemClick: " + mOneBean.getId() + mOneBean.getName());
                if (mOneList.get(i).isCheck()) {
                    mOneList.get(i).setCheck(false);
                    mOneBean = null;
                } else {
                    mOneList.get(i).setCheck(true);
                    mTwoBean = null;
                    mThrBean = null;
                    getCollegeClassListRequest(mOneBean.getId(), 2);
                }
                mOneAdapter.notifyDataSetChanged();
            }
        });
        mTwoAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                mTwoBean = mTwoList.get(i);
                Log.i("Logger", "mTwoAdapter.onItemClick: " + mTwoBean.getId() + mTwoBean.getName());
                if (mTwoList.get(i).isCheck()) {
                    mTwoList.get(i).setCheck(false);
                    mTwoBean = null;
                } else {
                    mTwoList.get(i).setCheck(true);
                    mThrBean = null;
                    getCollegeClassListRequest(mTwoBean.getId(), 3);
                }
                mTwoAdapter.notifyDataSetChanged();
            }
        });
        mThrAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The last level loads nothing; a tap only toggles the item and its selection.
                mThrBean = mThrList.get(i);
                Log.i("Logger", "mThrAdapter.onItemClick: " + mThrBean.getId() + mThrBean.getName());
                if (mThrList.get(i).isCheck()) {
                    mThrList.get(i).setCheck(false);
                    mThrBean = null;
                } else {
                    mThrList.get(i).setCheck(true);
                }
                mThrAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        mOneList = new ArrayList<>();
        // Each adapter wraps the same list object that the parse step clears and refills, so a
        // notify is enough to redraw.
        mOneAdapter = new CollegeClassAdapter(R.layout.item_search_goods_brand, mOneList);
        mTwoList = new ArrayList<>();
        mTwoAdapter = new CollegeClassAdapter(R.layout.item_search_goods_brand, mTwoList);
        mThrList = new ArrayList<>();
        mThrAdapter = new CollegeClassAdapter(R.layout.item_search_goods_brand, mThrList);

        rv_one.setAdapter(mOneAdapter);
        rv_one.setLayoutManager(new LinearLayoutManager(mContext));
        rv_two.setAdapter(mTwoAdapter);
        rv_two.setLayoutManager(new LinearLayoutManager(mContext));
        rv_thr.setAdapter(mThrAdapter);
        rv_thr.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        setAnimationStyle(-1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resets:
                mOneBean = null;
                mTwoBean = null;
                mThrBean = null;
                mOneList.clear();
                mOneAdapter.notifyDataSetChanged();
                mTwoList.clear();
                mTwoAdapter.notifyDataSetChanged();
                mThrList.clear();
                mThrAdapter.notifyDataSetChanged();
                // Roots are requested with parentTypeId 0 as level 1.
                getCollegeClassListRequest(0, 1);
                break;
            case R.id.tv_confirm:
                // Levels are checked top down and the first empty one is reported; e.g. with
                // levels one and two chosen, the toast asks for the third.
                if (mOneBean == null) {
                    ToastUtils.showShortToast("请选择一级分类");
                    return;
                }
                if (mTwoBean == null) {
                    ToastUtils.showShortToast("请选择二级分类");
                    return;
                }
                if (mThrBean == null) {
                    ToastUtils.showShortToast("请选择三级分类");
                    return;
                }
                if (mOnConfirmClickListener != null) {
                    // The id is passed as a decimal string, e.g. 42 becomes "42".
                    mOnConfirmClickListener.onConfirmClick(Integer.toString(mThrBean.getId()), mThrBean.getName());
                }
                dismiss();
                break;
        }
    }

    /**
     * Every level uses what 1, so levels are told apart only by the tag, which onSucceed reads
     * back from the response.
     */
    public void getCollegeClassListRequest(int rootId, int type) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCollegeClassListUrl(),
                RequestMethod.GET, BaseEntity.class);
        request.add("parentTypeId", rootId);
        request.setTag(type);
        doHttpRequest(1, request, false, false);
    }

    private void parseCollegeClassListResult(BaseEntity entity, int type) {
        // Types outside 1 to 3 still parse the data but change no list.
        List<CollegeBrandBean> datas = JSON.parseArray(JSON.toJSONString(entity.data), CollegeBrandBean.class);
        switch (type) {
            case 1:
                mOneList.clear();
                mOneList.addAll(datas);
                mOneAdapter.notifyDataSetChanged();
                Log.d("Logger", "parseCollegeClassListResult.mOneList: " + mOneList.size());
                break;
            case 2:
                mTwoList.clear();
                mTwoList.addAll(datas);
                mTwoAdapter.notifyDataSetChanged();
                Log.d("Logger", "parseCollegeClassListResult.mTwoList: " + mTwoList.size());
                break;
            case 3:
                mThrList.clear();
                mThrList.addAll(datas);
                mThrAdapter.notifyDataSetChanged();
                Log.d("Logger", "parseCollegeClassListResult.mThrList: " + mThrList.size());
                break;
        }
    }

    private class CollegeClassAdapter extends BaseQuickAdapter<CollegeBrandBean> {

        private CollegeClassAdapter(int layoutResId, List<CollegeBrandBean> data) {
            super(layoutResId, data);
        }

        /**
         * Both branches set the colour and the right-hand drawable, so a recycled row keeps
         * nothing from the item it showed before.
         */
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


    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity entity) {
        switch (what) {
            case 1:
                // The status is compared as a string; any other status shows the server's message
                // and leaves the lists as they are.
                if ("200".equals(entity.status)) {
                    parseCollegeClassListResult(entity, (Integer) response.getTag());
                } else {
                    ToastUtils.showShortToast(entity.message);
                }
                break;
        }
    }

    /**
     * A failure is only logged; every list keeps its rows.
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        switch (what) {
            case 1:
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Receives the third-level item's id as text along with its name.
     */
    public interface OnConfirmClickListener {

        void onConfirmClick(String id, String name);
    }
}
