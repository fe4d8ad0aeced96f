/*
 * Renders an order's confirmation steps as a vertical list of rows. Each row is either a media
 * step (photos or video shown in a 3-column grid) or a words step (text or judge answers), chosen
 * by the bean's item type. convert first caches the row's views in fields with getSameView, then
 * fills the parts every row shares with setSameView, then fills the type-specific parts. Only the
 * first step that is not yet uploaded or was rejected gets a clickable confirm button. Pressing it
 * opens the upload page, unless the step before it is still under review.
 */
package com.zenlabex.b2c.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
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

public class SiteWorkAdapter extends BaseMultiItemQuickAdapter<OrderConfirmBean> {
    /**
     * View references for the row currently being bound; getSameView overwrites them on every
     * bind, so they are only valid until the next convert call.
     */
    private ImageView iv_status;
    private TextView tv_text;
    private LinearLayout ll_link;
    private TextView tv_guide;
    private TextView tv_solve;
    private RecyclerView rv_media;
    private TextView tv_words;
    private TextView tv_reason;
    private TextView tv_confirm;
    private ImageView iv_vertical;
    private TextView tv_mark;
    /**
     * Bean of the row before the one whose confirm button was pressed, set by getPrevConfirmBean
     * just before it is checked.
     */
    private OrderConfirmBean mPrevConfirmBean;
    /**
     * Position of the single row whose confirm button is active; it is recomputed from the whole
     * list each time a row is bound.
     */
    private int mConfirmIndex = -1;
    private int mOrderId;
    /**
     * Same list object that is passed to the base adapter, so positions in it match layout
     * positions.
     */
    private List<OrderConfirmBean> mConfirmList;
    /**
     * Shared spacing of 5dp for the 3-column media grids; the same instance is removed and
     * re-added on each bind.
     */
    private TosGridSpacingItemDecoration mItemDecoration;

    public SiteWorkAdapter(int orderId, List<OrderConfirmBean> data) {
        super(data);
        mOrderId = orderId;
        mConfirmList = data;
        // Three columns with 5dp horizontal and vertical spacing and no edge spacing.
        mItemDecoration = new TosGridSpacingItemDecoration(3, SizeUtils.dp2px(5), SizeUtils.dp2px(5), 0, 0);
        // Item type 1 uses the media layout and item type 2 uses the words layout; convert
        // branches on the same two values.
        addItemType(1, R.layout.item_site_work_media);
        addItemType(2, R.layout.item_site_work_words);
    }

    /**
     * Looks up the views of the row held by helper and stores them in fields, so it must run
     * before setSameView and the type-specific code in convert. rv_media exists only in the type 1
     * layout and tv_words only in the type 2 layout.
     */
    private void getSameView(BaseViewHolder helper, OrderConfirmBean item) {
        iv_status = helper.getView(R.id.iv_status);
        iv_vertical = helper.getView(R.id.iv_vertical);
        tv_text = helper.getView(R.id.tv_text);
        tv_mark = helper.getView(R.id.tv_mark);
        ll_link = helper.getView(R.id.ll_link);
        tv_guide = helper.getView(R.id.tv_guide);
        tv_solve = helper.getView(R.id.tv_solve);
        if (item.getItemType() == 1) {
            rv_media = helper.getView(R.id.rv_media);
        }
        if (item.getItemType() == 2) {
            tv_words = helper.getView(R.id.tv_words);
        }
        tv_reason = helper.getView(R.id.tv_reason);
        tv_confirm = helper.getView(R.id.tv_confirm);
    }

    /**
     * Binds the parts shared by both row types: the title, the optional remark, the two help
     * links, the vertical image and the confirm button's click action and enabled look.
     */
    private void setSameView(final BaseViewHolder helper, final OrderConfirmBean item) {
        tv_text.setText(item.getFieldName());
        // The remark is shown only when it is non-null and non-empty; otherwise the view is
        // removed from the layout.
        if (item.getFieldRemark() != null && item.getFieldRemark().length() > 0) {
            tv_mark.setVisibility(View.VISIBLE);
            tv_mark.setText(item.getFieldRemark());
        } else {
            tv_mark.setVisibility(View.GONE);
        }
        // The whole link row is hidden when both the guidance and the common-problem values are
        // empty; otherwise each link is shown only when its own value is non-empty.
        if (item.getConstructionGuidance().length() == 0 && item.getCommonProblem().length() == 0) {
            ll_link.setVisibility(View.GONE);
        } else {
            ll_link.setVisibility(View.VISIBLE);
            if (item.getConstructionGuidance().length() > 0) {
                tv_guide.setVisibility(View.VISIBLE);
                tv_guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a web page for the guidance value, titled as construction
                        // guidance.
                        Navigation.goWebViewPageWithID(mContext, item.getConstructionGuidance(), false, 4, "施工指导");
                    }
                });
            } else {
                tv_guide.setVisibility(View.GONE);
            }
            if (item.getCommonProblem().length() > 0) {
                tv_solve.setVisibility(View.VISIBLE);
                tv_solve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a web page for the common-problem value, titled as
                        // troubleshooting.
                        Navigation.goWebViewPageWithID(mContext, item.getCommonProblem(), false, 4, "疑难解答");
                    }
                });
            } else {
                tv_solve.setVisibility(View.GONE);
            }
        }
        // iv_vertical is hidden only on the last row of the list.
        if (helper.getLayoutPosition() == mConfirmList.size() - 1) {
            iv_vertical.setVisibility(View.GONE);
        } else {
            iv_vertical.setVisibility(View.VISIBLE);
        }
        // Clicks are only delivered while the button is clickable, which is set further down for
        // the active row alone.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPrevConfirmBean(helper);
                // If the previous step's check status is 1, a toast says the submission is still
                // under review and no page opens; otherwise the item is marked with custom process
                // type 3 and sent to the upload page.
                if (mPrevConfirmBean != null && mPrevConfirmBean.getCheckStatus() == 1) {
                    ToastUtils.showShortToast("您提交的信息平台正在审核中，请耐心等待");
                } else {
                    item.setCustomProcessType(3);
                    Navigation.goOrderUploadPage(mContext, mOrderId, item);
                }
            }
        });

        // First item that has not been uploaded yet or was rejected
        for (int i = 0; i < mConfirmList.size(); i++) {
            // Example: steps with (uploaded, status 1), (uploaded, status 2), (null) stop at index
            // 1. A step whose upload string is empty but not null matches neither branch and is
            // skipped.
            if (mConfirmList.get(i).getUploadContents() == null) {
                mConfirmIndex = i;
                break;
            } else if (mConfirmList.get(i).getUploadContents() != null &&
                    mConfirmList.get(i).getUploadContents().length() > 0 &&
                    mConfirmList.get(i).getCheckStatus() == 2) {
                mConfirmIndex = i;
                break;
            }
        }

        // Orange and clickable only for the active row; every other row gets a gray, non-clickable
        // button.
        if (mConfirmIndex == helper.getLayoutPosition()) {
            tv_confirm.setClickable(true);
            tv_confirm.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_orange_bg));
        } else {
            tv_confirm.setClickable(false);
            tv_confirm.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_gray_bg));
        }

    }

    /**
     * For the first row there is no earlier step, so the row itself is used as the step to check.
     */
    private void getPrevConfirmBean(BaseViewHolder helper) {
        if (helper.getLayoutPosition() == 0) {
            mPrevConfirmBean = mConfirmList.get(helper.getLayoutPosition());
        } else {
            mPrevConfirmBean = mConfirmList.get(helper.getLayoutPosition() - 1);
        }
    }

    /**
     * Both branches follow the same order: cache the views, bind the shared parts, then set the
     * status look from whether uploadContents is non-empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderConfirmBean item) {
        if (item.getItemType() == 1) {
            getSameView(helper, item);
            setSameView(helper, item);
            // Uploaded steps get the orange status mark and dark title. A rejected step (status 2)
            // shows the reason and a re-upload button; any other status hides both.
            if (item.getUploadContents() != null && item.getUploadContents().length() > 0) {
                iv_status.setImageResource(R.drawable.shape_common_orange_bg);
                TosUtils.setTextColor(mContext, tv_text, R.color.color_333333);
                rv_media.setVisibility(View.VISIBLE);
                if (item.getCheckStatus() == 2) {
                    tv_reason.setVisibility(View.VISIBLE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_reason.setText("系统审核需重新上传\n原因：" + item.getRejectReason());
                    tv_confirm.setText("重新上传");
                } else {
                    tv_reason.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                }
            } else {
                // Steps not yet uploaded get the gray status mark, light title, no media and a
                // confirm button.
                iv_status.setImageResource(R.drawable.shape_common_gray_bg);
                TosUtils.setTextColor(mContext, tv_text, R.color.color_999999);
                rv_media.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                tv_confirm.setText("确认");
            }
            if (item.getUploadContents() != null && item.getUploadContents().length() > 0) {
                if (item.getFieldType().equals("photo")) {
                    // uploadContents is a comma-separated list, so "a.jpg,b.jpg" becomes two cells
                    // in the grid.
                    final List<String> photoList = Arrays.asList(item.getUploadContents().split(","));
                    OrderMediaAdapter orderMediaAdapter = new OrderMediaAdapter(R.layout.item_order_media, photoList, item.getFieldType());
                    rv_media.setAdapter(orderMediaAdapter);
                    // Removing before adding keeps a recycled RecyclerView from stacking the same
                    // spacing twice.
                    rv_media.removeItemDecoration(mItemDecoration);
                    rv_media.addItemDecoration(mItemDecoration);
                    rv_media.setLayoutManager(new GridLayoutManager(mContext, 3));

                    orderMediaAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int i) {
                            // Opens the image viewer at the tapped index, with the list copied
                            // into a new ArrayList.
                            Navigation.goShowBigImage(mContext, i, new ArrayList<>(photoList));
                        }
                    });
                } else if (item.getFieldType().equals("video")) {
                    final List<String> videoList = Arrays.asList(item.getUploadContents().split(","));
                    OrderMediaAdapter orderMediaAdapter = new OrderMediaAdapter(R.layout.item_order_media, videoList, item.getFieldType());
                    rv_media.setAdapter(orderMediaAdapter);
                    rv_media.removeItemDecoration(mItemDecoration);
                    rv_media.addItemDecoration(mItemDecoration);
                    rv_media.setLayoutManager(new GridLayoutManager(mContext, 3));

                    orderMediaAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int i) {
                            // Plays only the tapped video, looked up by its grid index.
                            Navigation.goVideoPlayerPage(mContext, videoList.get(i));
                        }
                    });
                }
            }

        } else if (item.getItemType() == 2) {
            getSameView(helper, item);
            setSameView(helper, item);
            // Same status handling as the media branch, with the words view in place of the media
            // grid.
            if (item.getUploadContents() != null && item.getUploadContents().length() > 0) {
                iv_status.setImageResource(R.drawable.shape_common_orange_bg);
                TosUtils.setTextColor(mContext, tv_text, R.color.color_333333);
                tv_words.setVisibility(View.VISIBLE);
                if (item.getCheckStatus() == 2) {
                    tv_reason.setVisibility(View.VISIBLE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_reason.setText("系统审核需重新上传\n原因：" + item.getRejectReason());
                    tv_confirm.setText("重新上传");
                } else {
                    tv_reason.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                }
            } else {
                iv_status.setImageResource(R.drawable.shape_common_gray_bg);
                TosUtils.setTextColor(mContext, tv_text, R.color.color_999999);
                tv_words.setVisibility(View.GONE);
                tv_reason.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                tv_confirm.setText("确认");
            }
            if (item.getUploadContents() != null && item.getUploadContents().length() > 0) {
                // Text and judge steps both show the raw upload string; other field types set no
                // text.
                if (item.getFieldType().equals("text")) {
                    tv_words.setText(item.getUploadContents());
                } else if (item.getFieldType().equals("judge")) {
                    tv_words.setText(item.getUploadContents());
                }
            }
        }
    }
}
