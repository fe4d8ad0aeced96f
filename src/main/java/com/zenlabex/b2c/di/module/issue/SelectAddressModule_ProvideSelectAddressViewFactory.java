/*
 * Yields the SelectAddressContract.View held by a SelectAddressModule: get calls
 * provideSelectAddressView and rejects a null result, create wraps a module in a new factory, and
 * the static proxy calls the same module method without the check.
 */
package com.zenlabex.b2c.di.module.issue;

import com.zenlabex.b2c.mvp.contract.issue.SelectAddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectAddressModule_ProvideSelectAddressViewFactory
    implements Factory<SelectAddressContract.View> {
  private final SelectAddressModule module;

  public SelectAddressModule_ProvideSelectAddressViewFactory(SelectAddressModule module) {
    this.module = module;
  }

  @Override
  public SelectAddressContract.View get() {
    // The module returns the view given to its constructor, so a module built with null makes this
    // throw NullPointerException on every call.
    return Preconditions.checkNotNull(module.provideSelectAddressView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectAddressContract.View> create(SelectAddressModule module) {
    return new SelectAddressModule_ProvideSelectAddressViewFactory(module);
  }

  /** Proxies {@link SelectAddressModule#provideSelectAddressView()}. */
  public static SelectAddressContract.View proxyProvideSelectAddressView(SelectAddressModule instance) {
    return instance.provideSelectAddressView();
  }
}
