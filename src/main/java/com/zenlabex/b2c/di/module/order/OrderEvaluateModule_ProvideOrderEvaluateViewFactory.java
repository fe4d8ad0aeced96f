/*
 * Dagger factory that hands out the OrderEvaluateContract.View kept by an OrderEvaluateModule.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderEvaluateModule_ProvideOrderEvaluateViewFactory implements Factory<OrderEvaluateContract.View> {
  private final OrderEvaluateModule module;

  public OrderEvaluateModule_ProvideOrderEvaluateViewFactory(OrderEvaluateModule module) {
    this.module = module;
  }

  @Override
  public OrderEvaluateContract.View get() {
    // Repeated calls give back the view the module was built with; if that view is null, the
    // failure is a NullPointerException here rather than a null injected into a dependent.
    return Preconditions.checkNotNull(module.provideOrderEvaluateView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderEvaluateContract.View> create(OrderEvaluateModule module) {
    return new OrderEvaluateModule_ProvideOrderEvaluateViewFactory(module);
  }

  /** Proxies {@link OrderEvaluateModule#provideOrderEvaluateView()}. */
  public static OrderEvaluateContract.View proxyProvideOrderEvaluateView(
      OrderEvaluateModule instance) {
    return instance.provideOrderEvaluateView();
  }
}
