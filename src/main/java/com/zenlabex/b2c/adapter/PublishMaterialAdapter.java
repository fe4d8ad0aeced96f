/*
 * Shows selected LocalMedia for publishing in a grid. An entry with an empty path is the add cell
 * showing the add icon, and every other entry loads its thumbnail through Glide, with the play
 * overlay shown when the grid type is video.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlabex.b2c.R;

import java.util.List;

public class PublishMaterialAdapter extends BaseQuickAdapter<LocalMedia> {

    /**
     * Compared against PictureMimeType.ofImage and ofVideo, so one type applies to the whole grid.
     */
    private int mType;

    public PublishMaterialAdapter(int layoutResId, List<LocalMedia> list, int type) {
        super(layoutResId, list);
        mType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia localMedia) {
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivPlay = helper.getView(R.id.iv_play);

        if("".equals(localMedia.getPath())){
            // The add cell hides ivPlay.
            Glide.clear(ivAdd);
            ivAdd.setImageResource(R.mipmap.publish_material_add);
            ivPlay.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mContext).load(localMedia.getPath()).asBitmap().into(ivAdd);
            // Any type other than image or video leaves ivPlay as it was.
            if (mType == PictureMimeType.ofImage()) {
                ivPlay.setVisibility(View.INVISIBLE);
            } else if (mType == PictureMimeType.ofVideo()) {
                ivPlay.setVisibility(View.VISIBLE);
            }
        }
    }

}
