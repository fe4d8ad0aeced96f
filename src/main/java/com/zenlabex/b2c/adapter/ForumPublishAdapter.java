/*
 * Binds the media slots on the publish screen, where each slot is either a chosen LocalMedia item
 * or a placeholder with an empty path. The placeholder shows the add icon and hides the delete
 * badge. Real items load their path through Glide and show the badge, and the play icon appears
 * only for mime type 2. A tap on the delete badge goes to the optional listener with the data-list
 * index.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlabex.b2c.R;

import java.util.List;

/**
 * 说明：论坛发表适配器
 */
public class ForumPublishAdapter extends BaseQuickAdapter<LocalMedia> {

    private OnDeleteClickListener mOnDeleteClickListener;

    public ForumPublishAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, LocalMedia localMedia) {
        ImageView addView = baseViewHolder.getView(R.id.iv_add);
        ImageView minView = baseViewHolder.getView(R.id.iv_min);
        ImageView playView = baseViewHolder.getView(R.id.iv_play);

        // An empty path is the add placeholder. Glide is cleared first so that a pending load on
        // the recycled view cannot finish later and replace the add icon.
        if ("".equals(localMedia.getPath())) {
            Glide.clear(addView);
            addView.setImageResource(R.mipmap.forum_publish_add);
            // INVISIBLE keeps the badge's space, so placeholder and real slots stay the same size.
            minView.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mContext)
                    .load(localMedia.getPath())
                    .asBitmap()
                    .into(addView);
            minView.setVisibility(View.VISIBLE);
        }

        // Any mime type other than 2 hides the play icon, so unknown types look like images.
        if (localMedia.getMimeType() == 1) {
            //图片
            playView.setVisibility(View.INVISIBLE);
        } else if (localMedia.getMimeType() == 2) {
            //视频
            playView.setVisibility(View.VISIBLE);
        } else {
            playView.setVisibility(View.INVISIBLE);
        }

        baseViewHolder.setOnClickListener(R.id.iv_min, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    // The layout position minus the header count gives the index in the media
                    // list, which the caller uses to pick the item to remove.
                    mOnDeleteClickListener.onDeleteClick(baseViewHolder.getLayoutPosition() - getHeaderViewsCount());
                }
            }
        });
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        /**
         * 删除
         *
         * @param position
         */
        void onDeleteClick(int position);
    }

}
