/*
 * Binds each entry of a personal menu list, putting its icon resource id in the image view and its
 * text in the label.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MyBean;

import java.util.List;

/**
 * 我的
 */

public class MyAdapter extends BaseQuickAdapter<MyBean> {

    public MyAdapter(int layoutResId, List<MyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBean item) {
        // getIcon supplies a drawable resource id rather than a URL, so no image loading is
        // involved.
        helper.setImageResource(R.id.iv_my, item.getIcon());
        helper.setText(R.id.tv_my, item.getText());
    }
}
