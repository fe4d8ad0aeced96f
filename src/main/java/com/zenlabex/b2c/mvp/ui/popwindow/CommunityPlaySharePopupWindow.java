/*
 * Shows a full-width share panel built from the popup_share layout. Each of its four buttons
 * passes the stored title, content, picture, url and listener to one ShareUtils channel, then
 * dismisses the window. The share values are read when a button is tapped, so setting them any
 * time before the tap takes effect. A touch released above the button row also closes the window.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.ShareUtils;
import com.umeng.socialize.UMShareListener;

public class CommunityPlaySharePopupWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.img_wx_circle)
    ImageButton img_wx_circle;
    @BindView(R.id.img_wx)
    ImageButton img_wx;
    @BindView(R.id.img_qq)
    ImageButton img_qq;
    @BindView(R.id.img_qq_zone)
    ImageButton img_qq_zone;

    private Activity mActivity;
    private Context mContext;
    private View mView;

    private String shareTitle;
    private String shareContent;
    private String sharePicture;
    private String shareUrl;
    private UMShareListener shareListener;

    /**
     * The superclass is built with its no-argument constructor. initView inflates with mContext,
     * so initData must run first, and initListener uses the bound buttons and mView, so it must
     * run after initView.
     */
    public CommunityPlaySharePopupWindow(Activity mActivity, Context mContext) {

        initData(mActivity, mContext);

        initView();

        initListener();
    }

    private void initListener() {

        img_wx_circle.setOnClickListener(this);
        img_wx.setOnClickListener(this);
        img_qq.setOnClickListener(this);
        img_qq_zone.setOnClickListener(this);

        //设置弹出窗体可点击
        this.setFocusable(true);
        // With focusable and outside-touchable both set, touches outside the window dismiss it.
        this.setOutsideTouchable(true);

        // Handles touches on the whole content view, including any transparent space above the
        // buttons.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is relative to the parent of ll_share. For example, if its top is 300,
                // releasing at y 120 dismisses the window and releasing at y 400 does not.
                int height = v.findViewById(R.id.ll_share).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on mView, including ones that do not
                // dismiss.
                return true;
            }
        });
    }

    private void initView() {
        // Inflating with a null parent ignores the layout's root params, so the width and height
        // are set explicitly below.
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_share, null);//设置视图对象
        ButterKnife.bind(this, mView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  //设置视窗位置宽度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);    //设置视窗位置高度

        // The animation style and content view are set before the window is shown.
        this.setAnimationStyle(R.style.PopupWindowAnimation);   //设置视窗进出动画
        this.setContentView(mView);
    }

    private void initData(Activity mActivity, Context mContext) {
        this.mActivity = mActivity;
        this.mContext = mContext;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.img_wx_circle:
                // Each case shares to one channel with the same five values, then closes the
                // window.
                ShareUtils.share2WxCircle(mActivity, shareTitle, shareContent, sharePicture, shareUrl, shareListener);

                this.dismiss();
                break;

            case  R.id.img_wx:
                ShareUtils.share2WX(mActivity, shareTitle, shareContent, sharePicture, shareUrl, shareListener);

                this.dismiss();
                break;

            case R.id.img_qq:
                ShareUtils.share2QQ(mActivity, shareTitle, shareContent, sharePicture, shareUrl, shareListener);

                this.dismiss();
                break;

            case R.id.img_qq_zone:
                ShareUtils.share2Qzone(mActivity, shareTitle, shareContent, sharePicture, shareUrl, shareListener);

                this.dismiss();
                break;
        }
    }

    /**
     * These accessors only store values, which onClick reads at tap time.
     */
    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getSharePicture() {
        return sharePicture;
    }

    public void setSharePicture(String sharePicture) {
        this.sharePicture = sharePicture;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public UMShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
