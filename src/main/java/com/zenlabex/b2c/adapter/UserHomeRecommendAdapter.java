/*
 * Binds recommended goods for a user's home page into rows of the layout passed in, which must
 * contain the image, name and price views used below.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.List;

/**
 * 用户主页的推荐商品（横向列表）：图片、名称、价格。
 */
public class UserHomeRecommendAdapter extends BaseQuickAdapter<TosGoods>
{

	public UserHomeRecommendAdapter(int layoutResId, List<TosGoods> data)
	{
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, TosGoods item)
	{
		// error swaps in the default background when the image fails to load.
		Glide.with(mContext).load(item.getImage()).error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_image));
		helper.setText(R.id.tv_name, item.getName());
		// A missing price shows as empty text; toPlainString keeps a value such as 1E+2 out of
		// exponent form, so it shows as ¥100.
		helper.setText(R.id.tv_price, item.getPrice() == null ? "" : "¥" + item.getPrice().toPlainString());
	}
}
