/*
 * Supplies SearchHistoryRecordContract.View by returning the View held in the
 * SearchHistoryRecordModule this factory was created with, failing if that View is null.
 */
package com.zenlabex.b2c.di.module.home;

import com.zenlabex.b2c.mvp.contract.home.SearchHistoryRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchHistoryRecordModule_ProvideSearchHistoryRecordViewFactory
    implements Factory<SearchHistoryRecordContract.View> {
  private final SearchHistoryRecordModule module;

  public SearchHistoryRecordModule_ProvideSearchHistoryRecordViewFactory(
      SearchHistoryRecordModule module) {
    this.module = module;
  }

  @Override
  public SearchHistoryRecordContract.View get() {
    // The View is read from the module's field, so every call yields the same object; a module
    // constructed with a null View makes this throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSearchHistoryRecordView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchHistoryRecordContract.View> create(
      SearchHistoryRecordModule module) {
    return new SearchHistoryRecordModule_ProvideSearchHistoryRecordViewFactory(module);
  }

  /** Proxies {@link SearchHistoryRecordModule#provideSearchHistoryRecordView()}. */
  public static SearchHistoryRecordContract.View proxyProvideSearchHistoryRecordView(
      SearchHistoryRecordModule instance) {
    return instance.provideSearchHistoryRecordView();
  }
}
