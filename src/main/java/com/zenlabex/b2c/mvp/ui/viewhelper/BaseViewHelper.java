/*
 * Base for helpers that draw list items. It keeps the application, takes the image loader from the
 * application's component once at construction, and reaches the foreground activity through the
 * app manager when a subclass needs activity resources.
 */
package com.zenlabex.b2c.mvp.ui.viewhelper;

import android.app.Activity;
import android.widget.ImageView;

import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.common.WEApplication;

public class BaseViewHelper {
    protected WEApplication mApplication;
    protected ImageLoader imageLoader;


    public BaseViewHelper(WEApplication application) {
        mApplication = application;
        imageLoader = application.getAppComponent().imageLoader();
    }

    protected Activity getCurrentActivity() {
        return mApplication.getAppComponent().appManager().getCurrentActivity();
    }

    /**
     * 加载图片
     */
    public void loadImage(String url, ImageView imageview) {
        // Builds a Glide config holding only the URL and the target view, and passes the
        // application as the context.
        imageLoader.loadImage(
                mApplication,
                GlideImageConfig.builder()
                        .url(url)
                        .imageView(imageview)
                        .build());
    }

}
