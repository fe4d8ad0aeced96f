/*
 * Lays out brand tiles three per row using sizes computed from the screen width on every bind,
 * then loads the icon and sets the name. The tile's index in the stored list decides whether it
 * gets a left margin, and the image size is derived from the tile width.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MajorBrandBean;

import java.util.List;

public class MajorBrandAdapter extends BaseQuickAdapter<MajorBrandBean> {
    private List<MajorBrandBean> mList;

    public MajorBrandAdapter(int layoutResId, List<MajorBrandBean> list) {
        super(layoutResId,list);
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, MajorBrandBean majorBrandBean) {
        final int margin = UiUtils.dip2px(15);
        final int padding = SizeUtils.dp2px(5);
        // Despite the name, this is the number of tiles per row.
        final int rows = 3;//每行显示个数
        final int imageOffset = UiUtils.dip2px(20);//图片宽度偏移量

        RelativeLayout rlItem = holder.getView(R.id.item);
        ImageView ivPic = holder.getView(R.id.iv_picture);

        // indexOf uses equals and returns the first match, so equal beans share an index, and a
        // bean missing from the list gives -1.
        int position = getIndex(majorBrandBean);

        int contentWidth = UiUtils.getScreenWidth() - UiUtils.dip2px(45);
        // On a 1080px screen at density 3: contentWidth = 1080 - 135 = 945 and itemWidth = 315.
        int itemWidth = contentWidth/rows;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlItem.getLayoutParams();

        // Only the first tile gets a 15dp left margin; the others are reset to zero, since
        // recycled params keep their old margins.
        if (position == 0){
            params.setMargins(margin, 0, 0, 0);
        }else {
            params.setMargins(0, 0, 0, 0);
        }

        // Dividing first truncates: 315 / 23 = 13, so the height is 13 * 26 = 338, slightly under
        // the exact ratio.
        params.height = (itemWidth/23)*26;
        params.width = itemWidth;
        rlItem.setPadding(padding,padding,padding,padding);
        rlItem.setLayoutParams(params);


        RelativeLayout.LayoutParams ivPictures = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
        ivPictures.width = itemWidth - imageOffset;
        // For itemWidth 315 at density 3: width 315 - 60 = 255 and height 255 * 13 / 18 = 184.
        ivPictures.height = (itemWidth - imageOffset)*13/18;
        ivPic.setLayoutParams(ivPictures);

        Glide.with(mContext).load(majorBrandBean.getIcon()).asBitmap().into(ivPic);
        holder.setText(R.id.tv_type, majorBrandBean.getName());
    }

    private int getIndex(Object object){
        return mList.indexOf(object);
    }
}
