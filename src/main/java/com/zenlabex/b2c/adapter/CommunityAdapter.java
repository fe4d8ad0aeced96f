/*
 * Binds each community section entry by showing its type name in tv_classify, with no other row
 * state set.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.CommunityBean;

import java.util.List;

/**
 * 社区二级导航条栏目适配器
 */
public class CommunityAdapter extends BaseQuickAdapter<CommunityBean> {
    public CommunityAdapter(int layoutResId, List<CommunityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean item) {
        helper.setText(R.id.tv_classify, item.getTypeName());
    }
}
