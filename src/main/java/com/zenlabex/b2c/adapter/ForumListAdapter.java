/*
 * Binds each forum post row: avatar, nickname, time and text, then a picture grid, up to three
 * inline comments, and the comment, like and share counters. The picture grid gets a fresh
 * ForumPictureAdapter per bind, and its column count and spacing decoration depend on how many
 * pictures there are; ForumPictureAdapter picks row heights from the same counts. Whether the
 * delete action shows depends on the constructor flag and on the deletedPost value of the global
 * TosUserInfo instance. Like, share and delete taps go to optional listeners with the data-list
 * index, which is the layout position minus the header count. The item count comes from the list
 * kept at construction plus headers and footers.
 */
package com.zenlabex.b2c.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SpannableStringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.ForumListBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：论坛列表适配器
 */
public class ForumListAdapter extends BaseQuickAdapter<ForumListBean> {

    /**
     * Constructor flag that shows the delete action on every row when the user's deletedPost value
     * is 0.
     */
    private boolean mDelete;

    private List<ForumListBean> mList;

    /**
     * Shared 2- and 3-column spacing decorations, created once so setPictureList can remove them
     * from a recycled grid by identity before adding the right one.
     */
    private GridSpacingItemDecoration mItemDecoration_2;
    private GridSpacingItemDecoration mItemDecoration_3;

    /**
     * Optional click callbacks; each is checked for null at tap time, so they can be set or
     * replaced after rows are bound.
     */
    private OnLikeClickListener mOnLikeClickListener;
    private OnShareClickListener mOnShareClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;

    public ForumListAdapter(int layoutResId, List<ForumListBean> data, boolean delete) {
        super(layoutResId, data);
        mList = data;
        mDelete = delete;
        // Both decorations use a 2dp gap converted to pixels; the boolean arguments are passed
        // through as given.
        mItemDecoration_2 = new GridSpacingItemDecoration(2, UiUtils.dip2px(2), false, false);
        mItemDecoration_3 = new GridSpacingItemDecoration(3, UiUtils.dip2px(2), false, false);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, ForumListBean bean) {
        CircleImageView avatarView = baseViewHolder.getView(R.id.civ_avatar);
        Glide.with(mContext)
                .load(bean.getAvator())
                .asBitmap()
                .into(avatarView);
        baseViewHolder.setText(R.id.tv_nickname, bean.getCompanyName());
        baseViewHolder.setText(R.id.tv_time, bean.getCreateTime());
        baseViewHolder.setText(R.id.tv_content, bean.getContent());

        // The picture grid and the comment block are rebuilt on every bind, because recycled rows
        // still hold the previous post's content.
        setPictureList(baseViewHolder, bean);
        setCommentList(baseViewHolder, bean);

        baseViewHolder.setText(R.id.tv_comment, String.valueOf(bean.getCommentQuantity()));
        baseViewHolder.setText(R.id.tv_like, String.valueOf(bean.getRealLikeNumber()));
        baseViewHolder.setText(R.id.tv_share, String.valueOf(bean.getShareNumber()));

        TextView likeView = baseViewHolder.getView(R.id.tv_like);
        // Type 0 shows the unliked icon and 1 the liked one; other values keep whatever icon the
        // recycled view had.
        if (bean.getLikeType() == 0) {
            TosUtils.setCompoundDrawableLeft(mContext, likeView, R.mipmap.forum_list_like);
        } else if (bean.getLikeType() == 1) {
            TosUtils.setCompoundDrawableLeft(mContext, likeView, R.mipmap.forum_list_liked);
        }

        TextView deleteView = baseViewHolder.getView(R.id.tv_delete);
        // With deletedPost 0 the delete view follows mDelete. With 1 it is visible in both
        // branches. Any other value leaves the visibility the recycled view already had.
        if (TosUserInfo.getInstance().getDeletedPost() == 0) {
            if (mDelete) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        } else if (TosUserInfo.getInstance().getDeletedPost() == 1) {
            if (mDelete) {
                deleteView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.VISIBLE);
            }
        }

        baseViewHolder.setOnClickListener(R.id.tv_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLikeClickListener != null) {
                    // Subtracting the header count turns the layout position into an index into
                    // the data list; with two headers, layout position 5 reports 3.
                    mOnLikeClickListener.onLikeClick(baseViewHolder.getLayoutPosition() - getHeaderViewsCount());
                }
            }
        });

        baseViewHolder.setOnClickListener(R.id.tv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareClick(baseViewHolder.getLayoutPosition() - getHeaderViewsCount());
                }
            }
        });

        baseViewHolder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClick(baseViewHolder.getLayoutPosition() - getHeaderViewsCount());
                }
            }
        });
    }

    /**
     * Builds a new picture adapter for the nested grid and opens the large-image viewer on tap. It
     * then picks the column count: 1 picture uses 1 column, 2 or 4 use 2, and any other count uses
     * 3.
     */
    private void setPictureList(BaseViewHolder baseViewHolder, ForumListBean bean) {
        RecyclerView pictureView = baseViewHolder.getView(R.id.rv_picture);
        final List<String> pictureList = bean.getImagesArr();
        ForumPictureAdapter pictureAdapter = new ForumPictureAdapter(R.layout.item_forum_picture, pictureList);
        pictureAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Log.i("Logger", "mPictureAdapter.onItemClick: " + i);
                // The viewer is given the bean's own list, cast to ArrayList, so getImagesArr must
                // return an ArrayList; the tapped index i becomes the starting image.
                ArrayList<String> fileList = (ArrayList<String>) pictureList;
                Navigation.goShowBigImage(mContext, i, fileList);
            }
        });

        // Both decorations are removed first; a recycled grid would otherwise collect one more
        // decoration on each bind and its spacing would keep growing.
        pictureView.removeItemDecoration(mItemDecoration_2);
        pictureView.removeItemDecoration(mItemDecoration_3);
        pictureView.setAdapter(pictureAdapter);
        // Turning off nested scrolling lets the grid take part in the outer list's scrolling
        // instead of scrolling on its own.
        pictureView.setNestedScrollingEnabled(false);

        // A null or empty list hides the grid, and no layout manager or decoration is set in that
        // case.
        if (pictureList != null && pictureList.size() > 0) {
            pictureView.setVisibility(View.VISIBLE);
            if (pictureList.size() == 1) {
                GridLayoutManager manager = new GridLayoutManager(mContext, 1);
                pictureView.setLayoutManager(manager);
            } else if (pictureList.size() == 2 || pictureList.size() == 4) {
                pictureView.addItemDecoration(mItemDecoration_2);
                GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                pictureView.setLayoutManager(manager);
            } else {
                pictureView.addItemDecoration(mItemDecoration_3);
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                pictureView.setLayoutManager(manager);
            }
        } else {
            pictureView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to three comment previews from the bean's content list. With 1 or 2 comments the
     * unused views are hidden, and with more than 3 only the first three are shown. A null or
     * empty list hides the whole block.
     */
    private void setCommentList(BaseViewHolder baseViewHolder, ForumListBean bean) {
        LinearLayout layout = baseViewHolder.getView(R.id.ll_comment);
        TextView commentView1 = baseViewHolder.getView(R.id.tv_comment_1);
        TextView commentView2 = baseViewHolder.getView(R.id.tv_comment_2);
        TextView commentView3 = baseViewHolder.getView(R.id.tv_comment_3);

        List<ForumListBean> commentList = bean.getContentList();
        if (commentList != null && commentList.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            if (commentList.size() == 1) {
                commentView1.setVisibility(View.VISIBLE);
                commentView2.setVisibility(View.GONE);
                commentView3.setVisibility(View.GONE);
                // Each line is the comment author's company name, a full-width colon, then the
                // content; the color is set after the content is appended.
                commentView1.setText(SpannableStringUtils.getBuilder("")
                        .append(commentList.get(0).getCompanyName() + "：")
                        .append(commentList.get(0).getContent())
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_666666))
                        .create());
            } else if (commentList.size() == 2) {
                commentView1.setVisibility(View.VISIBLE);
                commentView2.setVisibility(View.VISIBLE);
                commentView3.setVisibility(View.GONE);
                commentView1.setText(SpannableStringUtils.getBuilder("")
                        .append(commentList.get(0).getCompanyName() + "：")
                        .append(commentList.get(0).getContent())
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_666666))
                        .create());
                commentView2.setText(SpannableStringUtils.getBuilder("")
                        .append(commentList.get(1).getCompanyName() + "：")
                        .append(commentList.get(1).getContent())
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_666666))
                        .create());
            } else {
                // Any count from 3 upward lands here, so for 7 comments indices 0 to 2 are shown
                // and the rest are not.
                commentView1.setVisibility(View.VISIBLE);
                commentView2.setVisibility(View.VISIBLE);
                commentView3.setVisibility(View.VISIBLE);
                commentView1.setText(SpannableStringUtils.getBuilder("")
                        .append(commentList.get(0).getCompanyName() + "：")
                        .append(commentList.get(0).getContent())
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_666666))
                        .create());
                commentView2.setText(SpannableStringUtils.getBuilder("")
                        .append(commentList.get(1).getCompanyName() + "：")
                        .append(commentList.get(1).getContent())
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_666666))
                        .create());
                commentView3.setText(SpannableStringUtils.getBuilder("")
                        .append(commentList.get(2).getCompanyName() + "：")
                        .append(commentList.get(2).getContent())
                        .setForegroundColor(mContext.getResources().getColor(R.color.color_666666))
                        .create());
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts data rows from mList plus headers and footers; with 10 posts, one header and one
        // footer it returns 12.
        return mList.size() + getHeaderViewsCount() + getFooterViewsCount();
    }

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        mOnLikeClickListener = onLikeClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    public interface OnLikeClickListener {
        /**
         * 点赞
         *
         * @param position
         */
        void onLikeClick(int position);
    }

    public interface OnShareClickListener {
        /**
         * 分享
         *
         * @param position
         */
        void onShareClick(int position);
    }

    public interface OnDeleteClickListener {
        /**
         * 删帖
         *
         * @param position
         */
        void onDeleteClick(int position);
    }

}
