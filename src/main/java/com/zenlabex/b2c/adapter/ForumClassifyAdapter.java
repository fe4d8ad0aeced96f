/*
 * Fills each forum category row: Glide loads the bean's image as a bitmap into the picture view,
 * the name goes into the title, and the participant line shows the sum of two counters from the
 * bean.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ForumClassifyBean;

import java.util.List;

public class ForumClassifyAdapter extends BaseQuickAdapter<ForumClassifyBean> {

    public ForumClassifyAdapter(int layoutResId, List<ForumClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ForumClassifyBean forumClassifyBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_picture);
        Glide.with(mContext)
                .load(forumClassifyBean.getImage())
                .asBitmap()
                .into(imageView);
        baseViewHolder.setText(R.id.tv_title, forumClassifyBean.getName());
        // The count adds getVirtualopulation and getTrueNumber before it is wrapped in the Chinese
        // text, so values 100 and 5 display as 105.
        baseViewHolder.setText(R.id.tv_number, "已有" + (forumClassifyBean.getVirtualopulation() + forumClassifyBean.getTrueNumber()) + "人参与话题");
    }
}
