/*
 * Shows a bottom-anchored share sheet that sends the caller's title, content, picture and URL,
 * unchanged, to the ShareUtils method for the tapped channel, or copies the URL to the clipboard.
 * The setters only store values, so they must be called before a button is tapped; every tap then
 * dismisses. Callers can replace the handler of any view in the layout through setOnClickListener.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.ShareUtils;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.umeng.socialize.UMShareListener;

public class ShareSecondPopWindow extends BasePopupWindow implements View.OnClickListener {

    private UMShareListener umShareListener;
    private String mShareTitle;
    private String mShareContent;
    private String mSharePic;
    private String mShareUrl;
    private Bitmap mShareBitmapImage;

    public static ShareSecondPopWindow newInstance(Context context) {
        return new ShareSecondPopWindow(context);
    }

    private ShareSecondPopWindow(Context context) {
        super(context, R.layout.popup_share_second);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle();
        initViews();
    }

    private void setAnimationStyle() {
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
    }

    private void initViews() {
        // Every listed id must exist in popup_share_second, or setOnClickListener is called on
        // null.
        int[] shareViewIds = new int[]{R.id.btn_close, R.id.btn_share_wx, R.id.btn_share_wx_circle, R.id.btn_share_qq, R.id.btn_share_qq_zone,R.id.btn_share_link};
        for (int viewId : shareViewIds) {
            view.findViewById(viewId).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The URL is sent exactly as setShareUrl stored it, with no query parameters added.
        switch (view.getId()) {
            case R.id.btn_share_link:
                StringUtil.copy2Clipboard(mActivity,mShareUrl);
                break;
            case R.id.btn_share_qq:
                ShareUtils.share2QQ(mActivity, mShareTitle, mShareContent, mSharePic, mShareUrl, umShareListener);
                break;

            case R.id.btn_share_qq_zone:
                ShareUtils.share2Qzone(mActivity, mShareTitle, mShareContent, mSharePic, mShareUrl, umShareListener);
                break;
            case R.id.btn_share_wx:
                ShareUtils.share2WX(mActivity, mShareTitle, mShareContent, mSharePic, mShareUrl, umShareListener);
                break;
            case R.id.btn_share_wx_circle:
                ShareUtils.share2WxCircle(mActivity, mShareTitle, mShareContent, mSharePic, mShareUrl, umShareListener);
                break;
        }
        // Runs for every id, so btn_close, which has no case, just closes the window.
        dismiss();
    }

    public void setUMShareListener(UMShareListener umShareListener) {
        this.umShareListener = umShareListener;
    }

    public void setSharePic(String sharePic) {
        this.mSharePic = sharePic;
    }

    public void setShareBitmapImage(Bitmap bitmapImage) {
        this.mShareBitmapImage = bitmapImage;
    }

    public void setShareContent(String shareContent) {
        // Only null or "" fall back to the default text; any other string is kept as is.
        if (shareContent == null || shareContent.equals("")) {
            this.mShareContent = "316服务";
        } else {
            this.mShareContent = shareContent;
        }
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
    }

    @Override
    public void setOnClickListener(int id, View.OnClickListener listener) {
        // The id must exist in the layout. A View holds a single click listener, so this replaces
        // the handler that initViews set for that view.
        View v = view.findViewById(id);
        v.setOnClickListener(listener);
    }

    public void setShareTitle(String shareTitle) {
        this.mShareTitle = shareTitle;
    }

}
