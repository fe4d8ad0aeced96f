package com.zenlabex.b2c.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;

/**
 * 分享到 QQ、QQ空间、微信、朋友圈. The link (title, description, url) or image is handed to the
 * target app through the system share intent; a missing app is reported with a toast.
 */
public class ShareUtils {

    private static final String QQ = "com.tencent.mobileqq";
    private static final String WECHAT = "com.tencent.mm";

    public static void share2QQ(Activity activity, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        shareText(activity, QQ, title, desc, url);
    }

    public static void share2Qzone(Activity activity, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        shareText(activity, QQ, title, desc, url);
    }

    public static void share2WX(Activity activity, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        shareText(activity, WECHAT, title, desc, url);
    }

    public static void share2WxCircle(Activity activity, String title, String desc, String imageUrl, String url, UMShareListener listener) {
        shareText(activity, WECHAT, title, desc, url);
    }

    public static void share2QQ(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImage(activity, QQ, bitmap);
    }

    public static void share2Qzone(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImage(activity, QQ, bitmap);
    }

    public static void share2WX(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImage(activity, WECHAT, bitmap);
    }

    public static void share2WxCircle(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImage(activity, WECHAT, bitmap);
    }

    private static void shareText(Activity activity, String targetPackage, String title, String desc, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + (desc == null ? "" : desc + "\n") + url);
        start(activity, targetPackage, intent);
    }

    private static void shareImage(Activity activity, String targetPackage, Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "tos_share_" + System.currentTimeMillis(), null);
        if (path == null) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        start(activity, targetPackage, intent);
    }

    private static void start(Activity activity, String targetPackage, Intent intent) {
        intent.setPackage(targetPackage);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, QQ.equals(targetPackage) ? "请先安装QQ" : "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
