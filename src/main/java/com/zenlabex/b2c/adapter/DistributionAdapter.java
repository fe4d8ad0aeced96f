/*
 * Lists distribution goods, showing image, name, popularity, stock and price, each with a delete
 * control. Click handling goes through the adapter's own OnItemChildClickListener, which is
 * attached to the delete view while each row binds. The listener must be set before rows bind,
 * because rows bound earlier get no click handler.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.DistributionBean;

import java.util.List;

public class DistributionAdapter extends BaseQuickAdapter<DistributionBean>
{

	private OnItemChildClickListener mOnItemChildClickListener;

	public interface OnItemChildClickListener  
    {  
        void onItemChildClick(View view, int position);  
    }

	public DistributionAdapter(int layoutResId, List<DistributionBean> data)
	{
		super(layoutResId, data);
	}

	@Override
	protected void convert(final BaseViewHolder baseViewHolder, DistributionBean item)
	{
		Glide.with(mContext).load(item.getGoods().getImage()).asBitmap().into((ImageView) baseViewHolder.getView(R.id.iv_picture));
		baseViewHolder.setText(R.id.tv_title, item.getGoods().getName())
		.setText(R.id.tv_sell, "热度：" + item.getGoods().getViewerNum())
		.setText(R.id.tv_stock, "库存：" + item.getGoods().getStoreCount())
		.setText(R.id.tv_price, "¥" + item.getGoods().getPrice());
		// The handler is attached only while a listener is present at bind time.
		if(mOnItemChildClickListener != null)
        {
        	baseViewHolder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v)
				{
					// The position is read at click time, not bind time, so it reflects moves
					// since binding and counts any header rows.
					int position = baseViewHolder.getLayoutPosition();
					mOnItemChildClickListener.onItemChildClick(baseViewHolder.getView(R.id.tv_delete), position);
				}
        	});
        }
	}
	
	public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener)
	{
		this.mOnItemChildClickListener = onItemChildClickListener;
	}

}
