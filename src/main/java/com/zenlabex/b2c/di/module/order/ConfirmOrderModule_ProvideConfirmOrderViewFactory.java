/*
 * Dagger factory that returns the ConfirmOrderContract.View stored in a ConfirmOrderModule,
 * rejecting null.
 */
package com.zenlabex.b2c.di.module.order;

import com.zenlabex.b2c.mvp.contract.order.ConfirmOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmOrderModule_ProvideConfirmOrderViewFactory implements Factory<ConfirmOrderContract.View> {
  private final ConfirmOrderModule module;

  public ConfirmOrderModule_ProvideConfirmOrderViewFactory(ConfirmOrderModule module) {
    this.module = module;
  }

  @Override
  public ConfirmOrderContract.View get() {
    // The module only returns the view it was constructed with, so a null view passed to its
    // constructor is not caught there but here, as a NullPointerException on the first get().
    return Preconditions.checkNotNull(module.provideConfirmOrderView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfirmOrderContract.View> create(ConfirmOrderModule module) {
    return new ConfirmOrderModule_ProvideConfirmOrderViewFactory(module);
  }

  /** Proxies {@link ConfirmOrderModule#provideConfirmOrderView()}. */
  public static ConfirmOrderContract.View proxyProvideConfirmOrderView(ConfirmOrderModule instance) {
    return instance.provideConfirmOrderView();
  }
}
