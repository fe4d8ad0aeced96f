/*
 * Shares to a SHARE_MEDIA platform through the Umeng ShareAction, either as a web link card or as
 * a bitmap image. Each public method only fixes the platform constant and passes its arguments on
 * to shareWeb or shareImage. Those build the media, attach the listener and start the share from
 * the given Activity.
 */
package com.zenlabex.b2c.app.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享到 QQ、QQ空间、微信、朋友圈: a link (title, description, thumbnail, url) or an image.
 * The listener hears how the share ended.
 */
public class ShareUtils {

    /**
     * Link overloads: title and desc label the card, imageUrl supplies its thumbnail, and url is
     * what the card opens.
     */
    public static void share2QQ(Activity activity, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.QQ, title, desc, imageUrl, url, listener);
    }

    public static void share2Qzone(Activity activity, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.QZONE, title, desc, imageUrl, url, listener);
    }

    public static void share2WX(Activity activity, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN, title, desc, imageUrl, url, listener);
    }

    public static void share2WxCircle(Activity activity, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, imageUrl, url, listener);
    }

    /**
     * Image overloads share the bitmap itself, with no title or link.
     */
    public static void share2QQ(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.QQ, bitmap, listener);
    }

    public static void share2Qzone(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.QZONE, bitmap, listener);
    }

    public static void share2WX(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.WEIXIN, bitmap, listener);
    }

    public static void share2WxCircle(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap, listener);
    }

    private static void shareWeb(Activity activity, SHARE_MEDIA platform, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // The thumbnail is built from the image URL string, not from a bitmap.
        web.setThumb(new UMImage(activity, imageUrl));
        // share() starts the share, and its outcome reaches the listener rather than the caller.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    private static void shareImage(Activity activity, SHARE_MEDIA platform, Bitmap bitmap, UMShareListener listener) {
        // Same chain as shareWeb, with the bitmap wrapped in a UMImage as the only media.
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, bitmap)).setCallback(listener).share();
    }
}
