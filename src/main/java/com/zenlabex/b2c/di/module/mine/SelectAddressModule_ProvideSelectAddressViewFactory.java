/*
 * Exposes the view held by a SelectAddressModule through Dagger's Factory interface; get()
 * delegates to provideSelectAddressView and refuses a null result.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectAddressModule_ProvideSelectAddressViewFactory implements Factory<SelectAddressContract.View> {
  private final SelectAddressModule module;

  public SelectAddressModule_ProvideSelectAddressViewFactory(SelectAddressModule module) {
    this.module = module;
  }

  @Override
  public SelectAddressContract.View get() {
    // The module returns its constructor argument unchanged, so building SelectAddressModule with
    // null makes this call throw NullPointerException.
    return Preconditions.checkNotNull(module.provideSelectAddressView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module; no view is read until get() runs.
   */
  public static Factory<SelectAddressContract.View> create(SelectAddressModule module) {
    return new SelectAddressModule_ProvideSelectAddressViewFactory(module);
  }

  /** Proxies {@link SelectAddressModule#provideSelectAddressView()}. */
  public static SelectAddressContract.View proxyProvideSelectAddressView(SelectAddressModule instance) {
    return instance.provideSelectAddressView();
  }
}
