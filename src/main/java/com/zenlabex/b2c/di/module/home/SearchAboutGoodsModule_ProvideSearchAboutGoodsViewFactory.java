/*
 * Supplies SearchAboutGoodsContract.View by returning the View stored in the
 * SearchAboutGoodsModule this factory was built with, failing if that stored View is null.
 */
package com.zenlabex.b2c.di.module.home;

import com.zenlabex.b2c.mvp.contract.home.SearchAboutGoodsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchAboutGoodsModule_ProvideSearchAboutGoodsViewFactory
    implements Factory<SearchAboutGoodsContract.View> {
  private final SearchAboutGoodsModule module;

  public SearchAboutGoodsModule_ProvideSearchAboutGoodsViewFactory(
      SearchAboutGoodsModule module) {
    this.module = module;
  }

  @Override
  public SearchAboutGoodsContract.View get() {
    // The View comes from the module's field, so every call returns the same object; a module
    // built with a null View makes this throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSearchAboutGoodsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchAboutGoodsContract.View> create(SearchAboutGoodsModule module) {
    return new SearchAboutGoodsModule_ProvideSearchAboutGoodsViewFactory(module);
  }

  /** Proxies {@link SearchAboutGoodsModule#provideSearchAboutGoodsView()}. */
  public static SearchAboutGoodsContract.View proxyProvideSearchAboutGoodsView(
      SearchAboutGoodsModule instance) {
    return instance.provideSearchAboutGoodsView();
  }
}
