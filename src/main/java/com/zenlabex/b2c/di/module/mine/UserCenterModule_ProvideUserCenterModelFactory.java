/*
 * Produces the user center contract's Model. Each get() reads a UserCenterModel from
 * modelProvider, routes it through UserCenterModule.provideUserCenterModel and returns it after a
 * null check. The static proxy makes the module call with a caller-supplied model and no null
 * check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;
import com.zenlabex.b2c.mvp.model.mine.UserCenterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserCenterModule_ProvideUserCenterModelFactory implements Factory<UserCenterContract.Model> {
  private final UserCenterModule module;

  private final Provider<UserCenterModel> modelProvider;

  public UserCenterModule_ProvideUserCenterModelFactory(UserCenterModule module,
      Provider<UserCenterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserCenterContract.Model get() {
    // The module returns its argument, so a null from modelProvider ends here as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserCenterModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCenterContract.Model> create(UserCenterModule module,
      Provider<UserCenterModel> modelProvider) {
    return new UserCenterModule_ProvideUserCenterModelFactory(module, modelProvider);
  }

  /** Proxies {@link UserCenterModule#provideUserCenterModel(UserCenterModel)}. */
  public static UserCenterContract.Model proxyProvideUserCenterModel(UserCenterModule instance,
      UserCenterModel model) {
    return instance.provideUserCenterModel(model);
  }
}
