/*
 * Dagger factory for OrderDetailContract.Model: each get() pulls an OrderDetailModel from the
 * provider, routes it through the module's provide method, and null-checks the result. create
 * builds a factory from a module and provider; the proxy calls the module directly with an
 * existing model.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderDetailContract;
import com.zenlabex.b2c.mvp.model.order.OrderDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDetailModule_ProvideOrderDetailModelFactory implements Factory<OrderDetailContract.Model> {
  private final OrderDetailModule module;

  private final Provider<OrderDetailModel> modelProvider;

  public OrderDetailModule_ProvideOrderDetailModelFactory(OrderDetailModule module,
      Provider<OrderDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderDetailContract.Model get() {
    // No instance is kept here: each call asks the provider again, and the module returns that
    // instance unchanged, or a NullPointerException is thrown for null.
    return Preconditions.checkNotNull(module.provideOrderDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailContract.Model> create(OrderDetailModule module,
      Provider<OrderDetailModel> modelProvider) {
    return new OrderDetailModule_ProvideOrderDetailModelFactory(module, modelProvider);
  }

  /** Proxies {@link OrderDetailModule#provideOrderDetailModel(OrderDetailModel)}. */
  public static OrderDetailContract.Model proxyProvideOrderDetailModel(OrderDetailModule instance,
      OrderDetailModel model) {
    return instance.provideOrderDetailModel(model);
  }
}
