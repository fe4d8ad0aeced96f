/*
 * Supplies the order screen's View to Dagger: get() calls OrderModule.provideOrderView() on every
 * request, create() builds the factory, and the static proxy calls the module directly.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderModule_ProvideOrderViewFactory implements Factory<OrderContract.View> {
  private final OrderModule module;

  public OrderModule_ProvideOrderViewFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public OrderContract.View get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideOrderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.View> create(OrderModule module) {
    return new OrderModule_ProvideOrderViewFactory(module);
  }

  /** Proxies {@link OrderModule#provideOrderView()}. */
  public static OrderContract.View proxyProvideOrderView(OrderModule instance) {
    return instance.provideOrderView();
  }
}
