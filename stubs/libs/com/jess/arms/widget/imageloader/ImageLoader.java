/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.widget.imageloader;

import android.content.Context;

import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * App-wide image loading through the chosen strategy.
 */
@Singleton
public final class ImageLoader {
    private BaseImageLoaderStrategy mStrategy;

    @Inject
    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    public void loadImage(Context context, GlideImageConfig config) {
        mStrategy.loadImage(context, config);
    }

    public void clear(Context context, GlideImageConfig config) {
        mStrategy.clear(context, config);
    }
}
