/*
 * Dagger factory for MySettingContract.Model: get() obtains a MySettingModel from modelProvider,
 * lets MySettingModule return it as the contract type and rejects null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;
import com.zenlabex.b2c.mvp.model.mine.MySettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MySettingModule_ProvideMySettingModelFactory implements Factory<MySettingContract.Model> {
  private final MySettingModule module;

  private final Provider<MySettingModel> modelProvider;

  public MySettingModule_ProvideMySettingModelFactory(MySettingModule module,
      Provider<MySettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MySettingContract.Model get() {
    // Runs the provider and the module on every call, with nothing cached. A null return throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMySettingModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MySettingContract.Model> create(MySettingModule module,
      Provider<MySettingModel> modelProvider) {
    return new MySettingModule_ProvideMySettingModelFactory(module, modelProvider);
  }

  /**
   * Invokes the module with a caller-supplied model and returns the result unchecked.
   */
  public static MySettingContract.Model proxyProvideMySettingModel(MySettingModule instance,
      MySettingModel model) {
    return instance.provideMySettingModel(model);
  }
}
