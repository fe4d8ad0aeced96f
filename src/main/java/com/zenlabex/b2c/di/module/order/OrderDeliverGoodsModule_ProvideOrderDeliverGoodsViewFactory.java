/*
 * Dagger factory that returns the OrderDeliverGoodsContract.View held by an
 * OrderDeliverGoodsModule, rejecting null.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderDeliverGoodsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDeliverGoodsModule_ProvideOrderDeliverGoodsViewFactory implements Factory<OrderDeliverGoodsContract.View> {
  private final OrderDeliverGoodsModule module;

  public OrderDeliverGoodsModule_ProvideOrderDeliverGoodsViewFactory(OrderDeliverGoodsModule module) {
    this.module = module;
  }

  @Override
  public OrderDeliverGoodsContract.View get() {
    // The module returns the view it was constructed with, so repeated calls yield one object; a
    // null view is reported here as a NullPointerException rather than at module construction.
    return Preconditions.checkNotNull(module.provideOrderDeliverGoodsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDeliverGoodsContract.View> create(OrderDeliverGoodsModule module) {
    return new OrderDeliverGoodsModule_ProvideOrderDeliverGoodsViewFactory(module);
  }

  /** Proxies {@link OrderDeliverGoodsModule#provideOrderDeliverGoodsView()}. */
  public static OrderDeliverGoodsContract.View proxyProvideOrderDeliverGoodsView(
      OrderDeliverGoodsModule instance) {
    return instance.provideOrderDeliverGoodsView();
  }
}
