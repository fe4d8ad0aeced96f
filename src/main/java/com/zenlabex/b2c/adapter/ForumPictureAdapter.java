/*
 * Binds the images of a forum post grid: Glide loads each URL or path as a bitmap, and each cell's
 * height is set from the size of the whole list. The heights follow the same counts that
 * ForumListAdapter uses for its columns, so one picture gets one tall cell and larger sets get
 * shorter cells.
 */
package com.zenlabex.b2c.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;

import java.util.List;

public class ForumPictureAdapter extends BaseQuickAdapter<String> {

    private List<String> mList;

    public ForumPictureAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_picture);
        Glide.with(mContext)
                .load(s)
                .asBitmap()
                .into(imageView);

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Height depends on the list size, not the position: 1 image gets 195dp, 2 or 4 get 170dp,
        // and any other count gets 115dp. For example, 3 images each get 115dp.
        if (mList.size() == 1) {
            int height = SizeUtils.dp2px(195f);
            lp.height = height;
            imageView.setLayoutParams(lp);
        } else if (mList.size() == 2 || mList.size() == 4) {
            int height = SizeUtils.dp2px(170f);
            lp.height = height;
            imageView.setLayoutParams(lp);
        } else {
            int height = SizeUtils.dp2px(115f);
            lp.height = height;
            imageView.setLayoutParams(lp);
        }
    }

}
