/*
 * Lists bid records, labelling each bidder by list position. It marks bidders with a non-zero bond
 * and highlights the signed-in user's own bid with a red price and a visible quote marker.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.OrderRecordBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.List;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderRecordBean> {

    /**
     * The same list given to the base adapter; getItemCount reads its size directly.
     */
    private List<OrderRecordBean> mList;

    public OrderRecordAdapter(int layoutResId, List<OrderRecordBean> list) {
        super(layoutResId, list);
        mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordBean orderRecordBean) {
        // The label number is the layout position plus one, so the first row shows bidder 1.
        helper.setText(R.id.tv_nickname, "竞价者" + (helper.getLayoutPosition() + 1) + "号");
        helper.setText(R.id.tv_time, orderRecordBean.getCreateTime());
        helper.setText(R.id.tv_price, orderRecordBean.getPaymentAmount() + "");

        ImageView ivVip = helper.getView(R.id.iv_vip);
        // INVISIBLE rather than GONE keeps the badge's space, so rows without a bond stay aligned.
        if (orderRecordBean.getBond() == 0) {
            ivVip.setVisibility(View.INVISIBLE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
        }

        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvQuote = helper.getView(R.id.tv_quote);
        // Compares the record's user id with the id from the TosUserInfo singleton.
        if (orderRecordBean.getUserId() == TosUserInfo.getInstance().getId()) {
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_EB4C43));
            tvQuote.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tvQuote.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus header and footer views, for example 5 records with 1
        // header gives 6.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

}
