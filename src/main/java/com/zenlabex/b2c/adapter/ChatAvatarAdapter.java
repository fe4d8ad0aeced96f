/*
 * Binds each chat avatar entry by loading its image URL as a bitmap into the row's avatar view,
 * and shows the default head icon if loading fails.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.ChatAvatarBean;

import java.util.List;

public class ChatAvatarAdapter extends BaseQuickAdapter<ChatAvatarBean> {
    public ChatAvatarAdapter(int layoutResId, List<ChatAvatarBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatAvatarBean item) {
        // Glide is given the application context, so the load follows the application's lifecycle
        // rather than a screen's.
        Glide.with(WEApplication.getContext())
                .load(item.getAvator()).asBitmap().error(R.mipmap.user_icon_head)
                .into((ImageView) helper.getView(R.id.iv_avatar));
    }
}
