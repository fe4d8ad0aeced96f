/*
 * Dagger factory for the credit screen's model: get() pulls a MyCreditModel from modelProvider,
 * passes it through MyCreditModule and refuses a null result.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyCreditContract;
import com.zenlabex.b2c.mvp.model.mine.MyCreditModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCreditModule_ProvideMyCreditModelFactory implements Factory<MyCreditContract.Model> {
  private final MyCreditModule module;

  private final Provider<MyCreditModel> modelProvider;

  public MyCreditModule_ProvideMyCreditModelFactory(MyCreditModule module,
      Provider<MyCreditModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyCreditContract.Model get() {
    // The provider is consulted on every call and nothing is kept here, so any reuse of a single
    // instance has to come from outside this class. A null from the module raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMyCreditModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCreditContract.Model> create(MyCreditModule module,
      Provider<MyCreditModel> modelProvider) {
    return new MyCreditModule_ProvideMyCreditModelFactory(module, modelProvider);
  }

  /**
   * Calls the module directly with a ready model, without the null check that get() applies.
   */
  public static MyCreditContract.Model proxyProvideMyCreditModel(MyCreditModule instance,
      MyCreditModel model) {
    return instance.provideMyCreditModel(model);
  }
}
