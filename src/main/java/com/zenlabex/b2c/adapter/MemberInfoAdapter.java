/*
 * Fills each member info row with a status text, the order count underlined through a spannable
 * string, and the total amount paid as a yuan price.
 */
package com.zenlabex.b2c.adapter;

import com.blankj.utilcode.utils.SpannableStringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MemberInfoBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 会员信息
 */
public class MemberInfoAdapter extends BaseQuickAdapter<MemberInfoBean> {

    public MemberInfoAdapter(int layoutResId, List<MemberInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfoBean item) {
        helper.setText(R.id.tv_state, item.getStatus());
        // The count is turned into a string before underlining, so 0 still shows as an underlined
        // 0.
        helper.setText(R.id.tv_count, SpannableStringUtils.getBuilder(String.valueOf(item.getOrderCount())).setUnderline().create());
        // Uses the same rounding as the other prices: 12.30 shows as ¥12.3 and 8.005 as ¥8.01.
        helper.setText(R.id.tv_money, "¥" + item.getPaymentAmountAll().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }
}
