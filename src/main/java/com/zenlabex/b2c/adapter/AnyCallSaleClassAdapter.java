/*
 * Binds category names to a list in which the checked entry is marked by text color and an
 * indicator image.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.AnyCallSaleClassBean;

import java.util.List;

public class AnyCallSaleClassAdapter extends BaseQuickAdapter<AnyCallSaleClassBean> {

    public AnyCallSaleClassAdapter(int layoutResId, List<AnyCallSaleClassBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallSaleClassBean bean) {
        TextView tvClass = baseViewHolder.getView(R.id.tv_class);
        ImageView ivClass = baseViewHolder.getView(R.id.iv_class);
        tvClass.setText(bean.getCategoryName());

        // Checked rows get color_EB4C43 text and a visible indicator. Other rows use INVISIBLE
        // rather than GONE, so the indicator keeps its space and the row layout does not shift
        // when the selection moves.
        if (bean.isCheck()) {
            TosUtils.setTextColor(mContext, tvClass, R.color.color_EB4C43);
            ivClass.setVisibility(View.VISIBLE);
        } else {
            TosUtils.setTextColor(mContext, tvClass, R.color.color_333333);
            ivClass.setVisibility(View.INVISIBLE);
        }
    }
}
