/*
 * Binds call entries, setting the title text and loading the image with Glide.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MajorCallBean;

import java.util.List;

public class MajorCallAdapter extends BaseQuickAdapter<MajorCallBean> {
    public MajorCallAdapter(int layoutResId, List<MajorCallBean> list) {
        super(layoutResId,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MajorCallBean majorCallBean) {
        holder.setText(R.id.tv_call, majorCallBean.getTitle());

        ImageView ivPicture = holder.getView(R.id.iv_call);
        // No error drawable is set, so a failed load leaves the view without this image.
        Glide.with(mContext).load(majorCallBean.getImage()).asBitmap().into(ivPicture);
    }
}
