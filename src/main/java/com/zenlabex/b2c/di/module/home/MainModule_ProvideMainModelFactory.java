/*
 * Adapts MainModule.provideMainModel to a Provider: get() takes a MainModel from modelProvider,
 * returns it through the module and rejects null. DaggerMainComponent wraps this factory in
 * DoubleCheck, so in that graph the module method runs at most once per component.
 */
package com.zenlabex.b2c.di.module.home;

import com.zenlabex.b2c.mvp.contract.home.MainContract;
import com.zenlabex.b2c.mvp.model.home.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the MainContract.Model binding. It caches nothing, so every get() takes a model from
 * modelProvider and passes it through the module.
 */
public final class MainModule_ProvideMainModelFactory
    implements Factory<MainContract.Model> {
  private final MainModule module;

  private final Provider<MainModel> modelProvider;

  public MainModule_ProvideMainModelFactory(
      MainModule module, Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.Model get() {
    // modelProvider.get() runs on every call, so whether repeated calls share one model depends on
    // that provider; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMainModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.Model> create(
      MainModule module, Provider<MainModel> modelProvider) {
    return new MainModule_ProvideMainModelFactory(module, modelProvider);
  }

  /** Proxies {@link MainModule#provideMainModel(MainModel)}. */
  public static MainContract.Model proxyProvideMainModel(
      MainModule instance, MainModel model) {
    // Skips the null check that get() performs.
    return instance.provideMainModel(model);
  }
}
