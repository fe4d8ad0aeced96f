/*
 * Binds fuel-station entries to rows: the logo, station name and address, the platform price, the
 * struck-through official price, the saving per litre and the distance. Prices and distance are
 * turned into BigDecimal for arithmetic, so a value BigDecimal cannot parse throws during binding.
 * Distance is divided by 1000 and rounded to two places, so 1234 shows as 1.23km and 1500 as
 * 1.5km.
 */
package com.zenlabex.b2c.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.SpannableStringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.AnyCallFuelBean;

import java.math.BigDecimal;
import java.util.List;

public class AnyCallFuelAdapter extends BaseQuickAdapter<AnyCallFuelBean> {

    public AnyCallFuelAdapter(int layoutResId, List<AnyCallFuelBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallFuelBean bean) {
        Glide.with(mContext).load(bean.getGaslogobig()).asBitmap().into((ImageView) baseViewHolder.getView(R.id.iv_picture));
        baseViewHolder.setText(R.id.tv_address, bean.getAddress());
        baseViewHolder.setText(R.id.tv_station, bean.getGasName());

        TextView tvPlatform = baseViewHolder.getView(R.id.tv_platform);
        // Appends the label and then the price; the proportion and color calls style the segment
        // appended just before them, so only the price is 1.5 times larger and colored
        // color_EB4C43.
        tvPlatform.setText(SpannableStringUtils.getBuilder("")
                .append("抵现价")
                .append("¥" + bean.getPriceYfqSearch())
                .setProportion(1.5f)
                .setForegroundColor(mContext.getResources().getColor(R.color.color_EB4C43))
                .create());

        // The strike-through flag is added on every bind, which is harmless because OR-ing an
        // existing flag changes nothing.
        TextView tvNational = baseViewHolder.getView(R.id.tv_national);
        // Adds the strike-through flag while keeping the paint's existing flags.
        tvNational.setPaintFlags(tvNational.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvNational.setText("国标价¥" + bean.getPriceOfficialSearch());

        baseViewHolder.setText(R.id.tv_discount, "优惠¥" + new BigDecimal(bean.getPriceOfficialSearch()).subtract(new BigDecimal(bean.getPriceYfqSearch())).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "/升");

        // Distance is given in metres and shown in kilometres
        baseViewHolder.setText(R.id.tv_distance, "距您" + new BigDecimal(bean.getDistance()).divide(BigDecimal.valueOf(1000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "km");
        // Hands taps on the distance text to the base adapter's item-child click handling, so the
        // host reacts through the listener it registers there.
        baseViewHolder.setOnClickListener(R.id.tv_distance, new OnItemChildClickListener());
    }
}
