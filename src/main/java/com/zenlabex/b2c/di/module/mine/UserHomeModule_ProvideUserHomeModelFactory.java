/*
 * Turns a UserHomeModel into the user home contract's Model. get() takes one from modelProvider,
 * passes it to UserHomeModule.provideUserHomeModel and null-checks the result. The static proxy
 * runs the same module call on a model the caller supplies, without the check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;
import com.zenlabex.b2c.mvp.model.mine.UserHomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserHomeModule_ProvideUserHomeModelFactory implements Factory<UserHomeContract.Model> {
  private final UserHomeModule module;

  private final Provider<UserHomeModel> modelProvider;

  public UserHomeModule_ProvideUserHomeModelFactory(UserHomeModule module,
      Provider<UserHomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserHomeContract.Model get() {
    // A null from modelProvider passes through the module unchanged and throws
    // NullPointerException here.
    return Preconditions.checkNotNull(module.provideUserHomeModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserHomeContract.Model> create(UserHomeModule module,
      Provider<UserHomeModel> modelProvider) {
    // Only stores the module and provider; nothing is fetched until get().
    return new UserHomeModule_ProvideUserHomeModelFactory(module, modelProvider);
  }

  /** Proxies {@link UserHomeModule#provideUserHomeModel(UserHomeModel)}. */
  public static UserHomeContract.Model proxyProvideUserHomeModel(UserHomeModule instance,
      UserHomeModel model) {
    return instance.provideUserHomeModel(model);
  }
}
