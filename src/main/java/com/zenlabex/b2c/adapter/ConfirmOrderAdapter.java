/*
 * Lists the cart lines on an order confirmation screen, showing image, name, formatted price,
 * quantity and SKU text. The SKU view turns INVISIBLE rather than GONE when there is no SKU, so it
 * keeps its space in the row.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ShoppingCartBean;

import java.math.BigDecimal;
import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ShoppingCartBean>
{

	public ConfirmOrderAdapter(int layoutResId, List<ShoppingCartBean> data)
	{
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ShoppingCartBean item)
	{
		Glide.with(mContext).load(item.getGoodsImage()).asBitmap().into((ImageView) helper.getView(R.id.iv_picture));
		helper.setText(R.id.tv_title, item.getGoodsName());
		// The price is rounded half-up to two decimals, then trailing zeros are dropped, and
		// toPlainString avoids exponent form. For example, 12.345 becomes 12.35, 12.50 becomes
		// 12.5, and 10.00 becomes 10 rather than 1E+1.
		helper.setText(R.id.tv_price, "¥" + item.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
		helper.setText(R.id.tv_number, "x" + item.getGoodsNum());
		
		TextView tv_type = helper.getView(R.id.tv_type);
		if(item.getSku() != null && item.getSku().length() > 0)
		{
			tv_type.setVisibility(View.VISIBLE);
			tv_type.setText(item.getSku());
		}else{
			tv_type.setVisibility(View.INVISIBLE);
		}
	}

}
