/*
 * Binds purchased-card orders to rows: an image loaded as a bitmap by Glide, the commodity name,
 * purchase and expiry times formatted from millisecond values by TimeUtils, the total price and a
 * status label chosen from the order status code.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.AnyCallCardBean;

import java.math.BigDecimal;
import java.util.List;

public class AnyCallCardAdapter extends BaseQuickAdapter<AnyCallCardBean> {

    public AnyCallCardAdapter(int layoutResId, List<AnyCallCardBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallCardBean bean) {
        Glide.with(mContext).load(bean.getImgUrl()).asBitmap().into((ImageView) baseViewHolder.getView(R.id.iv_image));
        baseViewHolder.setText(R.id.tv_title, bean.getCommodity_name());
        baseViewHolder.setText(R.id.tv_buy, "购买时间：" + TimeUtils.millis2String(bean.getCreate_time()));
        baseViewHolder.setText(R.id.tv_end, "有效期至：" + TimeUtils.millis2String(bean.getEffective_time()));
        // Rounds half-up to two places, drops trailing zeros and prints without an exponent:
        // 12.345 shows as 12.35, 12.50 as 12.5 and 20.00 as 20. A null total throws.
        baseViewHolder.setText(R.id.tv_price, "¥" + bean.getTotal_amount().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        TextView tvState = baseViewHolder.getView(R.id.tv_state);
        // Only codes 1001, 1002, 1004 and 1005 have their own labels; any other code, 1003
        // included, falls through to the generic label.
        if (bean.getOrder_status() == 1001) {
            tvState.setText("已完成");
        } else if (bean.getOrder_status() == 1002) {
            tvState.setText("已退款");
        } else if (bean.getOrder_status() == 1004) {
            tvState.setText("已发货");
        } else if (bean.getOrder_status() == 1005) {
            tvState.setText("售后中");
        } else {
            tvState.setText("其他");
        }
    }

}
