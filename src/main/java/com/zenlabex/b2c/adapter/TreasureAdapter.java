/*
 * Binds a treasure item's title and loads its image with Glide as a bitmap, falling back to the
 * default background image if the load fails.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TreasureBean;

import java.util.List;

public class TreasureAdapter extends BaseQuickAdapter<TreasureBean> {

    public TreasureAdapter(int layoutResId, List<TreasureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreasureBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        Glide.with(mContext).load(item.getImage()).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_photo));
    }
}
