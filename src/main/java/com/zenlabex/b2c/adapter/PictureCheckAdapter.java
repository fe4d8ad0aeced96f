/*
 * Shows a picture grid in which an empty string stands for the add cell. Other entries load
 * through Glide with a label: http URLs get a prompt to replace, and any other path is labelled as
 * already replaced.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;

import java.util.List;

public class PictureCheckAdapter extends BaseQuickAdapter<String> {

    public PictureCheckAdapter(int layoutResId, List<String> pictureList) {
        super(layoutResId, pictureList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String picture) {
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        TextView tvReplace = helper.getView(R.id.tv_replace);
        ImageView ivAddition = helper.getView(R.id.iv_addition);

        // An empty entry hides the picture and label and shows only the add icon.
        if (picture.equals("")) {
            ivPicture.setVisibility(View.INVISIBLE);
            tvReplace.setVisibility(View.INVISIBLE);
            ivAddition.setVisibility(View.VISIBLE);
        } else {
            ivPicture.setVisibility(View.VISIBLE);
            tvReplace.setVisibility(View.VISIBLE);
            ivAddition.setVisibility(View.INVISIBLE);

            Glide.with(mContext).load(picture).asBitmap().into(ivPicture);

            // Only the "http" prefix is checked, so any local file path is treated as a
            // replacement.
            if (picture.startsWith("http")) {
                tvReplace.setText("点击替换");
            } else {
                tvReplace.setText("已替换");
            }
        }

        // Bound on every cell, so taps on iv_addition go through the base adapter's child-click
        // handling.
        helper.setOnClickListener(R.id.iv_addition, new OnItemChildClickListener());
    }

}
