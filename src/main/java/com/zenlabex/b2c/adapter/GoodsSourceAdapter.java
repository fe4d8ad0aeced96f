/*
 * Binds goods-source rows with picture, name, price, the profit a member can earn and a market
 * price. Prices are rounded half-up to two places and printed without trailing zeros. isHeaderView
 * and isFooterView classify adapter positions from the header count and the size of mList.
 */
package com.zenlabex.b2c.adapter;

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

public class GoodsSourceAdapter extends BaseQuickAdapter<TosGoods> {

    private List<TosGoods> mList;

    public GoodsSourceAdapter(int layoutResId, List<TosGoods> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TosGoods item) {
        // 加载商品图片
        Glide.with(mContext).load(item.getImage())
                .asBitmap()
                .into((ImageView) helper.getView(R.id.iv_picture));
        // 设置商品标题
        helper.setText(R.id.tv_title, item.getName());
        // 设置商品价格
        helper.setText(R.id.tv_price, "¥" + item.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        // 设置会员能赚的钱
        TextView mTvLine = helper.getView(R.id.tv_line);
        TextView mTvProfit = helper.getView(R.id.tv_profit);
        // A null share profit hides both the profit text and its divider line; INVISIBLE keeps
        // their space so rows stay aligned.
        if (item.getShareProfit() != null) {
            mTvLine.setVisibility(View.VISIBLE);
            mTvProfit.setVisibility(View.VISIBLE);
            mTvProfit.setText("赚" + item.getShareProfit().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            mTvLine.setVisibility(View.INVISIBLE);
            mTvProfit.setVisibility(View.INVISIBLE);
        }

        // 设置市场价格
        TextView mTvMarket = helper.getView(R.id.tv_original_price);
        // The market price appears only when present and strictly above the sale price, because
        // compareTo returns 1 only for greater.
        if (item.getOtherUserPrice() == null || item.getOtherUserPrice().compareTo(item.getPrice()) != 1) {
            mTvMarket.setVisibility(View.INVISIBLE);
        } else {
            mTvMarket.setVisibility(View.VISIBLE);
            mTvMarket.setText("市场价：" + "¥" + item.getOtherUserPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    /**
     * 是否是头部视图
     *
     * @param position
     * @return
     */
    public boolean isHeaderView(int position) {
        // With 2 headers, positions 0 and 1 are header views.
        return (position < getHeaderViewsCount());
    }

    /**
     * 是否是脚部视图
     *
     * @param position
     * @return
     */
    public boolean isFooterView(int position) {
        // With 2 headers and 5 goods, items sit at positions 2 to 6, so any position above 6 is a
        // footer.
        return (position > (mList.size() - 1 + getHeaderViewsCount()));
    }
}
