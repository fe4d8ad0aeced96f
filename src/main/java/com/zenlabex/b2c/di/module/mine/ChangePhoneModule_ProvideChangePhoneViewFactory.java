/*
 * Yields the ChangePhoneContract.View held by a ChangePhoneModule: get calls
 * provideChangePhoneView and rejects null, create wraps a module in a new factory, and the static
 * proxy makes the same call without the check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ChangePhoneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePhoneModule_ProvideChangePhoneViewFactory
    implements Factory<ChangePhoneContract.View> {
  private final ChangePhoneModule module;

  public ChangePhoneModule_ProvideChangePhoneViewFactory(ChangePhoneModule module) {
    this.module = module;
  }

  @Override
  public ChangePhoneContract.View get() {
    // The module returns its constructor argument, so a module built with a null view makes every
    // call here throw NullPointerException.
    return Preconditions.checkNotNull(module.provideChangePhoneView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePhoneContract.View> create(ChangePhoneModule module) {
    return new ChangePhoneModule_ProvideChangePhoneViewFactory(module);
  }

  /** Proxies {@link ChangePhoneModule#provideChangePhoneView()}. */
  public static ChangePhoneContract.View proxyProvideChangePhoneView(ChangePhoneModule instance) {
    return instance.provideChangePhoneView();
  }
}
