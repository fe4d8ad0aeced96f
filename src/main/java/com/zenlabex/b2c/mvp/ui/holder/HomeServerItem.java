/*
 * Adapter item that inflates home_page_common_item, binds nothing in convert, and takes one grid
 * span.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import com.zenlabex.b2c.R;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class HomeServerItem implements IMultiItem {
    @Override
    public int getLayoutRes() {
        return R.layout.home_page_common_item;
    }

    /**
     * With an empty convert, the row shows the layout exactly as inflated.
     */
    @Override
    public void convert(BaseViewHolder helper) {

    }

    @Override
    public int getSpanSize() {
        return 1;
    }
}
