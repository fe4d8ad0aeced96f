/*
 * Supplies the payment screen's View to Dagger by calling PayModule.providePayView() on each
 * get(), rejecting a null result.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.PayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayModule_ProvidePayViewFactory implements Factory<PayContract.View> {
  private final PayModule module;

  public PayModule_ProvidePayViewFactory(PayModule module) {
    this.module = module;
  }

  @Override
  public PayContract.View get() {
    return Preconditions.checkNotNull(
        module.providePayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayContract.View> create(PayModule module) {
    return new PayModule_ProvidePayViewFactory(module);
  }

  /** Proxies {@link PayModule#providePayView()}. */
  public static PayContract.View proxyProvidePayView(PayModule instance) {
    // Unlike get(), returns whatever the module gives, null included.
    return instance.providePayView();
  }
}
