/*
 * Binds the rows of a shared-material list and wires three actions on each row: play video, save,
 * and like or unlike. There are three kinds of row: a footer, a text row, and rows with a picture
 * grid. A save tap may download the video, sends a save report, copies the description to the
 * clipboard and downloads the images, then shows a WeChat popup. The adapter is its own HTTP
 * listener: request code 1 is the save report, which gets its row back through the request tag,
 * and code 2 is the like toggle, which relies on mShareMaterialBean and mActionType. mLikePending
 * blocks further like taps until a response, a failure or the offline check clears it, and
 * successful responses change the bean's counts and redraw the whole list.
 */
package com.zenlabex.b2c.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.DownloadAsyncTask;
import com.zenlabex.b2c.app.utils.DownloadVideoUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ShareMaterialBean;
import com.zenlabex.b2c.mvp.ui.popwindow.OpenWeChatPopWindow;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareMaterialAdapter extends BaseMultiItemQuickAdapter<ShareMaterialBean> implements HttpListener<BaseEntity> {

    /**
     * Spacing decorations cached by column count, so each grid width reuses one instance; that
     * shared instance is what lets updateAdapter remove it before adding it again on recycled
     * views.
     */
    private Map<Integer, GridSpacingItemDecoration> mGridSpacingItemDecorations = new HashMap<>();
    /**
     * Created on the first finished image download and reused for later saves.
     */
    private OpenWeChatPopWindow mOpenWeChatPopWindow;
    /**
     * Row of the last save or like tap; a successful like response is applied to this row.
     */
    private ShareMaterialBean mShareMaterialBean;
    /**
     * 0 when the outstanding like request is a like, 1 when it is an unlike;
     * parseMaterialLikeResult picks its branch from it.
     */
    private int mActionType;
    /**
     * True while a like or unlike request is waiting for its response.
     */
    private boolean mLikePending;


    /**
     * Type -1 uses the footer layout, and types 0 to 3 share the caller's row layout; in convert,
     * type 0 rows skip the picture grid.
     */
    public ShareMaterialAdapter(int layoutResId, List<ShareMaterialBean> data) {
        super(data);
        addItemType(-1, R.layout.item_layout_footer);
        addItemType(0, layoutResId);
        addItemType(1, layoutResId);
        addItemType(2, layoutResId);
        addItemType(3, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShareMaterialBean item) {
        // 底部条目
        if (item.getItemType() == -1) {
            // Footer rows have none of the views bound below, so binding stops here.
            return;
        }

        Glide.with(mContext).load(item.getProviderHeader()).asBitmap().into((ImageView) helper.getView(R.id.civ_avatar));
        helper.setText(R.id.tv_nickname, item.getProviderName());
        helper.setText(R.id.tv_content, item.getDescription());
        helper.setText(R.id.tv_save_count, String.valueOf(item.getSaveCount()));
        helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));

        // 视频相关
        RelativeLayout rl_video = helper.getView(R.id.rl_video);
        // Material type 0 hides the video block; any other type shows it with a fixed placeholder
        // image rather than a frame from the video.
        if (item.getMaterialType() == 0) {
            rl_video.setVisibility(View.GONE);
        } else {
            rl_video.setVisibility(View.VISIBLE);
            ImageView ivPicture = helper.getView(R.id.iv_picture);
            ivPicture.setImageResource(R.mipmap.college_detail_bg);
        }
        // 保存或下载
        final TextView tv_save = helper.getView(R.id.tv_save);
        if (item.getMaterialType() == 0) {
            tv_save.setText("保存图文");
            TosUtils.setCompoundDrawableLeft(mContext, tv_save, R.mipmap.share_material_save);
        } else {
            tv_save.setText("下载视频");
            TosUtils.setCompoundDrawableLeft(mContext, tv_save, R.mipmap.share_material_download);
        }
        // 喜欢或者不喜欢
        TextView tv_like = helper.getView(R.id.tv_like);
        // A collect value of 0 means the row is not liked yet.
        if (item.getCollect() == 0) {
            TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.share_material_like_no);
        } else {
            TosUtils.setCompoundDrawableLeft(mContext, tv_like, R.mipmap.share_material_like_yes);
        }

        // 前往视频播放页面
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.goMaterialVideoPage(mContext, item);
            }
        });
        // 保存图文或者下载视频
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before getSaveMaterialRequest, which puts mShareMaterialBean into
                // the request tag to identify the row.
                mShareMaterialBean = item;
                // Only type 1 with a non-empty URL downloads the video; the report, the copy and
                // the image download below run on every save tap.
                if (item.getMaterialType() == 1) {
                    if (item.getVideoUrl() != null && item.getVideoUrl().length() != 0) {
                        // 下载视频
                        new DownloadVideoUtils(mContext).doDownloadRequest(item.getVideoUrl(), true, false);
                    }
                }
                // 保存统计上报
                getSaveMaterialRequest(item.getMaterialId());
                // 复制文案
                StringUtil.copy2Clipboard2(mContext, item.getDescription());
                // 下载图片
                if (item.getImages() != null && item.getImages().size() != 0) {
                    // The popup shows only after the images finish downloading, so rows without
                    // images never show it.
                    new DownloadAsyncTask(mContext) {
                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            if (mOpenWeChatPopWindow == null) {
                                mOpenWeChatPopWindow = OpenWeChatPopWindow.newInstance(mContext);
                            }
                            mOpenWeChatPopWindow.showAtBottom(tv_save);
                        }
                    }.setUrlList(item.getImages()).execute();
                }
            }
        });


        // 喜欢操作
        tv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a like request is out, so two toggles cannot both change the
                // count.
                if (mLikePending) {
                    return;
                }
                mLikePending = true;
                mShareMaterialBean = item;
                // The direction follows the current state: 0 sends actionType 0 (like) and
                // anything else sends 1 (unlike). The same value is kept in mActionType so it can
                // be applied on success.
                if (item.getCollect() == 0) {
                    mActionType = 0;
                    getMaterialLikeRequest(item.getMaterialId(), 0);
                } else {
                    mActionType = 1;
                    getMaterialLikeRequest(item.getMaterialId(), 1);
                }
            }
        });


        // Type 0 rows stop here; types 1 to 3 fill the rv_picture grid.
        if (item.getItemType() == 0) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_picture);
        updateAdapter(recyclerView, item);
    }

    // 更新图片集适配
    private void updateAdapter(RecyclerView pictureView, final ShareMaterialBean bean) {

        // A null or empty image list hides the grid and leaves its adapter unset.
        if (bean.getImages() == null || bean.getImages().size() == 0) {
            pictureView.setVisibility(View.GONE);
            return;
        }

        pictureView.setVisibility(View.VISIBLE);

        final int columnCount = bean.getColumnCount();
        // Square cell size is the screen width minus 15dp on each side and 4dp between columns,
        // split evenly. For example, a 1080px screen at density 3 with 3 columns gives (1080 -
        // 114) / 3 = 322px.
        final int imgItemWidth = (UiUtils.getScreenWidth() - UiUtils.dip2px(15 * 2 + 4 * (columnCount - 1))) / columnCount;

        // A new inner adapter is built on every bind and backed directly by the bean's image list.
        BaseQuickAdapter<String> pictureAdapter = new BaseQuickAdapter<String>(R.layout.item_image, bean.getImages()) {
            @Override
            protected void convert(BaseViewHolder holder, final String image) {
                ImageView iv_image = holder.getView(R.id.image);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
                params.width = imgItemWidth;
                params.height = imgItemWidth;
                iv_image.setLayoutParams(params);
                Glide.with(mContext).load(image).asBitmap().into(iv_image);
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> imageUrls = new ArrayList<>();
                        imageUrls.addAll(bean.getImages());
                        // The start index comes from indexOf, so the viewer opens at the first
                        // entry equal to the tapped URL.
                        Navigation.goShowBigImage(mContext, bean.getImages().indexOf(image), imageUrls);
                    }
                });
            }
        };

        // Vertical scrolling is turned off so the grid does not scroll inside the outer list.
        pictureView.setLayoutManager(new GridLayoutManager(pictureView.getContext(), columnCount) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        GridSpacingItemDecoration itemDecoration = mGridSpacingItemDecorations.get(columnCount);
        if (itemDecoration == null) {
            itemDecoration = new GridSpacingItemDecoration(columnCount, UiUtils.dip2px(4.0F), false, false);
            mGridSpacingItemDecorations.put(columnCount, itemDecoration);
        }
        // Removing the cached instance first stops a recycled RecyclerView from collecting the
        // same spacing twice.
        pictureView.removeItemDecoration(itemDecoration);

        pictureView.addItemDecoration(itemDecoration);
        pictureView.setAdapter(pictureAdapter);
    }


    // 保存统计上报
    private void getSaveMaterialRequest(int materialId) {
        BaseRequest<BaseEntity> request =
                new BaseRequest<>(TosUrls.getInstance().getSaveMaterialUrl(), RequestMethod.GET, BaseEntity.class);

        request.add("materialId", materialId);
        // The tagged row is read back in onSucceed, so the right count goes up even if later taps
        // change mShareMaterialBean.
        request.setTag(mShareMaterialBean);

        doHttpRequest(1, request, false, false);
    }

    // 喜欢操作
    private void getMaterialLikeRequest(int materialId, int actionType) {
        BaseRequest<BaseEntity> request =
                new BaseRequest<>(TosUrls.getInstance().getMaterialLikeUrl(), RequestMethod.GET, BaseEntity.class);

        request.add("materialId", materialId);
        request.add("actionType", actionType);

        // Code 2 sends the response to the like branch; this request carries no tag.
        doHttpRequest(2, request, false, false);
    }

    // 解析结果
    private void parseMaterialLikeResult() {
        // Action 0 marks the row liked and adds 1 to its count; action 1 reverses both. Either way
        // the whole list is redrawn.
        if (mActionType == 0) {
            mShareMaterialBean.setCollect(1);
            mShareMaterialBean.setLikeCount(mShareMaterialBean.getLikeCount() + 1);
            notifyDataSetChanged();
        } else if (mActionType == 1) {
            mShareMaterialBean.setCollect(0);
            mShareMaterialBean.setLikeCount(mShareMaterialBean.getLikeCount() - 1);
            notifyDataSetChanged();
        }

    }

    // 发出 http 请求
    public void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // Offline, nothing is sent and no callback follows, so a like request clears mLikePending
        // here; otherwise the like button would stay blocked.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            if (what == 2) {
                mLikePending = false;
            }
            return;
        }
        // Results come back to onSucceed or onFailed of this adapter, told apart by the what code.
        CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
    }

    // 请求数据成功
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity data) {
        if (what == 1) {
            // Status is compared as the string "200"; any other status shows the server message
            // and leaves the counts unchanged.
            if ("200".equals(data.status)) {
                ShareMaterialBean savedBean = (ShareMaterialBean) response.getTag();
                savedBean.setSaveCount(savedBean.getSaveCount() + 1);
                notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(data.message);
            }
        } else if (what == 2) {
            // Cleared before the status check, so both success and a server-side error let the
            // user tap like again.
            mLikePending = false;
            if ("200".equals(data.status)) {
                parseMaterialLikeResult();
            } else {
                ToastUtils.showShortToast(data.message);
            }
        }

    }

    // 请求数据失败
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            // Failures are only logged; the row keeps its old like state and count.
            mLikePending = false;
            Logger.e(response.getException(), "onFailed");
        }
    }
}
