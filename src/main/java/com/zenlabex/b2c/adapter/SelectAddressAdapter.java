/*
 * Lists address choices by putting each TosAddress name into tv_type, with no selection state or
 * click handling of its own.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosAddress;

import java.util.List;

/**
 * 选择地址
 */

public class SelectAddressAdapter extends BaseQuickAdapter<TosAddress> {

    public SelectAddressAdapter(int layoutResId, List<TosAddress> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TosAddress tosAddress) {

        baseViewHolder.setText(R.id.tv_type, tosAddress.getName());
    }
}
