/*
 * Renders interaction messages whose wording depends on two static fields of
 * MessageMutualActivity. mMutualType picks comments (0) or likes (1), and mCommentType picks
 * comments made to you (0) or made by you (1). Each item's type then says whether it concerns a
 * post (0) or a comment (1). The same three text views carry different fields in each mode, so in
 * comment mode the time view holds both the time and the action text. The static fields are read
 * on every bind, so a change shows only when rows are bound again.
 */
package com.zenlabex.b2c.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.MessageMutualBean;
import com.zenlabex.b2c.mvp.ui.activity.MessageMutualActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 消息互动
 */

public class MessageMutualAdapter extends BaseQuickAdapter<MessageMutualBean> {
    private List<MessageMutualBean> mList;

    public MessageMutualAdapter(int layoutResId, List<MessageMutualBean> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageMutualBean item) {
        //加载图片
        Glide.with(mContext).load(item.getAvatar()).asBitmap().into((CircleImageView) helper.getView(R.id.civ_avatar));
        helper.setText(R.id.tv_nickname, item.getCompanyName());
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvForum = helper.getView(R.id.tv_forum);
        TextView tvContent = helper.getView(R.id.tv_content);
        // In comment mode the forum line shows the item's own content with no right icon, and the
        // content line shows the parent content it answered.
        if (MessageMutualActivity.mMutualType == 0) {//评论
            if (MessageMutualActivity.mCommentType == 0) {//评论你的
                if (item.getType() == 0) {//帖子
                    // For an item type other than 0 or 1, the time view keeps whatever text the
                    // recycled row last had.
                    tvTime.setText(item.getCreateTime() + " 评论你的帖子");
                } else if (item.getType() == 1) {//评论
                    tvTime.setText(item.getCreateTime() + " 回复你的评论");
                }
            } else if (MessageMutualActivity.mCommentType == 1) {//我评论的
                if (item.getType() == 0) {//帖子
                    tvTime.setText(item.getCreateTime() + " 评论TA的帖子");
                } else if (item.getType() == 1) {//评论
                    tvTime.setText(item.getCreateTime() + " 回复TA的评论");
                }
            }
            tvForum.setText(item.getContent());
            TosUtils.setCompoundDrawableRight(mContext, tvForum, 0);
            tvContent.setText(item.getParentContent());
        } else if (MessageMutualActivity.mMutualType == 1) {//点赞
            tvTime.setText(item.getCreateTime());
            if (item.getType() == 0) {//帖子
                tvForum.setText("赞了你的帖子");
                TosUtils.setCompoundDrawableRight(mContext, tvForum, R.mipmap.message_post);
            } else if (item.getType() == 1) {//评论
                tvForum.setText("赞了你的评论");
                TosUtils.setCompoundDrawableRight(mContext, tvForum, R.mipmap.message_comment);
            }
            tvContent.setText(item.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // With 4 messages and one footer, this returns 5.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();//动态设置数量
    }
}
