/*
 * Produces the select-address contract's Model. get() reads a SelectAddressModel from
 * modelProvider and passes it to SelectAddressModule.provideSelectAddressModel, which hands it
 * back as the interface. create builds a factory from the module and provider, and the static
 * proxy calls the module method with a model supplied directly.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.mine.SelectAddressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectAddressModule_ProvideSelectAddressModelFactory implements Factory<SelectAddressContract.Model> {
  private final SelectAddressModule module;

  private final Provider<SelectAddressModel> modelProvider;

  public SelectAddressModule_ProvideSelectAddressModelFactory(SelectAddressModule module,
      Provider<SelectAddressModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SelectAddressContract.Model get() {
    // A null from the module throws NullPointerException with this message instead of being
    // returned. Since the module returns its argument, this happens when the provider yields null.
    return Preconditions.checkNotNull(module.provideSelectAddressModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectAddressContract.Model> create(SelectAddressModule module,
      Provider<SelectAddressModel> modelProvider) {
    return new SelectAddressModule_ProvideSelectAddressModelFactory(module, modelProvider);
  }

  /** Proxies {@link SelectAddressModule#provideSelectAddressModel(SelectAddressModel)}. */
  public static SelectAddressContract.Model proxyProvideSelectAddressModel(SelectAddressModule instance,
      SelectAddressModel model) {
    return instance.provideSelectAddressModel(model);
  }
}
