/*
 * Binds a favourited goods row: title, image with a default on error, stock count, and price
 * formatted as currency. The share-profit label and its companion view tv_xx appear only when a
 * share profit exists and is greater than the price.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.mine.TosGoodsCollect;

import java.math.BigDecimal;
import java.util.List;

public class CollectGoodsAdapter extends BaseQuickAdapter<TosGoodsCollect> {

    public CollectGoodsAdapter(int layoutResId, List<TosGoodsCollect> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TosGoodsCollect item) {
        helper.setText(R.id.tv_title, item.getGoodsName());
        Glide.with(mContext).load(item.getGoodsImage()).asBitmap()
                .error(R.mipmap.common_bg_default)
                .into((ImageView) helper.getView(R.id.iv_photo));
        TextView tv_repertory = helper.getView(R.id.tv_repertory);
        tv_repertory.setText("库存：" + item.getStoreCount());
        // The price is rounded to two places half-up, then trailing zeros are stripped and it is
        // printed without an exponent. For example, 12.50 shows as ¥12.5 and 12.00 as ¥12.
        helper.setText(
                R.id.tv_price,
                "¥"
                        + item.getGoodsPrice()
                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                        .stripTrailingZeros()
                        .toPlainString());
        // 共享利润存在且大于商品价格
        if (item.getShareProfit() != null
                && item.getGoodsPrice().compareTo(item.getShareProfit()) == -1) {
            // compareTo returning -1 means the price is below the profit. Price 10 with profit 12
            // shows the label, while equal values hide it.
            helper.setVisible(R.id.tv_xx, true);
            helper.setVisible(R.id.tv_shareProfit, true);
            helper.setText(
                    R.id.tv_shareProfit,
                    "¥"
                            + item.getShareProfit()
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                            .stripTrailingZeros()
                            .toPlainString());
        } else {
            // Both views are hidden explicitly because rows are recycled and could otherwise keep
            // an earlier item's visibility.
            helper.setVisible(R.id.tv_xx, false);
            helper.setVisible(R.id.tv_shareProfit, false);
        }
    }
}
