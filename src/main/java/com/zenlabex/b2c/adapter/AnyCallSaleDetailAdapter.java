/*
 * Binds sale products to selectable cards: an image loaded by Glide, the name, the selling price,
 * the struck-through official price, and a frame with a check mark that follows each entry's check
 * flag.
 */
package com.zenlabex.b2c.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.AnyCallSaleDetailBean;

import java.math.BigDecimal;
import java.util.List;

public class AnyCallSaleDetailAdapter extends BaseQuickAdapter<AnyCallSaleDetailBean> {

    public AnyCallSaleDetailAdapter(int layoutResId, List<AnyCallSaleDetailBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AnyCallSaleDetailBean bean) {
        Glide.with(mContext).load(bean.getImgUrl()).asBitmap().into((ImageView) baseViewHolder.getView(R.id.iv_image));
        baseViewHolder.setText(R.id.tv_title, bean.getName());
        TextView tvName = baseViewHolder.getView(R.id.tv_platform);
        // Rounds half-up to two places and trims trailing zeros: 99.995 shows as 100 and 99.90 as
        // 99.9. A null selling price throws.
        tvName.setText("¥" + bean.getSellPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        TextView tvNational = baseViewHolder.getView(R.id.tv_national);
        // Adds the strike-through flag while keeping the paint's existing flags.
        tvNational.setPaintFlags(tvNational.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The official price gets the same rounding and trimming as the selling price, and a null
        // value throws in the same way.
        tvNational.setText("官方价¥" + bean.getOfficialPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        RelativeLayout rlCheck = baseViewHolder.getView(R.id.rl_check);
        ImageView ivCheck = baseViewHolder.getView(R.id.iv_check);
        // The checked state swaps the stroke background and shows the check icon. INVISIBLE keeps
        // the icon's space, so cards keep the same layout whether or not they are checked.
        if (bean.isCheck()) {
            rlCheck.setBackgroundResource(R.drawable.shape_common_red_stroke);
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            rlCheck.setBackgroundResource(R.drawable.shape_common_gray_stroke);
            ivCheck.setVisibility(View.INVISIBLE);
        }
    }
}
