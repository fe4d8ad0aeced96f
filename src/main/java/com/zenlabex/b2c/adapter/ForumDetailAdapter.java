/*
 * Binds comment rows for a forum post: Glide loads the avatar, and the company name, content,
 * creation time and praise count fill the text views. The reply counter appears only when the bean
 * has children, and the like icon depends on the bean's like type. A tap on the like text goes to
 * the optional listener with a data-list index rather than a layout position. The item count is
 * rebuilt from the list kept at construction plus the header and footer counts.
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

public class ForumDetailAdapter extends BaseQuickAdapter<ForumDetailBean> {

    /**
     * List reference taken in the constructor; getItemCount reads its size on every call.
     */
    private List<ForumDetailBean> mList;

    private OnLikeClickListener mOnLikeClickListener;

    public ForumDetailAdapter(int layoutResId, List<ForumDetailBean> data) {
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
        baseViewHolder.setText(R.id.tv_comment, bean.getContent());
        baseViewHolder.setText(R.id.tv_time, bean.getCreateTime());
        baseViewHolder.setText(R.id.tv_like, String.valueOf(bean.getPraisePoints()));

        TextView replyView = baseViewHolder.getView(R.id.tv_reply);
        // INVISIBLE rather than GONE keeps the reply view's space, so rows with and without
        // replies lay out the same way.
        if (bean.getChildrenCount() == 0) {
            replyView.setVisibility(View.INVISIBLE);
        } else {
            replyView.setVisibility(View.VISIBLE);
            replyView.setText(String.valueOf(bean.getChildrenCount()) + "回复");
        }

        TextView likeView = baseViewHolder.getView(R.id.tv_like);
        // Type 0 gets the unliked icon and type 1 the liked one; any other value leaves the
        // drawable a recycled view already had.
        if (bean.getLikeType() == 0) {
            TosUtils.setCompoundDrawableLeft(mContext, likeView, R.mipmap.forum_list_like);
        } else if (bean.getLikeType() == 1) {
            TosUtils.setCompoundDrawableLeft(mContext, likeView, R.mipmap.forum_list_liked);
        }

        baseViewHolder.setOnClickListener(R.id.tv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLikeClickListener != null) {
                    // Layout position includes header rows, so with one header the first comment,
                    // at layout position 1, reports index 0.
                    mOnLikeClickListener.onLikeClick(baseViewHolder.getLayoutPosition() - getHeaderViewsCount());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts data rows from mList, not from the base class's data, and adds headers and
        // footers; an empty list with one header gives 1.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        mOnLikeClickListener = onLikeClickListener;
    }

    public interface OnLikeClickListener {
        /**
         * 点赞
         * @param position
         */
        void onLikeClick(int position);
    }

}
