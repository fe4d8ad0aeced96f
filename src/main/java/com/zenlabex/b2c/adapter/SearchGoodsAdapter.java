/*
 * Binds search result goods into one of two layouts chosen by item type 2 or 100. Both types go
 * through the same convert, so each layout must contain every view id looked up here. The price
 * and paid count are always shown; the share profit and a higher market price appear only when
 * present.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.math.BigDecimal;
import java.util.List;

/**
 * 搜索商品
 */

public class SearchGoodsAdapter extends BaseMultiItemQuickAdapter<TosGoods> {

    private List<TosGoods> mList;

    public SearchGoodsAdapter(List<TosGoods> data) {
        super(data);

        addItemType(2, R.layout.item_major_subclass_2);
        addItemType(100, R.layout.item_major_subclass);

        mList = data;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, TosGoods item) {

        ImageView imageView = baseViewHolder.getView(R.id.iv_picture);
        Glide.with(mContext).load(item.getImage()).asBitmap().into(imageView);
        baseViewHolder.setText(R.id.tv_title, item.getName());
        // getPrice must not be null. Half-up rounding to two places and then stripping zeros turns
        // 12.505 into 12.51, 12.50 into 12.5 and 100.00 into 100; toPlainString keeps the last one
        // from printing as 1E+2.
        baseViewHolder.setText(R.id.tv_price, "¥" + item.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        //共享利润
        TextView tvLine = baseViewHolder.getView(R.id.tv_line);
        TextView tvProfit = baseViewHolder.getView(R.id.tv_profit);

        if (item.getShareProfit() != null) {
            tvLine.setVisibility(View.VISIBLE);
            tvProfit.setVisibility(View.VISIBLE);

            //如果共享利润有小数，则显示两位小数；如果没有小数，则不显示
            tvProfit.setText("赚" + item.getShareProfit().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            // INVISIBLE rather than GONE keeps the line's and the profit's space in the layout.
            tvLine.setVisibility(View.INVISIBLE);
            tvProfit.setVisibility(View.INVISIBLE);
        }

        TextView tvOriginalPrice = baseViewHolder.getView(R.id.tv_original_price);
        // BigDecimal compareTo returns 1 only when the market price is strictly greater than the
        // price, so an equal or lower market price stays hidden.
        if (item.getOtherUserPrice() != null && item.getOtherUserPrice().compareTo(item.getPrice()) == 1) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("市场价：¥" + item.getOtherUserPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            tvOriginalPrice.setVisibility(View.INVISIBLE);
        }

        TextView tvNumber = baseViewHolder.getView(R.id.tv_number);
        tvNumber.setVisibility(View.VISIBLE);
        tvNumber.setText(item.getSalesAndVirtualNum() + "人付款");
    }

    @Override
    public int getItemCount() {
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    public boolean isHeaderView(int position) {
        return position < getHeaderViewsCount();
    }

    public boolean isFooterView(int position) {
        // With 1 header and 10 items, position 0 is the header, 1 to 10 are items, and 11 and up
        // are footers.
        return position > mList.size() + getHeaderViewsCount() - 1;
    }
}
