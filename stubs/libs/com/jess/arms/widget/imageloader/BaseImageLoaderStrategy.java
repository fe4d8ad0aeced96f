/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.widget.imageloader;

import android.content.Context;

import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

/**
 * The image library behind ImageLoader.
 */
public interface BaseImageLoaderStrategy {

    void loadImage(Context ctx, GlideImageConfig config);

    void clear(Context ctx, GlideImageConfig config);
}
