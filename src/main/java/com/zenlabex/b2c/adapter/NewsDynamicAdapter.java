/*
 * Binds news items to rows of image, title, label and update date, and counts rows from the list
 * kept at construction plus headers and footers.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.NewsDynamicBean;

import java.util.List;

/**
 * 动态资讯
 */

public class NewsDynamicAdapter extends BaseQuickAdapter<NewsDynamicBean> {
    private List<NewsDynamicBean> mList;

    public NewsDynamicAdapter(int layoutResId, List<NewsDynamicBean> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsDynamicBean item) {
        Glide.with(mContext).load(item.getImage()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));//加载图片
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_label, item.getLabelNews());
        // updateTime is read as epoch milliseconds and formatted as yyyy.MM.dd, with dots between
        // the zero-padded parts.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getUpdateTime(), "yyyy.MM.dd"));
    }

    @Override
    public int getItemCount() {
        // One header plus 10 items gives 11.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();//动态设置数量
    }
}
