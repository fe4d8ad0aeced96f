/*
 * Dagger factory for the PayContract.Model binding that passes a PayModel from an injected
 * provider through PayModule.providePayModel. Each get() first asks the provider for a model, then
 * calls the module, and fails with the null-check message if the module returns null.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.PayContract;
import com.zenlabex.b2c.mvp.model.order.PayModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayModule_ProvidePayModelFactory implements Factory<PayContract.Model> {
  private final PayModule module;

  private final Provider<PayModel> modelProvider;

  public PayModule_ProvidePayModelFactory(
      PayModule module, Provider<PayModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PayContract.Model get() {
    return Preconditions.checkNotNull(
        module.providePayModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayContract.Model> create(
      PayModule module, Provider<PayModel> modelProvider) {
    return new PayModule_ProvidePayModelFactory(module, modelProvider);
  }

  /** Proxies {@link PayModule#providePayModel(PayModel)}. */
  public static PayContract.Model proxyProvidePayModel(PayModule instance, PayModel model) {
    // Skips both the provider and the null check, since the caller supplies the model.
    return instance.providePayModel(model);
  }
}
