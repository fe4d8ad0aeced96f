/*
 * Shows the name of each second-level complaint category as a single text row.
 */
package com.zenlabex.b2c.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ComplaintSecondBean;

import java.util.List;

public class ComplaintSecondAdapter extends BaseQuickAdapter<ComplaintSecondBean>
{

	public ComplaintSecondAdapter(int layoutResId, List<ComplaintSecondBean> data)
	{
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ComplaintSecondBean item)
	{
		helper.setText(R.id.tv_type, item.getName());
	}

}
