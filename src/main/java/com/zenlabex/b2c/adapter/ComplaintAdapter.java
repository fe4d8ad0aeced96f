/*
 * Shows each complaint's creation time and content text in a single-layout list.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ComplaintBean;

import java.util.List;

public class ComplaintAdapter extends BaseQuickAdapter<ComplaintBean>
{

	public ComplaintAdapter(int layoutResId, List<ComplaintBean> data)
	{
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ComplaintBean item)
	{
		helper.setText(R.id.tv_time, item.getCreateTime())
		.setText(R.id.tv_content, item.getContent());
	}

}
