/*
 * Plays a shared marketing video for one goods item and lets the user like it, save it, and open a
 * goods sheet from which they can buy or share. onCreate binds views, reads a ShareMaterialBean
 * from the intent, starts playback, fills the counters, and builds the popup. The goods image,
 * name, price and profit come from the static GoodsDetailActivity.goods rather than the bean, so
 * that field must be filled before this screen opens. Like and save clicks send GET requests
 * tagged 2 and 1. onSucceed routes by that tag and updates the bean and labels only after a "200"
 * status; mActionType carries the like direction from the click to that handler.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.DownloadVideoUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ShareMaterialBean;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;

public class MaterialVideoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.vps_material)
    JZVideoPlayerStandard vps_material;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.tv_price)
    TextView tv_price;

    private Context mContext;
    private EasyPopup mGoodsPopup;

    private ShareMaterialBean mShareMaterialBean;
    /**
     * Direction of the last like request: 0 means like and 1 means unlike. It is set in onClick
     * and read in parseMaterialLikeResult once the server replies.
     */
    private int mActionType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_video);

        // initView must come first because it binds the view fields and sets mContext, which
        // initData reads; initListener only attaches this activity to views that are already
        // bound.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_like.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        iv_picture.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player instance whenever the screen leaves the foreground, so the video
        // stops playing.
        JZVideoPlayer.releaseAllVideos();
    }

    private void initData() {
        if (getIntent() != null) {
            // Each init step below dereferences mShareMaterialBean, so the "shareMaterialBean"
            // extra is required for this screen to open.
            mShareMaterialBean = (ShareMaterialBean) getIntent().getSerializableExtra("shareMaterialBean");
        }

        initVideoData();
        initMaterialData();
        initGoodsPopup();
    }

    private void initView() {
        mContext = this;

        ButterKnife.bind(this);
        setStatusBarImmerse();
    }

    private void initVideoData() {
        // Hides the player's back button and battery indicator, and shows a placeholder thumbnail
        // until the first frame arrives.
        vps_material.backButton.setVisibility(View.INVISIBLE);
        vps_material.batteryLevel.setVisibility(View.INVISIBLE);
        vps_material.thumbImageView.setImageResource(R.mipmap.college_detail_bg);
        // Plays inline in normal window mode with an empty title, and starts at once without
        // waiting for a tap.
        vps_material.setUp(mShareMaterialBean.getVideoUrl(), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        vps_material.startVideo();
    }

    private void initMaterialData() {
        tv_like.setText(String.valueOf(mShareMaterialBean.getLikeCount()));
        // A collect value of 0 means not liked yet; any other value shows the liked icon.
        if (mShareMaterialBean.getCollect() == 0) {
            TosUtils.setCompoundDrawableTop(mContext, tv_like, R.mipmap.material_video_like_no);
        } else {
            TosUtils.setCompoundDrawableTop(mContext, tv_like, R.mipmap.material_video_like_yes);
        }

        tv_download.setText(String.valueOf(mShareMaterialBean.getSaveCount()));
        tv_content.setText(mShareMaterialBean.getDescription());

        Glide.with(mContext).load(GoodsDetailActivity.goods.getImage())
                .asBitmap()
                .into(iv_picture);
        // Rounds to two places and then drops trailing zeros, so 12.50 shows as "¥12.5" and 10.00
        // as "¥10" (toPlainString avoids the "1E+1" form).
        tv_price.setText("¥" + GoodsDetailActivity.goods.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
    }

    private void initGoodsPopup() {
        // Built once and reused on each tap of tv_content. It is full width with wrapped height,
        // and an outside tap dismisses it over a dimmed background.
        mGoodsPopup = EasyPopup.create()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupWindowAnimation)
                .setContentView(mContext, R.layout.popup_material_video)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .apply();

        Glide.with(mContext).load(mShareMaterialBean.getProviderHeader())
                .asBitmap()
                .into((CircleImageView) mGoodsPopup.findViewById(R.id.civ_avatar));
        ((TextView) mGoodsPopup.findViewById(R.id.tv_nickname)).setText(mShareMaterialBean.getProviderName());
        ((TextView) mGoodsPopup.findViewById(R.id.tv_content)).setText(mShareMaterialBean.getDescription());

        Glide.with(mContext).load(GoodsDetailActivity.goods.getImage())
                .asBitmap()
                .into((ImageView) mGoodsPopup.findViewById(R.id.iv_picture));
        ((TextView) mGoodsPopup.findViewById(R.id.tv_title)).setText(GoodsDetailActivity.goods.getName());
        ((TextView) mGoodsPopup.findViewById(R.id.tv_price)).setText("¥" + GoodsDetailActivity.goods.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());

        TextView tv_original = (TextView) mGoodsPopup.findViewById(R.id.tv_original);
        // BigDecimal.compareTo returns -1, 0 or 1, so the market price shows only when it is
        // strictly above the price. With price 9.9 and other price 12 it shows "¥12"; with equal
        // values, even at different scales, it is hidden.
        if (GoodsDetailActivity.goods.getOtherUserPrice() != null && GoodsDetailActivity.goods.getOtherUserPrice().compareTo(GoodsDetailActivity.goods.getPrice()) == 1) {
            tv_original.setVisibility(View.VISIBLE);
            tv_original.setText("市场价¥" + GoodsDetailActivity.goods.getOtherUserPrice().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            tv_original.setVisibility(View.GONE);
        }

        TextView tv_profit = (TextView) mGoodsPopup.findViewById(R.id.tv_profit);
        // Any non-null share profit is shown, including zero.
        if (GoodsDetailActivity.goods.getShareProfit() != null) {
            tv_profit.setVisibility(View.VISIBLE);
            tv_profit.setText("最多赚" + GoodsDetailActivity.goods.getShareProfit().setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        } else {
            tv_profit.setVisibility(View.GONE);
        }

        // The popup's buttons share this activity's onClick. Its own iv_picture and tv_content get
        // no listener, so the iv_picture and tv_content cases react only to the activity's views.
        mGoodsPopup.findViewById(R.id.iv_close).setOnClickListener(this);
        mGoodsPopup.findViewById(R.id.tv_buy).setOnClickListener(this);
        mGoodsPopup.findViewById(R.id.tv_sell).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One switch serves the activity's views and the popup's buttons, matched by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                mGoodsPopup.dismiss();
                break;
            // 商品图
            case R.id.iv_picture:
                Navigation.goGoodsDetailPage(mContext, mShareMaterialBean.getGoodsId());
                break;
            case R.id.tv_like:
                // The current collect state picks the request: not liked sends actionType 0, liked
                // sends 1. The icon and count change only in parseMaterialLikeResult.
                if (mShareMaterialBean.getCollect() == 0) {
                    mActionType = 0;
                    getMaterialLikeRequest(mShareMaterialBean.getMaterialId(), 0);
                } else {
                    mActionType = 1;
                    getMaterialLikeRequest(mShareMaterialBean.getMaterialId(), 1);
                }
                break;
            case R.id.tv_download:
                // 保存视频
                if (mShareMaterialBean.getVideoUrl() != null && mShareMaterialBean.getVideoUrl().length() != 0) {
                    DownloadVideoUtils downloadVideoUtils = new DownloadVideoUtils(mContext);
                    downloadVideoUtils.doDownloadRequest(mShareMaterialBean.getVideoUrl(), true, false);
                }
                getMaterialSaveRequest(mShareMaterialBean.getMaterialId());
                break;
            case R.id.tv_content:
                mGoodsPopup.showAtLocation(vps_material, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_buy:
                Navigation.goGoodsDetailPage(mContext, mShareMaterialBean.getGoodsId());
                break;
            case R.id.tv_sell:
                // Reuses the share popup held statically by GoodsDetailActivity and anchors it to
                // this window's decor view.
                GoodsDetailActivity.mShareSecondPopWindow.showAtBottom(getWindow().getDecorView());
                break;
        }
    }

    /**
     * 获取视频保存请求
     */
    private void getMaterialSaveRequest(int materialId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getSaveMaterialUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("materialId", materialId);
        // Tag 1 marks this as the save request for onSucceed and onFailed.
        doHttpRequest(1, request, false, false);
    }

    private void parseMaterialSaveResult() {
        // Updates the count locally instead of reloading it; for example, 7 becomes 8.
        mShareMaterialBean.setSaveCount(mShareMaterialBean.getSaveCount() + 1);
        tv_download.setText(String.valueOf(mShareMaterialBean.getSaveCount()));
    }

    /**
     * 获取视频点赞请求
     */
    private void getMaterialLikeRequest(int materialId, int actionType) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getMaterialLikeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("materialId", materialId);
        request.add("actionType", actionType);
        doHttpRequest(2, request, false, false);
    }

    private void parseMaterialLikeResult() {
        // A like turns collect to 1 and count 5 into 6; an unlike turns collect to 0 and count 6
        // into 5. Any other mActionType value changes nothing.
        if (mActionType == 0) {
            mShareMaterialBean.setCollect(1);
            mShareMaterialBean.setLikeCount(mShareMaterialBean.getLikeCount() + 1);
            tv_like.setText(String.valueOf(mShareMaterialBean.getLikeCount()));
            TosUtils.setCompoundDrawableTop(mContext, tv_like, R.mipmap.material_video_like_yes);
        } else if (mActionType == 1) {
            mShareMaterialBean.setCollect(0);
            mShareMaterialBean.setLikeCount(mShareMaterialBean.getLikeCount() - 1);
            tv_like.setText(String.valueOf(mShareMaterialBean.getLikeCount()));
            TosUtils.setCompoundDrawableTop(mContext, tv_like, R.mipmap.material_video_like_no);
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity commonResult) {
        if (what == 1) {
            // The status is compared as the string "200". Any other value shows the server message
            // and leaves the counters untouched.
            if ("200".equals(commonResult.status)) {
                parseMaterialSaveResult();
            } else {
                ToastUtils.showShortToast(commonResult.message);
            }
        } else if (what == 2) {
            if ("200".equals(commonResult.status)) {
                parseMaterialLikeResult();
            } else {
                ToastUtils.showShortToast(commonResult.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged, so the counters and icons keep their previous values.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
