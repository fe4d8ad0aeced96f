/*
 * Supplies GoodsDetailContract.Model on request by taking a GoodsDetailModel from its provider and
 * passing it through GoodsDetailModule.provideGoodsDetailModel, which returns it unchanged under
 * the contract type.
 */
package com.zenlabex.b2c.di.module.home;

import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;
import com.zenlabex.b2c.mvp.model.home.GoodsDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsDetailModule_ProvideGoodsDetailModelFactory
    implements Factory<GoodsDetailContract.Model> {
  private final GoodsDetailModule module;

  private final Provider<GoodsDetailModel> modelProvider;

  public GoodsDetailModule_ProvideGoodsDetailModelFactory(
      GoodsDetailModule module, Provider<GoodsDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GoodsDetailContract.Model get() {
    // A model is requested from the provider on every call; a null from the module throws
    // NullPointerException with the message below, so get never returns null.
    return Preconditions.checkNotNull(
        module.provideGoodsDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoodsDetailContract.Model> create(
      GoodsDetailModule module, Provider<GoodsDetailModel> modelProvider) {
    return new GoodsDetailModule_ProvideGoodsDetailModelFactory(module, modelProvider);
  }

  /** Proxies {@link GoodsDetailModule#provideGoodsDetailModel(GoodsDetailModel)}. */
  public static GoodsDetailContract.Model proxyProvideGoodsDetailModel(
      GoodsDetailModule instance, GoodsDetailModel model) {
    // Calls the module directly, skipping the provider and the null check.
    return instance.provideGoodsDetailModel(model);
  }
}
