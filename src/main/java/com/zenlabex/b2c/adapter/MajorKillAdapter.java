/*
 * Binds flash-sale product cards: a Glide image, the name, a price with trailing zeros stripped
 * and, when it is strictly greater, a struck-through original price.
 */
package com.zenlabex.b2c.adapter;

import android.graphics.Paint;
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

public class MajorKillAdapter extends BaseQuickAdapter<TosGoods> {
    public MajorKillAdapter(int layoutResId, List<TosGoods> list) {
        super(layoutResId,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TosGoods tosGoods) {
        ImageView ivPicture = holder.getView(R.id.iv_picture);

        Glide.with(mContext)
                .load(tosGoods.getImage())
                .asBitmap()
                .into(ivPicture);

        holder.setText(R.id.tv_title,tosGoods.getName());
        // Prints 12.50 as "¥12.5" and 10.00 as "¥10"; toPlainString keeps exponent notation out.
        holder.setText(R.id.tv_price,"¥"+tosGoods.getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        // Adds the strike-through flag while keeping the paint's existing flags.
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // compareTo returning 1 means strictly greater, so equal prices hide the field; a null
        // price is checked first so it never reaches compareTo.
        if (tosGoods.getOtherUserPrice() != null && tosGoods.getOtherUserPrice().compareTo(tosGoods.getPrice()) == 1) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            // Unlike the main price, no currency prefix is added here.
            tvOriginalPrice.setText(tosGoods.getOtherUserPrice().setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            tvOriginalPrice.setVisibility(View.INVISIBLE);
        }
    }
}
