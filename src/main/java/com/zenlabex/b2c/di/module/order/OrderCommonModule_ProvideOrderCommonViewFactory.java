/*
 * Dagger factory returning the OrderCommonContract.View stored in an OrderCommonModule.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderCommonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderCommonModule_ProvideOrderCommonViewFactory implements Factory<OrderCommonContract.View> {
  private final OrderCommonModule module;

  public OrderCommonModule_ProvideOrderCommonViewFactory(OrderCommonModule module) {
    this.module = module;
  }

  @Override
  public OrderCommonContract.View get() {
    // Every get() returns the same view object the module was constructed with; if that was null,
    // this throws a NullPointerException with the given message instead of injecting null.
    return Preconditions.checkNotNull(module.provideOrderCommonView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderCommonContract.View> create(OrderCommonModule module) {
    return new OrderCommonModule_ProvideOrderCommonViewFactory(module);
  }

  /** Proxies {@link OrderCommonModule#provideOrderCommonView()}. */
  public static OrderCommonContract.View proxyProvideOrderCommonView(OrderCommonModule instance) {
    return instance.provideOrderCommonView();
  }
}
