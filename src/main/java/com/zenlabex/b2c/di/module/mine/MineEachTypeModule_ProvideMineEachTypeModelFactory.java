/*
 * Produces a MineEachTypeContract.Model on each get. A MineEachTypeModel is pulled from
 * modelProvider, passed through the module's provideMineEachTypeModel and null-checked before
 * return. create just pairs a module with a provider, and the static proxy calls the module method
 * on a given model with no provider call and no check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MineEachTypeContract;
import com.zenlabex.b2c.mvp.model.mine.MineEachTypeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineEachTypeModule_ProvideMineEachTypeModelFactory
    implements Factory<MineEachTypeContract.Model> {
  private final MineEachTypeModule module;

  private final Provider<MineEachTypeModel> modelProvider;

  public MineEachTypeModule_ProvideMineEachTypeModelFactory(MineEachTypeModule module,
      Provider<MineEachTypeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MineEachTypeContract.Model get() {
    // Trace: the provider yields m, the module returns m unchanged, checkNotNull returns m; if
    // null came back it throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMineEachTypeModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineEachTypeContract.Model> create(MineEachTypeModule module,
      Provider<MineEachTypeModel> modelProvider) {
    return new MineEachTypeModule_ProvideMineEachTypeModelFactory(module, modelProvider);
  }

  /** Proxies {@link MineEachTypeModule#provideMineEachTypeModel(MineEachTypeModel)}. */
  public static MineEachTypeContract.Model proxyProvideMineEachTypeModel(MineEachTypeModule instance,
      MineEachTypeModel model) {
    return instance.provideMineEachTypeModel(model);
  }
}
