/*
 * Lists a user's complaint records, showing order number, feedback, category, creation time,
 * complainant role and processing status. The check area appears only for finished complaints. The
 * row count is read from the same data list handed to the base adapter, plus any header and footer
 * rows.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.ComplaintRecordBean;

import java.util.List;

public class ComplaintRecordAdapter extends BaseQuickAdapter<ComplaintRecordBean>
{

	private List<ComplaintRecordBean> mList;
	
	public ComplaintRecordAdapter(int layoutResId, List<ComplaintRecordBean> data)
	{
		super(layoutResId, data);
		this.mList = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, ComplaintRecordBean item)
	{
		helper.setText(R.id.tv_number, "订单编号：" + item.getOrderSn());
		helper.setText(R.id.tv_content, item.getFeedback());
		helper.setText(R.id.tv_type, "投诉分类：" + item.getTypeName());
		helper.setText(R.id.tv_time, "创建时间：" + item.getCreateTime());
		
		TextView tv_role = helper.getView(R.id.tv_role);
		// Role 1 is the manufacturer and role 2 is the dispatcher. Any other value leaves the text
		// the recycled view already had.
		if(item.getRole() == 1)
		{
			tv_role.setText("投诉角色：厂家");
		}else if(item.getRole() == 2){
			tv_role.setText("投诉角色：派单人员");
		}
		
		TextView tv_status = helper.getView(R.id.tv_status);
		LinearLayout ll_check = helper.getView(R.id.ll_check);
		// Status 0 (processing) hides the check area and status 1 (completed) shows it. Other
		// values change neither the text nor the visibility.
		if(item.getStatus() == 0)
		{
			tv_status.setText("处理中");
			ll_check.setVisibility(View.GONE);
		}else if(item.getStatus() == 1){
			tv_status.setText("已完成");
			ll_check.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public int getItemCount()
	{
		// The count is data rows plus headers and footers, taken from the shared list instance.
		return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
	}

}
