/*
 * Supplies SearchHistoryRecordContract.Model on request by taking a SearchHistoryRecordModel from
 * its provider and passing it through SearchHistoryRecordModule.provideSearchHistoryRecordModel,
 * which returns it unchanged under the contract type.
 */
package com.zenlabex.b2c.di.module.home;

import com.zenlabex.b2c.mvp.contract.home.SearchHistoryRecordContract;
import com.zenlabex.b2c.mvp.model.home.SearchHistoryRecordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchHistoryRecordModule_ProvideSearchHistoryRecordModelFactory
    implements Factory<SearchHistoryRecordContract.Model> {
  private final SearchHistoryRecordModule module;

  private final Provider<SearchHistoryRecordModel> modelProvider;

  public SearchHistoryRecordModule_ProvideSearchHistoryRecordModelFactory(
      SearchHistoryRecordModule module, Provider<SearchHistoryRecordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchHistoryRecordContract.Model get() {
    // Each call asks the provider for a model again, since this factory stores nothing but its two
    // constructor arguments; a null from the module throws NullPointerException with the message
    // below, so get never returns null to the graph.
    return Preconditions.checkNotNull(
        module.provideSearchHistoryRecordModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchHistoryRecordContract.Model> create(
      SearchHistoryRecordModule module, Provider<SearchHistoryRecordModel> modelProvider) {
    return new SearchHistoryRecordModule_ProvideSearchHistoryRecordModelFactory(
        module, modelProvider);
  }

  /**
   * Proxies {@link
   * SearchHistoryRecordModule#provideSearchHistoryRecordModel(SearchHistoryRecordModel)}.
   */
  public static SearchHistoryRecordContract.Model proxyProvideSearchHistoryRecordModel(
      SearchHistoryRecordModule instance, SearchHistoryRecordModel model) {
    // Calls the module method directly, bypassing the provider and the null check.
    return instance.provideSearchHistoryRecordModel(model);
  }
}
