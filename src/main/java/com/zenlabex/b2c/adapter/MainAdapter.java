/*
 * Binds product rows for a list with one header at position 0 and a footer after the items. Each
 * row loads its image with Glide, falling back to a default drawable on error, and shows the name,
 * a two-decimal price and a viewer count. setOtherUserPrice then decides whether a second, higher
 * price is shown. The list given to the constructor is kept so that the footer position follows
 * its current size.
 */
package com.zenlabex.b2c.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.math.BigDecimal;
import java.util.List;

public class MainAdapter extends BaseQuickAdapter<TosGoods> {
    private List<TosGoods> mMainList;

    public MainAdapter(int layoutResId, List<TosGoods> list) {
        super(layoutResId,list);
        this.mMainList = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, TosGoods tosGoods) {
        ImageView ivPicture = holder.getView(R.id.iv_picture);
        Glide.with(mContext).load(tosGoods.getImage()).asBitmap().error(R.mipmap.common_bg_default).into(ivPicture);

        holder.setText(R.id.tv_title,tosGoods.getName());
        // setScale(2, ROUND_HALF_UP) always prints two decimals, e.g. 12.345 becomes "12.35" and 8
        // becomes "8.00".
        holder.setText(R.id.tv_price,tosGoods.getPrice().setScale(2,BigDecimal.ROUND_HALF_UP)+"");
        holder.setText(R.id.tv_number,"热度："+tosGoods.getViewerNum());

        setOtherUserPrice(holder, tosGoods);
    }

    //设置零售价价格
    private void setOtherUserPrice(BaseViewHolder holder, TosGoods tosGoods) {
        TextView otherUserPrice = holder.getView(R.id.tv_retail_price);
        // Returns quietly when the row layout has no such view, so layouts without it can share
        // this adapter.
        if (otherUserPrice == null)
            return;
        //先隐藏,有零售价才显示
        otherUserPrice.setVisibility(View.INVISIBLE);

        if (tosGoods.getOtherUserPrice() == null)return;

        // The text forms are compared, so this check skips only a value that prints exactly as
        // "0.00".
        boolean isPriceEqual = TextUtils.equals(tosGoods.getOtherUserPrice().toString(),"0.00");
        if (isPriceEqual)return;

        //对比零售价和销售价,只有销售价小于零售价才显示
        int compareValeu = tosGoods.getPrice().compareTo(tosGoods.getOtherUserPrice());
        // BigDecimal.compareTo returns -1, 0 or 1, so the label appears only when the price is
        // strictly lower, e.g. 80 against 100; equal prices stay hidden.
        if (compareValeu != -1)return;


        // setText replaces any earlier text before the append, so a recycled view does not pile up
        // amounts.
        otherUserPrice.setText("零售价: ¥");
        otherUserPrice.setVisibility(View.VISIBLE);
        otherUserPrice.append(tosGoods.getOtherUserPrice().setScale(2,BigDecimal.ROUND_HALF_UP)+"");
    }

    public boolean isFooterView(int position) {
        // Assumes a single header at 0: with 5 items, rows 1 to 5 are items and row 6 is the
        // footer.
        return position == mMainList.size() + 1;
    }

    public boolean isHeaderView(int position) {
        return position == 0;
    }
}
