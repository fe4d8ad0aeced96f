/*
 * Dagger factory for the MyFeelBack model: each get() fetches a MyFeelBackModel from
 * modelProvider, routes it through MyFeelBackModule and checks that the result is not null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyFeelBackContract;
import com.zenlabex.b2c.mvp.model.mine.MyFeelBackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyFeelBackModule_ProvideMyFeelBackModelFactory implements Factory<MyFeelBackContract.Model> {
  private final MyFeelBackModule module;

  private final Provider<MyFeelBackModel> modelProvider;

  public MyFeelBackModule_ProvideMyFeelBackModelFactory(MyFeelBackModule module,
      Provider<MyFeelBackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyFeelBackContract.Model get() {
    // modelProvider.get() runs on every call, so whether the same model comes back twice depends
    // on that provider or on a wrapper around this factory, not on this class.
    return Preconditions.checkNotNull(
        module.provideMyFeelBackModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyFeelBackContract.Model> create(MyFeelBackModule module,
      Provider<MyFeelBackModel> modelProvider) {
    return new MyFeelBackModule_ProvideMyFeelBackModelFactory(module, modelProvider);
  }

  /**
   * Invokes the module with a model the caller already has and returns it unchecked.
   */
  public static MyFeelBackContract.Model proxyProvideMyFeelBackModel(MyFeelBackModule instance,
      MyFeelBackModel model) {
    return instance.provideMyFeelBackModel(model);
  }
}
