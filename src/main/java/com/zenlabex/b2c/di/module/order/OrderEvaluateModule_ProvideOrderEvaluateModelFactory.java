/*
 * Dagger factory for OrderEvaluateContract.Model: get() takes an OrderEvaluateModel from its
 * provider, passes it to the module, and returns the null-checked result. create wraps a module
 * and provider in a new factory; the proxy invokes the module's provide method with a
 * caller-supplied model and skips the check.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;
import com.zenlabex.b2c.mvp.model.order.OrderEvaluateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderEvaluateModule_ProvideOrderEvaluateModelFactory implements Factory<OrderEvaluateContract.Model> {
  private final OrderEvaluateModule module;

  private final Provider<OrderEvaluateModel> modelProvider;

  public OrderEvaluateModule_ProvideOrderEvaluateModelFactory(OrderEvaluateModule module,
      Provider<OrderEvaluateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderEvaluateContract.Model get() {
    // The provider is consulted on each call and the module returns its argument as is, so a null
    // here can only come from the provider and triggers this message.
    return Preconditions.checkNotNull(module.provideOrderEvaluateModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderEvaluateContract.Model> create(OrderEvaluateModule module,
      Provider<OrderEvaluateModel> modelProvider) {
    return new OrderEvaluateModule_ProvideOrderEvaluateModelFactory(module, modelProvider);
  }

  /** Proxies {@link OrderEvaluateModule#provideOrderEvaluateModel(OrderEvaluateModel)}. */
  public static OrderEvaluateContract.Model proxyProvideOrderEvaluateModel(
      OrderEvaluateModule instance, OrderEvaluateModel model) {
    return instance.provideOrderEvaluateModel(model);
  }
}
