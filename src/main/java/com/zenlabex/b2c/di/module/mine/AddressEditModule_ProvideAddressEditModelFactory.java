/*
 * Produces an AddressEditContract.Model on each get. It pulls an AddressEditModel from
 * modelProvider, passes it through the module's provideAddressEditModel and null-checks the
 * result. create just builds the factory, and the static proxy calls the module method with a
 * model the caller supplies, with no provider call and no check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.AddressEditContract;
import com.zenlabex.b2c.mvp.model.mine.AddressEditModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressEditModule_ProvideAddressEditModelFactory
    implements Factory<AddressEditContract.Model> {
  private final AddressEditModule module;

  private final Provider<AddressEditModel> modelProvider;

  public AddressEditModule_ProvideAddressEditModelFactory(AddressEditModule module,
      Provider<AddressEditModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddressEditContract.Model get() {
    // Trace: provider returns m, provideAddressEditModel(m) returns m, and checkNotNull(m) returns
    // m; a null at that step throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAddressEditModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressEditContract.Model> create(AddressEditModule module,
      Provider<AddressEditModel> modelProvider) {
    return new AddressEditModule_ProvideAddressEditModelFactory(module, modelProvider);
  }

  /** Proxies {@link AddressEditModule#provideAddressEditModel(AddressEditModel)}. */
  public static AddressEditContract.Model proxyProvideAddressEditModel(AddressEditModule instance,
      AddressEditModel model) {
    return instance.provideAddressEditModel(model);
  }
}
