/*
 * Binds each brand bean to a row by putting its name into the second-level text view; there are no
 * click handlers or other state.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.GoodsCategoryBrandBean;

import java.util.List;

/**
 * 说明：商品分类品牌适配器
 */
public class GoodsCategoryBrandAdapter extends BaseQuickAdapter<GoodsCategoryBrandBean> {

    public GoodsCategoryBrandAdapter(int layoutResId, List<GoodsCategoryBrandBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsCategoryBrandBean bean) {
        // Only the name is shown; the row's other views keep whatever the layout defines.
        baseViewHolder.setText(R.id.tv_second, bean.getName());
    }

}
