/*
 * Dagger factory for OrderCommonContract.Model: each get() takes an OrderCommonModel from its
 * provider, passes it through the module's provide method, and null-checks the result. create
 * builds the factory for a component; the static proxy calls the module directly with a model the
 * caller already holds.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderCommonContract;
import com.zenlabex.b2c.mvp.model.order.OrderCommonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderCommonModule_ProvideOrderCommonModelFactory implements Factory<OrderCommonContract.Model> {
  private final OrderCommonModule module;

  private final Provider<OrderCommonModel> modelProvider;

  public OrderCommonModule_ProvideOrderCommonModelFactory(OrderCommonModule module,
      Provider<OrderCommonModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderCommonContract.Model get() {
    // The module returns its argument unchanged, so whatever the provider yields is exactly what
    // callers receive.
    return Preconditions.checkNotNull(module.provideOrderCommonModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderCommonContract.Model> create(OrderCommonModule module,
      Provider<OrderCommonModel> modelProvider) {
    return new OrderCommonModule_ProvideOrderCommonModelFactory(module, modelProvider);
  }

  /** Proxies {@link OrderCommonModule#provideOrderCommonModel(OrderCommonModel)}. */
  public static OrderCommonContract.Model proxyProvideOrderCommonModel(OrderCommonModule instance,
      OrderCommonModel model) {
    return instance.provideOrderCommonModel(model);
  }
}
