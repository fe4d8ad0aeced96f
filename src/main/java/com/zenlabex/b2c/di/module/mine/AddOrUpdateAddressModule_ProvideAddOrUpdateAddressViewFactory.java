/*
 * Yields the AddOrUpdateAddressContract.View stored in an AddOrUpdateAddressModule: get calls
 * provideAddOrUpdateAddressView and refuses null, create wraps a module in a new factory, and the
 * static proxy reads the same method without refusing null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.AddOrUpdateAddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddOrUpdateAddressModule_ProvideAddOrUpdateAddressViewFactory
    implements Factory<AddOrUpdateAddressContract.View> {
  private final AddOrUpdateAddressModule module;

  public AddOrUpdateAddressModule_ProvideAddOrUpdateAddressViewFactory(
      AddOrUpdateAddressModule module) {
    this.module = module;
  }

  @Override
  public AddOrUpdateAddressContract.View get() {
    // Because the module hands back its constructor argument, a null view there surfaces here as a
    // NullPointerException on every call rather than as a null View.
    return Preconditions.checkNotNull(module.provideAddOrUpdateAddressView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddOrUpdateAddressContract.View> create(AddOrUpdateAddressModule module) {
    return new AddOrUpdateAddressModule_ProvideAddOrUpdateAddressViewFactory(module);
  }

  /** Proxies {@link AddOrUpdateAddressModule#provideAddOrUpdateAddressView()}. */
  public static AddOrUpdateAddressContract.View proxyProvideAddOrUpdateAddressView(
      AddOrUpdateAddressModule instance) {
    return instance.provideAddOrUpdateAddressView();
  }
}
