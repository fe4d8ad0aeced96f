/*
 * Lays out second-level category tiles five per row, in two types: type 1 shows an icon, and type
 * 0 uses a separate layout. Tile sizes come from the screen width on every bind, and the image is
 * sized only for type 1.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MajorBrandBean;

import java.util.List;

/**
 * 二级分类
 */
public class MajorBrandAdapter2 extends BaseMultiItemQuickAdapter<MajorBrandBean> {
    private List<MajorBrandBean> mList;

    public MajorBrandAdapter2(int layoutResId, List<MajorBrandBean> list) {
        super(list);
        // Type 0 uses the fixed layout and type 1 the caller's layout; the bean's getItemType
        // selects one.
        addItemType(0, R.layout.item_major_brand_subclass2_more);
        addItemType(1, layoutResId);
        this.mList = list;
    }


    @Override
    protected void convert(BaseViewHolder holder, MajorBrandBean majorBrandBean) {
        final int padding = SizeUtils.dp2px(5);//间距
        final int rows = 5;//一行显示的条目个数
        final int imageOffset = UiUtils.dip2px(10);//imageView 偏移量

        RelativeLayout rlItem = holder.getView(R.id.item);

        int contentWidth = UiUtils.getScreenWidth() - UiUtils.dip2px(46);
        // On a 1080px screen at density 3: (1080 - 138) / 5 = 188px per tile.
        int itemWidth = contentWidth/rows;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlItem.getLayoutParams();
        // Multiplying before dividing keeps precision: 188 * 106 / 110 = 181.
        params.height = itemWidth*106/110;
        params.width = itemWidth;
        rlItem.setPadding(padding,padding,padding,padding);
        rlItem.setLayoutParams(params);

        // Only type 1 tiles have the picture view to size and load; type 0 tiles get just the tile
        // sizing above.
        if (majorBrandBean.getItemType() == 1){
            ImageView ivPic = holder.getView(R.id.iv_picture);
            RelativeLayout.LayoutParams ivPictures = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
            ivPictures.width = itemWidth - imageOffset;
            // Derived from the tile height, not the width: (181 - 30) * 8 / 11 = 109 for the
            // example above.
            ivPictures.height = (params.height - imageOffset)*8/11;
            ivPic.setLayoutParams(ivPictures);
            Glide.with(mContext).load(majorBrandBean.getIcon()).asBitmap().into(ivPic);
        }
    }
}
