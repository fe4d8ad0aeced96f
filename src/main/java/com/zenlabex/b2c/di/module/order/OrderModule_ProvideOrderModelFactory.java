/*
 * Dagger factory for OrderContract.Model: each get() asks the provider for an OrderModel, hands it
 * to the module's provide method, and null-checks the result. create builds the factory; the proxy
 * calls the module directly with a model the caller already has and performs no check.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderContract;
import com.zenlabex.b2c.mvp.model.order.OrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderModule_ProvideOrderModelFactory implements Factory<OrderContract.Model> {
  private final OrderModule module;

  private final Provider<OrderModel> modelProvider;

  public OrderModule_ProvideOrderModelFactory(OrderModule module, Provider<OrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderContract.Model get() {
    // A null from the provider passes straight through the module and is rejected here with this
    // message.
    return Preconditions.checkNotNull(module.provideOrderModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.Model> create(OrderModule module,
      Provider<OrderModel> modelProvider) {
    return new OrderModule_ProvideOrderModelFactory(module, modelProvider);
  }

  /** Proxies {@link OrderModule#provideOrderModel(OrderModel)}. */
  public static OrderContract.Model proxyProvideOrderModel(OrderModule instance,
      OrderModel model) {
    return instance.provideOrderModel(model);
  }
}
