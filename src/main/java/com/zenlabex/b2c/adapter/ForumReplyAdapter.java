/*
 * Binds reply rows under a forum comment. Each row shows the avatar, name, time, praise count and
 * a like icon chosen by like type. When the reply is addressed to another company, the text is
 * prefixed with a reply-to marker and that name. Like taps go to the optional listener with the
 * data-list index. The item count comes from the list kept at construction plus headers and
 * footers.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.ForumDetailBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ForumReplyAdapter extends BaseQuickAdapter<ForumDetailBean> {

    /**
     * List reference from the constructor; only getItemCount reads it.
     */
    private List<ForumDetailBean> mList;

    private OnLikeClickListener mOnLikeClickListener;

    public ForumReplyAdapter(int layoutResId, List<ForumDetailBean> data) {
        super(layoutResId, data);
        mList = data;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, ForumDetailBean bean) {
        CircleImageView avatarView = baseViewHolder.getView(R.id.civ_avatar);
        Glide.with(mContext)
                .load(bean.getAvatar())
                .asBitmap()
                .into(avatarView);
        baseViewHolder.setText(R.id.tv_nickname, bean.getCompanyName());
        baseViewHolder.setText(R.id.tv_time, bean.getCreateTime());
        baseViewHolder.setText(R.id.tv_like, String.valueOf(bean.getPraisePoints()));

        TextView commentView = baseViewHolder.getView(R.id.tv_comment);
        // The prefix is used only when the other company name is non-null and non-empty; name A
        // with content hi shows 回复 @A：hi, and otherwise only the content is shown.
        if (bean.getOtherCompanyName() != null && bean.getOtherCompanyName().length() > 0) {
            commentView.setText("回复 @" + bean.getOtherCompanyName() + "：" + bean.getContent());
        } else {
            commentView.setText(bean.getContent());
        }

        TextView likeView = baseViewHolder.getView(R.id.tv_like);
        // Like type 0 gets the unliked icon and 1 the liked one; other values leave the recycled
        // view's current drawable.
        if (bean.getLikeType() == 0) {
            TosUtils.setCompoundDrawableLeft(mContext, likeView, R.mipmap.forum_list_like);
        } else if (bean.getLikeType() == 1) {
            TosUtils.setCompoundDrawableLeft(mContext, likeView, R.mipmap.forum_list_liked);
        }

        baseViewHolder.setOnClickListener(R.id.tv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLikeClickListener != null) {
                    // With one header, the first reply at layout position 1 is reported as index
                    // 0.
                    mOnLikeClickListener.onLikeClick(baseViewHolder.getLayoutPosition() - getHeaderViewsCount());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sums mList size with the header and footer counts; an empty list with no header or
        // footer yields 0.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        mOnLikeClickListener = onLikeClickListener;
    }

    public interface OnLikeClickListener {
        /**
         * 点赞
         *
         * @param position
         */
        void onLikeClick(int position);
    }

}
