/*
 * Lists a live room's past broadcasts, showing a cover image, a viewer count and a title for each.
 * It also provides position checks that assume one header row at position 0 followed by the data
 * rows and then the footer.
 */
package com.zenlabex.b2c.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.CommunityLiveRoomPreviousBean;

import java.util.List;

public class CommunityLiveRoomPreviousAdapter extends BaseQuickAdapter<CommunityLiveRoomPreviousBean>
{

	private List<CommunityLiveRoomPreviousBean> mList;
	public CommunityLiveRoomPreviousAdapter(int layoutResId, List<CommunityLiveRoomPreviousBean> data)
	{
		super(layoutResId, data);
		this.mList = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, CommunityLiveRoomPreviousBean item)
	{
		Glide.with(mContext).load(item.getImage()).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_picture));
		helper.setText(R.id.tv_view, item.getViewerNum() + "看过");
		helper.setText(R.id.tv_title, item.getTitle());
	}
	
	public boolean isFooterView(int position)
	{
		// With 4 items, the header is at 0, the data rows are at 1 to 4, and the footer is at 5.
		return position == mList.size() + 1;
	}
	
	public boolean isHeaderView(int position)
	{
		return position == 0;
	}
}
