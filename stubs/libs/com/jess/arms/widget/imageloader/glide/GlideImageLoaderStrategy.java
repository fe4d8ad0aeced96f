/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.widget.imageloader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;

import javax.inject.Inject;

/**
 * Loads with Glide 3: cross-fade, centre-crop, all sizes cached on disk.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

    @Inject
    public GlideImageLoaderStrategy() {
    }

    @Override
    public void loadImage(Context ctx, GlideImageConfig config) {
        if (ctx == null) throw new IllegalStateException("Context is required");
        if (config.getImageView() == null) throw new IllegalStateException("imageview is required");
        DrawableRequestBuilder<String> requestBuilder = Glide.with(ctx)
                .load(config.getUrl())
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (config.getTransformation() != null) {
            requestBuilder.transform(config.getTransformation());
        }
        requestBuilder.into(config.getImageView());
    }

    @Override
    public void clear(Context ctx, GlideImageConfig config) {
        if (config.getImageViews() != null) {
            for (ImageView imageView : config.getImageViews()) {
                Glide.clear(imageView);
            }
        }
    }
}
