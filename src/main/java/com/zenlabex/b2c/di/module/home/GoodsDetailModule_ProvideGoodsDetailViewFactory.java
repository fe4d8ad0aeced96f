/*
 * Supplies GoodsDetailContract.View by returning the View held in the GoodsDetailModule this
 * factory was built with, failing if that View is null.
 */
package com.zenlabex.b2c.di.module.home;

import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsDetailModule_ProvideGoodsDetailViewFactory
    implements Factory<GoodsDetailContract.View> {
  private final GoodsDetailModule module;

  public GoodsDetailModule_ProvideGoodsDetailViewFactory(GoodsDetailModule module) {
    this.module = module;
  }

  @Override
  public GoodsDetailContract.View get() {
    // The View is read from the module's field, so every call yields the same object; a module
    // constructed with null makes this throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGoodsDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoodsDetailContract.View> create(GoodsDetailModule module) {
    return new GoodsDetailModule_ProvideGoodsDetailViewFactory(module);
  }

  /** Proxies {@link GoodsDetailModule#provideGoodsDetailView()}. */
  public static GoodsDetailContract.View proxyProvideGoodsDetailView(GoodsDetailModule instance) {
    return instance.provideGoodsDetailView();
  }
}
