/*
 * Binds a mixed community feed list in which each TosArticle's item type (1 to 5) selects one of
 * five row layouts registered in the constructor. convert first fills the title, labels and
 * relative time for every type except 5, then runs type-specific binding: photo grids, a video
 * cover with a play icon, a live-stream status badge, or a live-room card with anchor details.
 * Images load through Glide, and rows whose image fails to load fall back to a default picture.
 * The row count comes from the same list instance handed to the base adapter, plus any header and
 * footer rows.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ConstUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosLive;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.List;

public class CommunityClassifyAdapter extends BaseMultiItemQuickAdapter<TosArticle>
{

	/**
	 * The same list instance given to the base adapter, kept here so getItemCount reads its
	 * current size.
	 */
	private List<TosArticle> mList;

	/**
	 * Each item type must match one layout here, and each type needs a case in convert; the types
	 * run from 1 (three-photo post) to 5 (second live-room style).
	 */
	public CommunityClassifyAdapter(List data)
	{
		super(data);
		this.mList = data;
		addItemType(1, R.layout.item_community_classify_photo);
		addItemType(2, R.layout.item_community_classify_video_2);
		addItemType(3, R.layout.item_community_classify_live);
		addItemType(4, R.layout.item_community_classify_live_room);
		addItemType(5, R.layout.item_community_classify_live_room_2);
	}

	@Override
	protected void convert(BaseViewHolder helper, TosArticle item)
	{
		// Type 5 rows skip the shared title, label and time binding and fill only their live-room
		// fields below.
		if(helper.getItemViewType() != 5)
		{
			helper.setText(R.id.tv_title, item.getTitle());
			
			updateLabels(helper, item.getLabel());
			
			updateTimeView(helper, item.getUpdateTime());
		}
		
		switch (helper.getItemViewType())
		{
			case 1:
				helper.getView(R.id.ll_photo).setVisibility(View.VISIBLE);
				// A null image list hides the photo strip. A list with fewer than three images
				// keeps the strip visible but loads nothing into it.
				if(item.getImageList() != null)
				{
					if(item.getImageList().size() >= 3)
					{
						Glide.with(mContext).load(item.getImageList().get(0)).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_photo_1));
						Glide.with(mContext).load(item.getImageList().get(1)).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_photo_2));
						Glide.with(mContext).load(item.getImageList().get(2)).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_photo_3));
					}
				}else{
					helper.getView(R.id.ll_photo).setVisibility(View.GONE);
				}
				helper.setText(R.id.tv_comment, item.getCommentCount() + "");
				
				
				break;
			case 2:
				if(item.getImageList() != null)
				{
					helper.getView(R.id.rl_photo).setVisibility(View.VISIBLE);
					if(item.getImageList().size() >= 1)
					{
						Glide.with(mContext).load(item.getImageList().get(0)).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_photo));
					}
				}else{
					helper.getView(R.id.rl_photo).setVisibility(View.GONE);
				}
				// The play icon appears only for categories 1 and 2. The cover is still shown for
				// any other category.
				if(item.getCategory() == 1 || item.getCategory() == 2)
				{
					helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
				}else{
					helper.getView(R.id.iv_play).setVisibility(View.GONE);
				}
				helper.setText(R.id.tv_comment, item.getCommentCount() + "");
				break;
			case 3:
				if(item.getImageList() != null)
				{
					helper.getView(R.id.rl_photo).setVisibility(View.VISIBLE);
					if(item.getImageList().size() >= 1)
					{
						Glide.with(mContext).load(item.getImageList().get(0)).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_photo));
					}
				}else{
					helper.getView(R.id.rl_photo).setVisibility(View.GONE);
				}
				
				//改图标显示
				TosLive live = item.getTosLive();
				// The text starts empty, so a null live gets the recorded icon with no status
				// text. A status outside 0 to 4 keeps the icon already set and also shows no text.
				String liveStatusText = "";
				if(live == null)
				{
					helper.setImageResource(R.id.iv_live_icon, R.mipmap.live_icon_recorded);
				}else if(live.getLiveStatus() == 0){
					helper.setImageResource(R.id.iv_live_icon, R.mipmap.live_icon_recorded);
					liveStatusText = "直播未开始";
				}else if(live.getLiveStatus() == 1){
					helper.setImageResource(R.id.iv_live_icon, R.mipmap.live_icon_playing);
					liveStatusText = "正在直播";
				}else if(live.getLiveStatus() == 2 || live.getLiveStatus() == 3 || live.getLiveStatus() == 4){
					helper.setImageResource(R.id.iv_live_icon, R.mipmap.live_icon_recorded);
					liveStatusText = "直播已结束";
				}
				helper.setText(R.id.tv_live_status, liveStatusText);
				break;
			case 4:
				if(item.getImageList() != null && item.getImageList().size() >= 1)
				{
					Glide.with(mContext).load(item.getImageList().get(0)).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_picture));
				}
				ImageView iv_status = (ImageView) helper.getView(R.id.iv_status);
				// Status 1 means the room is streaming. Every other status is treated as a replay,
				// both for this icon and for the label further down.
				if(item.getLiveRoom().getLiveStatus() == 1)
				{
					iv_status.setImageResource(R.mipmap.live_icon_playing);
				}else{
					iv_status.setImageResource(R.mipmap.live_icon_recorded);
				}
				helper.setText(R.id.tv_room, item.getLiveRoom().getName());
				helper.setText(R.id.tv_view, item.getViewerNum() + "看过");
				Glide.with(mContext).load(item.getLiveRoom().getLiveUser().getAvator()).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.civ_avatar));
				helper.setText(R.id.tv_anchor, item.getLiveRoom().getLiveUser().getNickname());
				TextView tv_status = (TextView) helper.getView(R.id.tv_status);
				if(item.getLiveRoom().getLiveStatus() == 1)
				{
					TosUtils.setCompoundDrawableLeft(mContext, tv_status, R.mipmap.community_classify_live_proceed);
					tv_status.setText("直播中");
				}else{
					TosUtils.setCompoundDrawableLeft(mContext, tv_status, R.mipmap.community_classify_live_previous);
					tv_status.setText("回看");
				}
				break;
			case 5:
				Glide.with(mContext).load(item.getLiveRoom().getLiveUser().getAvator()).asBitmap().error(R.mipmap.user_icon_head).into((ImageView) helper.getView(R.id.civ_avatar));
				helper.setText(R.id.tv_room, item.getLiveRoom().getName());
				helper.setText(R.id.tv_view, item.getViewerNum() + "看过");
				if(item.getImageList() != null && item.getImageList().size() >= 1)
				{
					Glide.with(mContext).load(item.getImageList().get(0)).asBitmap().error(R.mipmap.common_bg_default).into((ImageView) helper.getView(R.id.iv_picture));
				}
				if(item.getLiveRoom().getLiveStatus() == 1)
				{
					// Streaming rooms get an animated GIF badge, and SOURCE disk caching keeps the
					// original GIF data.
					Glide.with(mContext).load(R.drawable.community_classify_live_living).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) helper.getView(R.id.iv_status));
				}else{
					// For a room that is not streaming, the badge depends on the viewer. If the
					// current user owns the room they get the record icon, and anyone else gets
					// the play icon.
					if(item.getLiveRoom().getLiveUser().getId() == TosUserInfo.getInstance().getId())
					{
						Glide.with(mContext).load(R.mipmap.community_classify_live_record).asBitmap().into((ImageView) helper.getView(R.id.iv_status));
					}else{
						Glide.with(mContext).load(R.mipmap.community_classify_live_play).asBitmap().into((ImageView) helper.getView(R.id.iv_status));
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public int getItemCount()
	{
		// The count is data rows plus header and footer rows. For example, 10 articles with one
		// header and no footer gives 11.
		return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
	}
	
	/**
	 * Fills up to three label TextViews from the label list. Each slot is hidden first so a
	 * recycled row never keeps old labels, then it is shown again only if the list has an entry at
	 * that index. Any exception is printed and swallowed.
	 */
	private void updateLabels(BaseViewHolder viewHolder, List<String> labels)
	{
		try{
			int[] labelIds = {R.id.tv_label_1, R.id.tv_label_2, R.id.tv_label_3};
			for (int i = 0; i < labelIds.length; i++)
			{
				TextView view = viewHolder.getView(labelIds[i]);
				if(view != null)
				{
					view.setVisibility(View.GONE);
					if(labels != null && labels.size() > i) 
					{
						view.setText(labels.get(i));
						view.setVisibility(View.VISIBLE);
					}
				}else{
					// A layout without a given label slot ends the loop, so later slots are
					// skipped too.
					break;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the time since timeMills in coarse Chinese units, or as a full date once the span
	 * reaches a week. Rows with no tv_time view are left unchanged.
	 */
	private void updateTimeView(BaseViewHolder viewHolder, long timeMills)
	{
		TextView view = viewHolder.getView(R.id.tv_time);
		if(view == null) return;
		
		TimeUtils.getNowTimeMills();
		long mins = TimeUtils.getTimeSpanByNow(timeMills, ConstUtils.TimeUnit.MIN);
		// Hours and days round up. For example, 90 minutes gives ceil(1.5) = 2 hours, and 1500
		// minutes gives ceil(1.04) = 2 days. A span of 0 minutes, or 10080 minutes and over, falls
		// through to the date branch.
		if(mins > 0 && mins < 60)
		{
			view.setText(mins + "分钟前");
		}else if(mins >= 60 && mins < 24 * 60)
		{
			view.setText((int) Math.ceil(mins/60.0D) + "小时前");
		}else if(mins >= 24 * 60 && mins < 7 * 24 * 60)
		{
			view.setText((int) Math.ceil(mins/(24 * 60.0D)) + "天前");
		}else{

			String timeStr = TimeUtils.millis2String(timeMills, "yyyy年MM月dd日");
			view.setText(timeStr);
		}
	}
}
