/*
 * Shows one block per feature category. Each block holds the category name and a nested
 * three-column grid of its child categories.
 */
package com.zenlabex.b2c.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MainFeatureBean;

import java.util.List;

public class FeatureClassifyContentAdapter extends BaseQuickAdapter<MainFeatureBean>
{
	
	private Activity mActivity;
	public FeatureClassifyContentAdapter(Activity activity, int layoutResId, List<MainFeatureBean> data)
	{
		super(layoutResId, data);
		this.mActivity = activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, MainFeatureBean item)
	{
		helper.setText(R.id.tv_classify, item.getName());
		
		RecyclerView rv_item = helper.getView(R.id.rv_item);
		List<MainFeatureBean> subList = item.getChildTypes();
		// Each bind creates a fresh child adapter and a 3-column GridLayoutManager, so a recycled
		// row always shows the current item's children.
		rv_item.setAdapter(new FeatureClassifyItemAdapter(R.layout.item_feature_classify_item, subList));
		rv_item.setLayoutManager(new GridLayoutManager(mContext, 3));
	}


}
