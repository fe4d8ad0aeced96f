/*
 * Binds call entries to rows that show a name and a phone number.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.AnyCallCallBean;
import com.zenlabex.b2c.mvp.ui.fragment.AnyCallCallFragment;

import java.util.List;

public class AnyCallCallAdapter extends BaseQuickAdapter<AnyCallCallBean> {

    public AnyCallCallAdapter(int layoutResId, List<AnyCallCallBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallCallBean bean) {
        baseViewHolder.setText(R.id.tv_name, bean.getName());

        // The static search string is read on every bind, so rows bound after the fragment changes
        // it use the new text.
        baseViewHolder.setText(R.id.tv_phone, TosUtils.findSearch(mContext.getResources().getColor(R.color.color_5EC683), bean.getPhone(), AnyCallCallFragment.mSearchString));

    }
}
