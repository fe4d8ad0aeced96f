/*
 * Lists selectable reasons, showing each SelectReasonBean type name in tv_type, with no selection
 * state or click handling of its own.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.SelectReasonBean;

import java.util.List;

/**
 * 选择原因
 */

public class SelectReasonAdapter extends BaseQuickAdapter<SelectReasonBean> {

    public SelectReasonAdapter(int layoutResId, List<SelectReasonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectReasonBean selectReasonBean) {

        baseViewHolder.setText(R.id.tv_type, selectReasonBean.getTypeName());
    }
}
