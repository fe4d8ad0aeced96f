/*
 * Binds system messages to rows of time, title and content, and counts rows from the list given at
 * construction plus headers and footers.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MessageSystemBean;

import java.util.List;

/**
 * 消息系统
 */

public class MessageSystemAdapter extends BaseQuickAdapter<MessageSystemBean> {
    private List<MessageSystemBean> mList;

    public MessageSystemAdapter(int layoutResId, List<MessageSystemBean> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSystemBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }

    @Override
    public int getItemCount() {
        // With 3 messages and one footer, this gives 4.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();//动态设置数量
    }
}
