/*
 * Yields the AddressEditContract.View held by an AddressEditModule: get calls
 * provideAddressEditView and rejects null, create wraps a module in a new factory, and the static
 * proxy calls the method unchecked.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.AddressEditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressEditModule_ProvideAddressEditViewFactory
    implements Factory<AddressEditContract.View> {
  private final AddressEditModule module;

  public AddressEditModule_ProvideAddressEditViewFactory(AddressEditModule module) {
    this.module = module;
  }

  @Override
  public AddressEditContract.View get() {
    // The module returns its constructor's view, so constructing it with null makes each call here
    // throw NullPointerException.
    return Preconditions.checkNotNull(module.provideAddressEditView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressEditContract.View> create(AddressEditModule module) {
    return new AddressEditModule_ProvideAddressEditViewFactory(module);
  }

  /** Proxies {@link AddressEditModule#provideAddressEditView()}. */
  public static AddressEditContract.View proxyProvideAddressEditView(AddressEditModule instance) {
    return instance.provideAddressEditView();
  }
}
