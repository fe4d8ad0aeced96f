/*
 * A multi-type adapter that binds nothing: bind is empty, and the empty-state view is handled by
 * the base class unchanged.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import xyz.zpayh.adapter.BaseMultiAdapter;
import xyz.zpayh.adapter.BaseViewHolder;

public class MineIssueGoodsAdapter extends BaseMultiAdapter {

    @Override
    public void convertEmpty(BaseViewHolder holder) {
        super.convertEmpty(holder);
    }

    @Override
    public void bind(BaseViewHolder holder, int position) {

    }

}
