/*
 * Dagger factory that produces ConfirmOrderContract.Model by pulling a ConfirmOrderModel from its
 * provider and passing it through the module's provide method. Each get() asks the provider anew,
 * so any caching of a single instance comes from outside this class.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.ConfirmOrderContract;
import com.zenlabex.b2c.mvp.model.order.ConfirmOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfirmOrderModule_ProvideConfirmOrderModelFactory implements Factory<ConfirmOrderContract.Model> {
  private final ConfirmOrderModule module;

  private final Provider<ConfirmOrderModel> modelProvider;

  public ConfirmOrderModule_ProvideConfirmOrderModelFactory(ConfirmOrderModule module,
      Provider<ConfirmOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ConfirmOrderContract.Model get() {
    // The provider is called before the module method, so a failure building ConfirmOrderModel
    // surfaces here; a null result is rejected with the fixed message.
    return Preconditions.checkNotNull(module.provideConfirmOrderModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfirmOrderContract.Model> create(ConfirmOrderModule module,
      Provider<ConfirmOrderModel> modelProvider) {
    return new ConfirmOrderModule_ProvideConfirmOrderModelFactory(module, modelProvider);
  }

  /** Proxies {@link ConfirmOrderModule#provideConfirmOrderModel(ConfirmOrderModel)}. */
  public static ConfirmOrderContract.Model proxyProvideConfirmOrderModel(ConfirmOrderModule instance,
      ConfirmOrderModel model) {
    return instance.provideConfirmOrderModel(model);
  }
}
