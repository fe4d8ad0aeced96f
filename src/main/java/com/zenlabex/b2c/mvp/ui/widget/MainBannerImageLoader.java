/*
 * Banner image loader that unwraps a MainBannerBean into its image value and leaves any other path
 * object unchanged. Glide then loads the result center-cropped into the given ImageView.
 */
package com.zenlabex.b2c.mvp.ui.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.zenlabex.b2c.mvp.model.entity.MainBannerBean;

/**
 * 首页等处 Banner 的图片加载器，用 Glide 加载图片地址（callers pass MainBannerBean rows: their image）。
 */
public class MainBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Object image = path instanceof MainBannerBean ? ((MainBannerBean) path).getImage() : path;
        Glide.with(context).load(image).centerCrop().into(imageView);
    }
}
