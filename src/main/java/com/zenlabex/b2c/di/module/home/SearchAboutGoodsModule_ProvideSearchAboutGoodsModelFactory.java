/*
 * Supplies SearchAboutGoodsContract.Model on request by taking a SearchAboutGoodsModel from its
 * provider and passing it through SearchAboutGoodsModule.provideSearchAboutGoodsModel, which hands
 * it back unchanged under the contract type.
 */
package com.zenlabex.b2c.di.module.home;

import com.zenlabex.b2c.mvp.contract.home.SearchAboutGoodsContract;
import com.zenlabex.b2c.mvp.model.home.SearchAboutGoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchAboutGoodsModule_ProvideSearchAboutGoodsModelFactory
    implements Factory<SearchAboutGoodsContract.Model> {
  private final SearchAboutGoodsModule module;

  private final Provider<SearchAboutGoodsModel> modelProvider;

  public SearchAboutGoodsModule_ProvideSearchAboutGoodsModelFactory(
      SearchAboutGoodsModule module, Provider<SearchAboutGoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchAboutGoodsContract.Model get() {
    // The provider is asked for a model on every call and nothing is kept between calls; a null
    // from the module throws NullPointerException with the message below, so get never returns
    // null.
    return Preconditions.checkNotNull(
        module.provideSearchAboutGoodsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchAboutGoodsContract.Model> create(
      SearchAboutGoodsModule module, Provider<SearchAboutGoodsModel> modelProvider) {
    return new SearchAboutGoodsModule_ProvideSearchAboutGoodsModelFactory(module, modelProvider);
  }

  /** Proxies {@link SearchAboutGoodsModule#provideSearchAboutGoodsModel(SearchAboutGoodsModel)}. */
  public static SearchAboutGoodsContract.Model proxyProvideSearchAboutGoodsModel(
      SearchAboutGoodsModule instance, SearchAboutGoodsModel model) {
    // Calls the module directly, skipping both the provider and the null check.
    return instance.provideSearchAboutGoodsModel(model);
  }
}
