/*
 * Binds a vertical list of order confirmation steps. Type 1 rows show a grid of uploaded photos or
 * videos, and type 2 rows show a text or judge answer. Each row shows whether its content is
 * uploaded, and when the check status is 2 it shows the reject reason and a re-upload button. The
 * confirm button opens the upload page with the order id and the row's bean. Upload order is
 * enforced by rescanning the shared list on every bind, so only the first pending item's button is
 * active, plus any uploaded item whose check status is 2.
 */
package com.zenlabex.b2c.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.OrderConfirmBean;
import com.zenlabex.b2c.mvp.ui.widget.TosGridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderConfirmAdapter extends BaseMultiItemQuickAdapter<OrderConfirmBean> {

    /**
     * Passed unchanged to the upload page from both row types.
     */
    private int mOrderId;
    /**
     * The same list reference handed to the base adapter, so the last-row check and the ordering
     * scan read exactly the data being displayed.
     */
    private List<OrderConfirmBean> mConfirmList;
    /**
     * Index of the first item whose upload contents is null; stays -1 until a scan finds such an
     * item.
     */
    private int mConfirmIndex = -1;
    /**
     * A single decoration (3 columns, 5dp spacing both ways) shared by every media grid; it is
     * removed before being added on each bind so a recycled grid never carries it twice.
     */
    private TosGridSpacingItemDecoration mItemDecoration;

    public OrderConfirmAdapter(int orderId, List<OrderConfirmBean> list) {
        super(list);
        mOrderId = orderId;
        mConfirmList = list;
        mItemDecoration = new TosGridSpacingItemDecoration(3, SizeUtils.dp2px(5), SizeUtils.dp2px(5), 0, 0);

        // Item types 1 and 2 must match the values returned by OrderConfirmBean.getItemType for
        // the rows to inflate these layouts.
        addItemType(1, R.layout.item_order_confirm_media);
        addItemType(2, R.layout.item_order_confirm_words);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmBean orderConfirmBean) {
        if (orderConfirmBean.getItemType() == 1) {
            ImageView ivStatus = helper.getView(R.id.iv_status);
            ImageView ivVertical = helper.getView(R.id.iv_vertical);
            TextView tvText = helper.getView(R.id.tv_text);
            RecyclerView rvMedia = helper.getView(R.id.rv_media);
            TextView tvReason = helper.getView(R.id.tv_reason);
            TextView tvConfirm = helper.getView(R.id.tv_confirm);

            // A non-empty remark is appended in parentheses: name "Front" with remark "clear"
            // shows "Front(clear)". A null or empty remark shows the bare name.
            if (orderConfirmBean.getFieldRemark() != null && orderConfirmBean.getFieldRemark().length() > 0) {
                tvText.setText((orderConfirmBean.getFieldName()) + "(" + orderConfirmBean.getFieldRemark() + ")");
            } else {
                tvText.setText(orderConfirmBean.getFieldName());
            }

            // The connector line is hidden on the final row: with 4 items, position 3 hides it and
            // positions 0 to 2 show it.
            if (helper.getLayoutPosition() == mConfirmList.size() - 1) {
                ivVertical.setVisibility(View.GONE);
            } else {
                ivVertical.setVisibility(View.VISIBLE);
            }

            // Uploaded means non-null and non-empty contents: orange marker, dark text, grid
            // visible, and the button appears only for a rejected item (check status 2). Otherwise
            // the row is gray with a visible confirm button.
            if (orderConfirmBean.getUploadContents() != null && orderConfirmBean.getUploadContents().length() > 0) {
                ivStatus.setImageResource(R.drawable.shape_common_orange_bg);
                TosUtils.setTextColor(mContext, tvText, R.color.color_333333);
                rvMedia.setVisibility(View.VISIBLE);

                if (orderConfirmBean.getCheckStatus() == 2) {
                    tvReason.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvReason.setText("系统审核需重新上传\n原因：" + orderConfirmBean.getRejectReason());
                    tvConfirm.setText("重新上传");
                } else {
                    tvReason.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                }
            } else {
                ivStatus.setImageResource(R.drawable.shape_common_gray_bg);
                TosUtils.setTextColor(mContext, tvText, R.color.color_999999);
                rvMedia.setVisibility(View.GONE);
                tvReason.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("确认");
            }

            // 获取图片和视频
            if (orderConfirmBean.getUploadContents() != null && orderConfirmBean.getUploadContents().length() > 0) {
                // The field type must be non-null here, since equals is called on it. Contents are
                // comma-separated, so "a.jpg,b.jpg" yields a 2-cell grid.
                if (orderConfirmBean.getFieldType().equals("photo")) {
                    List<String> photoList = Arrays.asList(orderConfirmBean.getUploadContents().split(","));
                    OrderMediaAdapter mediaAdapter = new OrderMediaAdapter(R.layout.item_order_media, photoList, orderConfirmBean.getFieldType());
                    rvMedia.setAdapter(mediaAdapter);
                    // The remove is needed because this RecyclerView may be a recycled one that
                    // already holds the shared decoration.
                    rvMedia.removeItemDecoration(mItemDecoration);
                    rvMedia.addItemDecoration(mItemDecoration);
                    // The span count of 3 matches the decoration's column count, which keeps the
                    // spacing aligned.
                    rvMedia.setLayoutManager(new GridLayoutManager(mContext, 3));
                    mediaAdapter.setOnRecyclerViewItemClickListener(
                            new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int i) {
                                    // Opens the large-image viewer at the tapped index, passing a
                                    // resizable copy of the fixed-size list from Arrays.asList.
                                    Navigation.goShowBigImage(mContext, i, new ArrayList<String>(photoList));
                                }
                            });
                } else if (orderConfirmBean.getFieldType().equals("video")) {
                    List<String> videoList = Arrays.asList(orderConfirmBean.getUploadContents().split(","));
                    OrderMediaAdapter mediaAdapter = new OrderMediaAdapter(R.layout.item_order_media, videoList, orderConfirmBean.getFieldType());
                    rvMedia.setAdapter(mediaAdapter);
                    rvMedia.removeItemDecoration(mItemDecoration);
                    rvMedia.addItemDecoration(mItemDecoration);
                    rvMedia.setLayoutManager(new GridLayoutManager(mContext, 3));
                    mediaAdapter.setOnRecyclerViewItemClickListener(
                            new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, int i) {
                                    // The tapped index selects a single URL, so each video cell
                                    // plays only its own file.
                                    Navigation.goVideoPlayerPage(mContext, videoList.get(i));
                                }
                            });
                }
            }

            // 上传图片和视频
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                // The listener is attached even when the button is hidden or later made
                // unclickable; clickability below decides whether taps are handled.
                @Override
                public void onClick(View v) {
                    Navigation.goOrderUploadPage(mContext, mOrderId, orderConfirmBean);
                }
            });

            // 控制上传顺序
            for (int i = 0; i < mConfirmList.size(); i++) {
                if (mConfirmList.get(i).getUploadContents() == null) {
                    mConfirmIndex = i;
                    break;
                }
            }

            // This must run after setOnClickListener, because that call makes the view clickable
            // again. Example: items 0 and 1 are filled and item 2 is null, so only row 2 gets an
            // orange clickable button and later rows stay gray.
            if (mConfirmIndex == helper.getLayoutPosition()) {
                tvConfirm.setClickable(true);
                tvConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_orange_bg));
            } else {
                tvConfirm.setClickable(false);
                tvConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_gray_bg));
            }

            // A rejected upload can be redone regardless of its place in the order, overriding the
            // gray state set just above.
            if (orderConfirmBean.getUploadContents() != null && orderConfirmBean.getUploadContents().length() > 0) {
                if (orderConfirmBean.getCheckStatus() == 2) {
                    tvConfirm.setClickable(true);
                    tvConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_orange_bg));
                }
            }

        } else if (orderConfirmBean.getItemType() == 2) {
            ImageView ivStatus = helper.getView(R.id.iv_status);
            ImageView ivVertical = helper.getView(R.id.iv_vertical);
            TextView tvText = helper.getView(R.id.tv_text);
            TextView tvWords = helper.getView(R.id.tv_words);
            TextView tvReason = helper.getView(R.id.tv_reason);
            TextView tvConfirm = helper.getView(R.id.tv_confirm);

            if (orderConfirmBean.getFieldRemark() != null && orderConfirmBean.getFieldRemark().length() > 0) {
                tvText.setText((orderConfirmBean.getFieldName()) + "(" + orderConfirmBean.getFieldRemark() + ")");
            } else {
                tvText.setText(orderConfirmBean.getFieldName());
            }

            if (helper.getLayoutPosition() == mConfirmList.size() - 1) {
                ivVertical.setVisibility(View.GONE);
            } else {
                ivVertical.setVisibility(View.VISIBLE);
            }

            if (orderConfirmBean.getUploadContents() != null && orderConfirmBean.getUploadContents().length() > 0) {
                ivStatus.setImageResource(R.drawable.shape_common_orange_bg);
                TosUtils.setTextColor(mContext, tvText, R.color.color_333333);
                tvWords.setVisibility(View.VISIBLE);

                if (orderConfirmBean.getCheckStatus() == 2) {
                    tvReason.setVisibility(View.VISIBLE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvReason.setText("系统审核需重新上传\n原因：" + orderConfirmBean.getRejectReason());
                    tvConfirm.setText("重新上传");
                } else {
                    tvReason.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                }
            } else {
                ivStatus.setImageResource(R.drawable.shape_common_gray_bg);
                TosUtils.setTextColor(mContext, tvText, R.color.color_999999);
                tvWords.setVisibility(View.GONE);
                tvReason.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("确认");
            }

            // 获取文本
            if (orderConfirmBean.getUploadContents() != null && orderConfirmBean.getUploadContents().length() > 0) {
                // Both text and judge fields show the raw uploaded string; other field types leave
                // tvWords unchanged.
                if (orderConfirmBean.getFieldType().equals("text")) {
                    tvWords.setText(orderConfirmBean.getUploadContents());
                } else if (orderConfirmBean.getFieldType().equals("judge")) {
                    tvWords.setText(orderConfirmBean.getUploadContents());
                }
            }

            // 上传文本
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.goOrderUploadPage(mContext, mOrderId, orderConfirmBean);
                }
            });

            // 控制上传顺序
            for (int i = 0; i < mConfirmList.size(); i++) {
                if (mConfirmList.get(i).getUploadContents() == null) {
                    mConfirmIndex = i;
                    break;
                }
            }

            if (mConfirmIndex == helper.getLayoutPosition()) {
                tvConfirm.setClickable(true);
                tvConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_orange_bg));
            } else {
                tvConfirm.setClickable(false);
                tvConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_gray_bg));
            }

            // Re-enables rejected text uploads exactly as the media branch does.
            if (orderConfirmBean.getUploadContents() != null && orderConfirmBean.getUploadContents().length() > 0) {
                if (orderConfirmBean.getCheckStatus() == 2) {
                    tvConfirm.setClickable(true);
                    tvConfirm.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_orange_bg));
                }
            }
        }
    }

}
