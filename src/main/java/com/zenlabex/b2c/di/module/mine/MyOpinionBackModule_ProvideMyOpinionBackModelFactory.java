/*
 * Dagger factory for MyOpinionBackContract.Model that draws a MyOpinionBackModel from
 * modelProvider, passes it through MyOpinionBackModule and checks the result.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyOpinionBackContract;
import com.zenlabex.b2c.mvp.model.mine.MyOpinionBackModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyOpinionBackModule_ProvideMyOpinionBackModelFactory implements Factory<MyOpinionBackContract.Model> {
  private final MyOpinionBackModule module;

  /**
   * Queried on each get(), so this factory keeps no model instance of its own.
   */
  private final Provider<MyOpinionBackModel> modelProvider;

  public MyOpinionBackModule_ProvideMyOpinionBackModelFactory(MyOpinionBackModule module,
      Provider<MyOpinionBackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyOpinionBackContract.Model get() {
    // Throws NullPointerException with this message if the module returns null. Any reuse of one
    // model instance has to come from outside this class.
    return Preconditions.checkNotNull(
        module.provideMyOpinionBackModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyOpinionBackContract.Model> create(MyOpinionBackModule module,
      Provider<MyOpinionBackModel> modelProvider) {
    return new MyOpinionBackModule_ProvideMyOpinionBackModelFactory(module, modelProvider);
  }

  /**
   * Calls the module with a given model and skips the null check.
   */
  public static MyOpinionBackContract.Model proxyProvideMyOpinionBackModel(
      MyOpinionBackModule instance, MyOpinionBackModel model) {
    return instance.provideMyOpinionBackModel(model);
  }
}
