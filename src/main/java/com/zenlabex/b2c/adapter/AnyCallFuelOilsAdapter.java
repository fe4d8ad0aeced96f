/*
 * Binds fuel-grade names to chip-style text rows, highlighting the entry whose check flag is set.
 */
package com.zenlabex.b2c.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelOilsBean;

import java.util.List;

public class AnyCallFuelOilsAdapter extends BaseQuickAdapter<AnyCallFuelOilsBean> {

    public AnyCallFuelOilsAdapter(int layoutResId, List<AnyCallFuelOilsBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallFuelOilsBean bean) {
        TextView tvFilter = baseViewHolder.getView(R.id.tv_filter);
        tvFilter.setText(bean.getOilName());

        // The look depends only on isCheck, so changing the selection takes updating the flags and
        // binding the rows again.
        if (bean.isCheck()) {
            TosUtils.setTextColor(mContext, tvFilter, R.color.color_FFFFFF);
            tvFilter.setBackgroundResource(R.drawable.shape_forum_classify_selected);
        } else {
            TosUtils.setTextColor(mContext, tvFilter, R.color.color_666666);
            tvFilter.setBackgroundResource(R.drawable.shape_forum_classify);
        }
    }
}
