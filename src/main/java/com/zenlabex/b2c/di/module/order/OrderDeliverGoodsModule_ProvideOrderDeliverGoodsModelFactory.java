/*
 * Dagger factory for OrderDeliverGoodsContract.Model: get() asks the provider for an
 * OrderDeliverGoodsModel, feeds it to the module, and null-checks what comes back. The static
 * create method wraps a module and provider in a new factory, while the proxy calls the module's
 * provide method with a model supplied by the caller.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderDeliverGoodsContract;
import com.zenlabex.b2c.mvp.model.order.OrderDeliverGoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDeliverGoodsModule_ProvideOrderDeliverGoodsModelFactory implements Factory<OrderDeliverGoodsContract.Model> {
  private final OrderDeliverGoodsModule module;

  private final Provider<OrderDeliverGoodsModel> modelProvider;

  public OrderDeliverGoodsModule_ProvideOrderDeliverGoodsModelFactory(
      OrderDeliverGoodsModule module, Provider<OrderDeliverGoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderDeliverGoodsContract.Model get() {
    // The provider runs first, so a failure creating the model is thrown before the module is
    // called; a null result throws with this message.
    return Preconditions.checkNotNull(module.provideOrderDeliverGoodsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDeliverGoodsContract.Model> create(OrderDeliverGoodsModule module,
      Provider<OrderDeliverGoodsModel> modelProvider) {
    return new OrderDeliverGoodsModule_ProvideOrderDeliverGoodsModelFactory(module, modelProvider);
  }

  /** Proxies {@link OrderDeliverGoodsModule#provideOrderDeliverGoodsModel(OrderDeliverGoodsModel)}. */
  public static OrderDeliverGoodsContract.Model proxyProvideOrderDeliverGoodsModel(
      OrderDeliverGoodsModule instance, OrderDeliverGoodsModel model) {
    return instance.provideOrderDeliverGoodsModel(model);
  }
}
