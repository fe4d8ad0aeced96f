/*
 * Binds filter options to chip-style text rows whose colors follow each entry's check flag.
 */
package com.zenlabex.b2c.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelFilterBean;

import java.util.List;

public class AnyCallFuelFilterAdapter extends BaseQuickAdapter<AnyCallFuelFilterBean> {

    public AnyCallFuelFilterAdapter(int layoutResId, List<AnyCallFuelFilterBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallFuelFilterBean bean) {
        TextView tvFilter = baseViewHolder.getView(R.id.tv_filter);
        tvFilter.setText(bean.getNames());

        // The flag is only read here and never changed. To move the selection, the entries' flags
        // must be updated and the rows bound again; otherwise the old chip stays highlighted.
        if (bean.isCheck()) {
            TosUtils.setTextColor(mContext, tvFilter, R.color.color_FFFFFF);
            tvFilter.setBackgroundResource(R.drawable.shape_forum_classify_selected);
        } else {
            TosUtils.setTextColor(mContext, tvFilter, R.color.color_666666);
            tvFilter.setBackgroundResource(R.drawable.shape_forum_classify);
        }
    }
}
