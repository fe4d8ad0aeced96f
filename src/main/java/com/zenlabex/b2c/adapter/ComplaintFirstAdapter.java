/*
 * Shows the first-level name of each complaint category as a single text row.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ComplaintFirstBean;

import java.util.List;

public class ComplaintFirstAdapter extends BaseQuickAdapter<ComplaintFirstBean>
{

	public ComplaintFirstAdapter(int layoutResId, List<ComplaintFirstBean> data)
	{
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ComplaintFirstBean item)
	{
		helper.setText(R.id.tv_type, item.getFirst());
	}

}
