/*
 * Binds classification tiles, each showing an icon loaded by Glide as a bitmap and the
 * classification name; the base adapter holds the list.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.GoodsSourceClassifyBean;

import java.util.List;

public class GoodsSourceClassifyAdapter extends BaseQuickAdapter<GoodsSourceClassifyBean> {

    public GoodsSourceClassifyAdapter(int layoutResId, List<GoodsSourceClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSourceClassifyBean item) {

        // 加载图片
        Glide.with(mContext).load(item.getIcon()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));
        // 加载分类名称
        helper.setText(R.id.tv_classify,item.getName());
    }
}
