/*
 * Produces a SelectAddressContract.Model on demand. get asks modelProvider for a
 * SelectAddressModel, passes it through the module's provideSelectAddressModel and checks the
 * result is not null. create only wraps a module and provider in a new factory. The static proxy
 * calls the same module method with a model the caller already holds, so it uses neither the
 * provider nor the null check.
 */
package com.zenlabex.b2c.di.module.issue;

import com.zenlabex.b2c.mvp.contract.issue.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.issue.SelectAddressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectAddressModule_ProvideSelectAddressModelFactory
  implements Factory<SelectAddressContract.Model> {
  private final SelectAddressModule module;

  private final Provider<SelectAddressModel> modelProvider;

  public SelectAddressModule_ProvideSelectAddressModelFactory(SelectAddressModule module,
      Provider<SelectAddressModel> modelProvider) {
    this.module = module;
    // Nothing is fetched here; the provider is first asked for a model when get runs.
    this.modelProvider = modelProvider;
  }

  @Override
  public SelectAddressContract.Model get() {
    // Trace: modelProvider.get() returns model m, provideSelectAddressModel(m) returns m, and
    // checkNotNull(m) returns m; a null at that point throws NullPointerException with this
    // message instead of being passed on.
    return Preconditions.checkNotNull(module.provideSelectAddressModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectAddressContract.Model> create(SelectAddressModule module,
      Provider<SelectAddressModel> modelProvider) {
    return new SelectAddressModule_ProvideSelectAddressModelFactory(module, modelProvider);
  }

  /** Proxies {@link SelectAddressModule#provideSelectAddressModel(SelectAddressModel)}. */
  public static SelectAddressContract.Model proxyProvideSelectAddressModel(
      SelectAddressModule instance, SelectAddressModel model) {
    return instance.provideSelectAddressModel(model);
  }
}
