/*
 * Shows a bottom-anchored share sheet for a link, with up to three optional text lines above the
 * channel buttons. Callers set the title, content, picture and URL; setShareUrl builds a tracking
 * query in mShareBuilder. When a button is tapped, onClick appends a channel parameter, stores the
 * result in mShareUrl and either copies it to the clipboard or passes it to a ShareUtils method.
 * Every tap then dismisses the window. setShareUrl must run before any button is tapped, because
 * the builder is created only there.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.EncodeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.ShareUtils;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.umeng.socialize.UMShareListener;


public class SharePopWindow extends BasePopupWindow implements View.OnClickListener {

    private UMShareListener umShareListener;
    private String mShareTitle;
    private String mShareContent;
    private String mSharePic;
    private String mShareUrl;
    private Bitmap mShareBitmapImage;
    /**
     * Holds the URL plus suid, time and client parameters; onClick appends the channel to this
     * same builder, not to a copy.
     */
    private StringBuilder mShareBuilder;
    private TextView tv_show_title;
    private TextView tv_show_text_one;
    private TextView tv_show_text_two;

    public static SharePopWindow newInstance(Context context) {
        return new SharePopWindow(context);
    }

    private SharePopWindow(Context context) {
        super(context, R.layout.popup_share);
        // Only the width is set here; the height is left as the base class configures it.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle();
        initViews();
    }

    private void setAnimationStyle() {
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
    }

    private void initViews() {
        tv_show_title = (TextView) view.findViewById(R.id.tv_show_title);
        tv_show_text_one = (TextView) view.findViewById(R.id.tv_show_text_one);
        tv_show_text_two = (TextView) view.findViewById(R.id.tv_show_text_two);
        // Every listed id must exist in popup_share; a missing one makes findViewById return null
        // and setOnClickListener throw.
        int[] shareViewIds = new int[]{R.id.img_wx_circle, R.id.img_wx, R.id.img_qq, R.id.img_qq_zone, R.id.btn_share_link, R.id.btn_close};
        for (int viewId : shareViewIds) {
            view.findViewById(viewId).setOnClickListener(this);
        }
    }

    /**
     * Chainable. It hides the title unless the text has non-whitespace characters, so null, "" and
     * "  " all leave it GONE. If the view was not found, it returns without doing anything.
     */
    public SharePopWindow setShowTitle(String mShowTitle) {
        if (tv_show_title == null) {
            return this;
        }
        tv_show_title.setVisibility(View.GONE);
        if (null != mShowTitle && mShowTitle.trim().length() != 0) {
            tv_show_title.setText(mShowTitle);
            tv_show_title.setVisibility(View.VISIBLE);
        }
        return this;
    }


    /**
     * Same hide-unless-non-blank rule as setShowTitle, applied to the first text line.
     */
    public SharePopWindow setShowTextOne(String mShowTextOne) {
        if (tv_show_text_one == null) {
            return this;
        }
        tv_show_text_one.setVisibility(View.GONE);
        if (null != mShowTextOne && mShowTextOne.trim().length() != 0) {
            tv_show_text_one.setText(mShowTextOne);
            tv_show_text_one.setVisibility(View.VISIBLE);
        }
        return this;
    }


    /**
     * Same hide-unless-non-blank rule as setShowTitle, applied to the second text line.
     */
    public SharePopWindow setShowTextTwo(String mShowTextTwo) {
        if (tv_show_text_two == null) {
            return this;
        }
        tv_show_text_two.setVisibility(View.GONE);
        if (null != mShowTextTwo && mShowTextTwo.trim().length() != 0) {
            tv_show_text_two.setText(mShowTextTwo);
            tv_show_text_two.setVisibility(View.VISIBLE);
        }
        return this;
    }



    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Each branch adds "&channel=" plus the URL-encoded channel label, then snapshots the
        // builder into mShareUrl. For example, the QQ button turns "...&client=Android" into
        // "...&client=Android&channel=QQ".
        if (i == R.id.btn_share_link) {
            mShareBuilder.append("&channel=")
                    .append(EncodeUtils.urlEncode("复制链接"));
            mShareUrl = mShareBuilder.toString();
            StringUtil.copy2Clipboard(mActivity, mShareUrl);

        } else if (i == R.id.img_qq) {
            mShareBuilder.append("&channel=")
                    .append(EncodeUtils.urlEncode("QQ"));
            mShareUrl = mShareBuilder.toString();
            ShareUtils.share2QQ(mActivity, mShareTitle, mShareContent, mSharePic, mShareUrl, umShareListener);

        } else if (i == R.id.img_qq_zone) {
            mShareBuilder.append("&channel=")
                    .append(EncodeUtils.urlEncode("QQ空间"));
            mShareUrl = mShareBuilder.toString();
            ShareUtils.share2Qzone(mActivity, mShareTitle, mShareContent, mSharePic, mShareUrl, umShareListener);

        } else if (i == R.id.img_wx) {
            mShareBuilder.append("&channel=")
                    .append(EncodeUtils.urlEncode("微信"));
            mShareUrl = mShareBuilder.toString();
            ShareUtils.share2WX(mActivity, mShareTitle, mShareContent, mSharePic, mShareUrl, umShareListener);

        } else if (i == R.id.img_wx_circle) {
            mShareBuilder.append("&channel=")
                    .append(EncodeUtils.urlEncode("朋友圈"));
            mShareUrl = mShareBuilder.toString();
            ShareUtils.share2WxCircle(mActivity, mShareTitle, mShareContent, mSharePic, mShareUrl, umShareListener);

        }
        // btn_close matches no branch, so it only dismisses.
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
        // Only null or "" fall back to the fixed default text; whitespace-only content is kept as
        // given.
        if (shareContent == null || shareContent.equals("")) {
            this.mShareContent = "316服务";
        } else {
            this.mShareContent = shareContent;
        }
    }

    /**
     * shareUrl must not be null. The time parameter is captured here, not when a button is tapped,
     * and mShareUrl keeps the raw URL until onClick overwrites it.
     */
    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
        mShareBuilder = new StringBuilder(shareUrl);
        // The separator depends on whether a query already exists. For example, "/item?id=7"
        // becomes "/item?id=7&suid=<user id>&time=<now ms>&client=Android", while "/item" becomes
        // "/item?suid=...".
        if (shareUrl.contains("?")) {
            mShareBuilder.append("&suid=")
                    .append(TosUserInfo.getInstance().getId())
                    .append("&time=").append(TimeUtils.getNowTimeMills())
                    .append("&client=").append("Android");
        } else {
            mShareBuilder.append("?suid=")
                    .append(TosUserInfo.getInstance().getId())
                    .append("&time=").append(TimeUtils.getNowTimeMills())
                    .append("&client=").append("Android");
        }
    }

    public void setShareTitle(String shareTitle) {
        this.mShareTitle = shareTitle;
    }

}
