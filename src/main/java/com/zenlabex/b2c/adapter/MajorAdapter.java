/*
 * Binds product cards in a multi-type list with a footer type. Type 0 items get a square-ish card
 * sized from the screen width, a price with trailing zeros stripped, an optional higher market
 * price and an optional profit label. Items of any other type get no binding here. The header and
 * footer checks combine the stored list size with the header count kept by the base adapter.
 */
package com.zenlabex.b2c.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.math.BigDecimal;
import java.util.List;

public class MajorAdapter extends BaseMultiItemQuickAdapter<TosGoods> {
    private List<TosGoods> mMajorList;

    public MajorAdapter (int layoutResId, List<TosGoods> list) {
        super(list);
        // Item type -1 maps to the footer layout and type 0 to the caller's layout; an item's
        // getItemType picks which is inflated.
        addItemType(-1, R.layout.item_layout_footer);
        addItemType(0, layoutResId);
        this.mMajorList = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, TosGoods TosGoods) {
        if (TosGoods.getItemType() == 0) {

            ImageView ivPicture = holder.getView(R.id.iv_picture);
            CardView cv = holder.getView(R.id.cv);
            // Half the screen width after 45dp of margins, for two columns: on a 1080px screen at
            // density 3, (1080 - 135) / 2 = 472px.
            int pictureHeight = (UiUtils.getScreenWidth()-UiUtils.dip2px(45))/2;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cv.getLayoutParams();
            params.height = pictureHeight;
            cv.setLayoutParams(params);

            Glide.with(mContext)
                    .load(TosGoods.getImage())
                    .asBitmap()
                    .into(ivPicture);

            holder.setText(R.id.tv_title,TosGoods.getName());
            // setScale(2) rounds first, then stripTrailingZeros drops trailing zeros and
            // toPlainString avoids exponent form: 12.50 shows "¥12.5" and 10.00 shows "¥10", not
            // "1E+1".
            holder.setText(R.id.tv_price,"¥"+TosGoods.getPrice().setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
            // Shown only when the other price is strictly greater; a null or equal value hides it.
            if (TosGoods.getOtherUserPrice() != null && TosGoods.getOtherUserPrice().compareTo(TosGoods.getPrice()) == 1) {
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText("市场价："+"¥"+TosGoods.getOtherUserPrice().setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            } else {
                tvOriginalPrice.setVisibility(View.INVISIBLE);
            }

            TextView tvLine = holder.getView(R.id.tv_line);
            TextView tvProfit = holder.getView(R.id.tv_profit);

            // The divider and the profit text are shown or hidden together.
            if (TosGoods.getShareProfit() != null) {
                tvLine.setVisibility(View.VISIBLE);
                tvProfit.setVisibility(View.VISIBLE);
                tvProfit.setText("赚"+TosGoods.getShareProfit().setScale(2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            } else {
                tvLine.setVisibility(View.INVISIBLE);
                tvProfit.setVisibility(View.INVISIBLE);
            }

        }
    }

    //是否是Header
    public boolean isHeaderView(int position) {
        // True for positions before the first item, e.g. 0 only when there is one header.
        return position < getHeaderViewsCount();
    }

    public boolean isFooterView(int position) {
        // With 10 items and 1 header, positions 0 to 10 are header and items, and 11 or more count
        // as footer.
        return position > mMajorList.size() + getHeaderViewsCount() - 1;
    }
}
