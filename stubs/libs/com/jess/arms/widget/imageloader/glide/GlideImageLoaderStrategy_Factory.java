/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.widget.imageloader.glide;

import dagger.internal.Factory;

public enum GlideImageLoaderStrategy_Factory implements Factory<GlideImageLoaderStrategy> {
  INSTANCE;

  @Override
  public GlideImageLoaderStrategy get() {
    return new GlideImageLoaderStrategy();
  }

  public static Factory<GlideImageLoaderStrategy> create() {
    return INSTANCE;
  }
}
