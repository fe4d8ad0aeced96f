/*
 * Shows activity messages as rows of creation time, title, content and an image loaded through
 * Glide. It keeps the list it was built with, so the row count follows that list plus any header
 * and footer views.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MessageActiveBean;

import java.util.List;

/**
 * 消息活动
 */

public class MessageActiveAdapter extends BaseQuickAdapter<MessageActiveBean> {
    /**
     * Refers to the list passed to the constructor; getItemCount reads its current size.
     */
    private List<MessageActiveBean> mList;

    public MessageActiveAdapter(int layoutResId, List<MessageActiveBean> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageActiveBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        //加载图片
        Glide.with(mContext).load(item.getImages()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));
    }

    @Override
    public int getItemCount() {
        // With 5 messages, one header and no footer, this returns 6.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();//动态设置数量
    }
}
