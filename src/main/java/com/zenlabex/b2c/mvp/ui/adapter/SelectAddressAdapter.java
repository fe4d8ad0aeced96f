/*
 * Lists items bound by SelectAddressHolder, with the row layout chosen by the multiSelect flag.
 * The flag is read each time a layout is requested, so it should be set before rows are created.
 */
package com.zenlabex.b2c.mvp.ui.adapter;

import android.view.View;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.holder.SelectAddressHolder;

import java.util.List;

public class SelectAddressAdapter extends DefaultAdapter<Object> {
    private boolean multiSelect;

    public SelectAddressAdapter(List<Object> infos) {
        super(infos);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean getMultiSelect() {
        return multiSelect;
    }

    @Override
    public BaseHolder<Object> getHolder(View v, int viewType) {
        return new SelectAddressHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Multi-select rows use the radio-button variant of the layout. Otherwise the plain item
        // layout is used.
        if (multiSelect) {
            return R.layout.issue_select_category_item_rb;
        }
        return R.layout.issue_select_category_item;
    }
}
