/*
 * Binds fuel-gun numbers to chip-style text rows, highlighting the entry whose check flag is set.
 */
package com.zenlabex.b2c.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelGunsBean;

import java.util.List;

public class AnyCallFuelGunsAdapter extends BaseQuickAdapter<AnyCallFuelGunsBean> {

    public AnyCallFuelGunsAdapter(int layoutResId, List<AnyCallFuelGunsBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallFuelGunsBean bean) {
        TextView tvFilter = baseViewHolder.getView(R.id.tv_filter);
        // The number is converted to text first; TextView.setText called with a bare int would
        // treat it as a string resource id and fail.
        tvFilter.setText(String.valueOf(bean.getGunNo()));

        // Checked chips get white text on the selected shape and the others get gray text on the
        // plain shape; the flag itself is never changed here.
        if (bean.isCheck()) {
            TosUtils.setTextColor(mContext, tvFilter, R.color.color_FFFFFF);
            tvFilter.setBackgroundResource(R.drawable.shape_forum_classify_selected);
        } else {
            TosUtils.setTextColor(mContext, tvFilter, R.color.color_666666);
            tvFilter.setBackgroundResource(R.drawable.shape_forum_classify);
        }
    }
}
