/*
 * Dagger factory that returns the OrderDetailContract.View stored in an OrderDetailModule.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailModule_ProvideOrderDetailViewFactory implements Factory<OrderDetailContract.View> {
  private final OrderDetailModule module;

  public OrderDetailModule_ProvideOrderDetailViewFactory(OrderDetailModule module) {
    this.module = module;
  }

  @Override
  public OrderDetailContract.View get() {
    // Each call returns the single view given to the module's constructor; a null view is caught
    // here as a NullPointerException carrying this message, so the error appears when the view is
    // first injected, not when the module is built.
    return Preconditions.checkNotNull(module.provideOrderDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailContract.View> create(OrderDetailModule module) {
    return new OrderDetailModule_ProvideOrderDetailViewFactory(module);
  }

  /** Proxies {@link OrderDetailModule#provideOrderDetailView()}. */
  public static OrderDetailContract.View proxyProvideOrderDetailView(OrderDetailModule instance) {
    return instance.provideOrderDetailView();
  }
}
