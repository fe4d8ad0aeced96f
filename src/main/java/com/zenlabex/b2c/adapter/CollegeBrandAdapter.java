/*
 * Binds brand rows with a picture and a name, and counts items from its stored data list plus
 * header and footer views.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.CollegeBrandBean;

import java.util.List;

public class CollegeBrandAdapter extends BaseQuickAdapter<CollegeBrandBean> {

    /**
     * Holds the same list reference passed to the superclass, so changes made to that list show up
     * in getItemCount.
     */
    private List<CollegeBrandBean> mList;

    public CollegeBrandAdapter(int layoutResId, List<CollegeBrandBean> data) {
        super(layoutResId, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeBrandBean item) {
        ImageView iv_brand = helper.getView(R.id.iv_brand);
        TextView tv_brand = helper.getView(R.id.tv_brand);
        Glide.with(mContext).load(item.getImage()).asBitmap().into(iv_brand);
        tv_brand.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    /**
     * 判断是否为头部
     */
    public boolean isHeaderView(int viewType) {
        // The argument is compared as a position: with two headers, values 0 and 1 are headers.
        return viewType < getHeaderViewsCount();
    }

    /**
     * 判断是否为脚布局
     */
    public boolean isFooterView(int viewType) {
        // With two headers and five items, the items occupy 2 to 6, so 7 and above count as
        // footers.
        return viewType > mList.size() - 1 + getHeaderViewsCount();
    }
}
