/*
 * Renders one grid cell per media URL. Photos load through Glide, while videos get a frame from
 * TosUtils.getNetVideoBitmap on a new thread, with the play overlay shown.
 */
package com.zenlabex.b2c.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;

import java.util.List;

public class OrderMediaAdapter extends BaseQuickAdapter<String> {

    /**
     * Either "photo" or "video"; any other value leaves the cell's views untouched.
     */
    private String mMediaType;

    public OrderMediaAdapter(int layoutResId, List<String> pathList, String type) {
        super(layoutResId, pathList);
        mMediaType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        ImageView ivAdd = helper.getView(R.id.iv_add);
        ImageView ivPlay = helper.getView(R.id.iv_play);

        if (mMediaType.equals("photo")) {
            Glide.with(mContext).load(path).asBitmap().into(ivAdd);
            ivPlay.setVisibility(View.INVISIBLE);
        } else if (mMediaType.equals("video")) {
            // Video cells show a frame from TosUtils, fetched off the UI thread, plus the play overlay.
            ivAdd.setTag(R.id.iv_add, path);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap frame = TosUtils.getNetVideoBitmap(path);
                    // The frame is posted back because setImageBitmap must run on the UI thread.
                    ivAdd.post(new Runnable() {
                        @Override
                        public void run() {
                            if (path.equals(ivAdd.getTag(R.id.iv_add))) {
                                ivAdd.setImageBitmap(frame);
                            }
                        }
                    });
                }
            }).start();
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

}
