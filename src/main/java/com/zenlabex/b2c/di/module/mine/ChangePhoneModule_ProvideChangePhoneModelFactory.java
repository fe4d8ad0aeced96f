/*
 * Produces a ChangePhoneContract.Model on each get. A ChangePhoneModel is pulled from
 * modelProvider, passed through the module's provideChangePhoneModel and null-checked before
 * return. create only wraps a module and provider, and the static proxy takes an existing model,
 * bypassing the provider and the check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ChangePhoneContract;
import com.zenlabex.b2c.mvp.model.mine.ChangePhoneModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePhoneModule_ProvideChangePhoneModelFactory
    implements Factory<ChangePhoneContract.Model> {
  private final ChangePhoneModule module;

  private final Provider<ChangePhoneModel> modelProvider;

  public ChangePhoneModule_ProvideChangePhoneModelFactory(ChangePhoneModule module,
      Provider<ChangePhoneModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChangePhoneContract.Model get() {
    // Trace: the provider gives m, the module returns m, checkNotNull returns m; a null instead
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideChangePhoneModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePhoneContract.Model> create(ChangePhoneModule module,
      Provider<ChangePhoneModel> modelProvider) {
    return new ChangePhoneModule_ProvideChangePhoneModelFactory(module, modelProvider);
  }

  /** Proxies {@link ChangePhoneModule#provideChangePhoneModel(ChangePhoneModel)}. */
  public static ChangePhoneContract.Model proxyProvideChangePhoneModel(ChangePhoneModule instance,
      ChangePhoneModel model) {
    return instance.provideChangePhoneModel(model);
  }
}
