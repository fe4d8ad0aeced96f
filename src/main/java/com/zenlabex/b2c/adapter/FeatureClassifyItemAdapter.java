/*
 * Shows one child category as an icon with its name, and the icon falls back to a default picture
 * if it fails to load.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MainFeatureBean;

import java.util.List;

public class FeatureClassifyItemAdapter extends BaseQuickAdapter<MainFeatureBean>
{

	public FeatureClassifyItemAdapter(int layoutResId, List<MainFeatureBean> data)
	{
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MainFeatureBean item)
	{
		Glide.with(mContext).load(item.getIcon()).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_picture));
		helper.setText(R.id.tv_classify, item.getName());
	}

}
