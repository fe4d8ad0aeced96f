/*
 * Dagger factory for MyNewMessageContract.Model: get() takes a MyNewMessageModel from
 * modelProvider, hands it to MyMessageModule and returns the result after a null check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.message.MyNewMessageContract;
import com.zenlabex.b2c.mvp.model.message.MyNewMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyMessageModule_ProvideMyNewMessageModelFactory implements Factory<MyNewMessageContract.Model> {
  private final MyMessageModule module;

  private final Provider<MyNewMessageModel> modelProvider;

  public MyMessageModule_ProvideMyNewMessageModelFactory(MyMessageModule module,
      Provider<MyNewMessageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyNewMessageContract.Model get() {
    // The provider is called on every get() and nothing is stored here. A null result throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMyNewMessageModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyNewMessageContract.Model> create(MyMessageModule module,
      Provider<MyNewMessageModel> modelProvider) {
    return new MyMessageModule_ProvideMyNewMessageModelFactory(module, modelProvider);
  }

  /**
   * Direct module call with a caller-supplied model, returned without the null check.
   */
  public static MyNewMessageContract.Model proxyProvideMyNewMessageModel(MyMessageModule instance,
      MyNewMessageModel myNewMessageModel) {
    return instance.provideMyNewMessageModel(myNewMessageModel);
  }
}
