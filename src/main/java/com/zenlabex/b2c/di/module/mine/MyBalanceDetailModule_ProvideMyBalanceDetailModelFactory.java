/*
 * Produces a MyBalanceDetailContract.Model on each get. It pulls a MyBalanceDetailModel from
 * modelProvider, passes it through the module's provideMyBalanceDetailModel and null-checks the
 * result. create only builds the factory from a module and a provider. The static proxy calls the
 * module method with a model the caller already has, so the provider and the null check are both
 * skipped.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyBalanceDetailContract;
import com.zenlabex.b2c.mvp.model.mine.MyBalanceDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyBalanceDetailModule_ProvideMyBalanceDetailModelFactory
    implements Factory<MyBalanceDetailContract.Model> {
  private final MyBalanceDetailModule module;

  /**
   * Asked once on every get call; whether calls share one model depends on how this provider was
   * built.
   */
  private final Provider<MyBalanceDetailModel> modelProvider;

  public MyBalanceDetailModule_ProvideMyBalanceDetailModelFactory(MyBalanceDetailModule module,
      Provider<MyBalanceDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyBalanceDetailContract.Model get() {
    // Trace: provider returns m, provideMyBalanceDetailModel(m) returns m, checkNotNull(m) returns
    // m; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMyBalanceDetailModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyBalanceDetailContract.Model> create(MyBalanceDetailModule module,
      Provider<MyBalanceDetailModel> modelProvider) {
    return new MyBalanceDetailModule_ProvideMyBalanceDetailModelFactory(module, modelProvider);
  }

  /** Proxies {@link MyBalanceDetailModule#provideMyBalanceDetailModel(MyBalanceDetailModel)}. */
  public static MyBalanceDetailContract.Model proxyProvideMyBalanceDetailModel(
      MyBalanceDetailModule instance, MyBalanceDetailModel model) {
    return instance.provideMyBalanceDetailModel(model);
  }
}
