/*
 * Binds each trial goods item to a list row: Glide loads the item's image into the picture view,
 * and the name and trial price fill the two text views.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.math.BigDecimal;
import java.util.List;

/**
 * 专业试用
 */

public class MajorTrialAdapter extends BaseQuickAdapter<TosGoods> {

    public MajorTrialAdapter(int layoutResId, List<TosGoods> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TosGoods item) {
        Glide.with(mContext).load(item.getImage()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));
        helper.setText(R.id.tv_title, item.getName());
        // Rounds half up to cents and then drops trailing zeros, so 12.345 shows as ¥12.35 and
        // 10.00 as ¥10, because toPlainString avoids the 1E+1 form.
        helper.setText(R.id.tv_price, "¥" + item.getTryoutPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }
}
