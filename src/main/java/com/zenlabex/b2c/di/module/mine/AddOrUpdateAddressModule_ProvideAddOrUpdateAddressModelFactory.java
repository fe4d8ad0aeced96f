/*
 * Produces an AddOrUpdateAddressContract.Model on each get. A model is pulled from modelProvider,
 * passed through the module's provideAddOrUpdateAddressModel and null-checked before return.
 * create only pairs a module with a provider. The static proxy calls the module method with a
 * caller-supplied model, skipping both the provider and the check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.AddOrUpdateAddressContract;
import com.zenlabex.b2c.mvp.model.mine.AddOrUpdateAddressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddOrUpdateAddressModule_ProvideAddOrUpdateAddressModelFactory
    implements Factory<AddOrUpdateAddressContract.Model> {
  private final AddOrUpdateAddressModule module;

  /**
   * Asked once per get call, so whether repeated calls see one AddOrUpdateAddressModel or several
   * depends on how this provider was built.
   */
  private final Provider<AddOrUpdateAddressModel> modelProvider;

  public AddOrUpdateAddressModule_ProvideAddOrUpdateAddressModelFactory(
      AddOrUpdateAddressModule module, Provider<AddOrUpdateAddressModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddOrUpdateAddressContract.Model get() {
    // Trace: the provider yields model m, the module returns m unchanged, and checkNotNull returns
    // m; if null came back it throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAddOrUpdateAddressModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddOrUpdateAddressContract.Model> create(AddOrUpdateAddressModule module,
      Provider<AddOrUpdateAddressModel> modelProvider) {
    return new AddOrUpdateAddressModule_ProvideAddOrUpdateAddressModelFactory(module, modelProvider);
  }

  /** Proxies {@link AddOrUpdateAddressModule#provideAddOrUpdateAddressModel(AddOrUpdateAddressModel)}. */
  public static AddOrUpdateAddressContract.Model proxyProvideAddOrUpdateAddressModel(
      AddOrUpdateAddressModule instance, AddOrUpdateAddressModel model) {
    return instance.provideAddOrUpdateAddressModel(model);
  }
}
