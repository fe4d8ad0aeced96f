/*
 * Shows only each video chapter's title in tv_content. Unlike the expandable adapter, it shows no
 * duration and no selection state.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.CollegeDetailVideoSubclassBean;

import java.util.List;

/**
 * 课程详情视频列表子项适配器
 */

public class CollegeDetailVideoSubclassAdapter extends BaseQuickAdapter<CollegeDetailVideoSubclassBean> {

    public CollegeDetailVideoSubclassAdapter(int layoutResId, List<CollegeDetailVideoSubclassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollegeDetailVideoSubclassBean bean) {
        holder.setText(R.id.tv_content, bean.getTitle());
    }
}
