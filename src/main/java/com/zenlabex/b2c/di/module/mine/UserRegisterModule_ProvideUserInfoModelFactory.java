/*
 * Adapts UserRegisterModule.provideUserInfoModel to Dagger's Factory for the registration
 * contract's Model. Every get() reads a UserRegisterModel from modelProvider, passes it to the
 * module and returns it after a null check. The static proxy performs the module call with a
 * caller-held model and no provider.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;
import com.zenlabex.b2c.mvp.model.login.UserRegisterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRegisterModule_ProvideUserInfoModelFactory implements Factory<UserRegisterContract.Model> {
  private final UserRegisterModule module;

  private final Provider<UserRegisterModel> modelProvider;

  public UserRegisterModule_ProvideUserInfoModelFactory(UserRegisterModule module,
      Provider<UserRegisterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserRegisterContract.Model get() {
    // The module returns its argument, so a null from modelProvider throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideUserInfoModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRegisterContract.Model> create(UserRegisterModule module,
      Provider<UserRegisterModel> modelProvider) {
    return new UserRegisterModule_ProvideUserInfoModelFactory(module, modelProvider);
  }

  /** Proxies {@link UserRegisterModule#provideUserInfoModel(UserRegisterModel)}. */
  public static UserRegisterContract.Model proxyProvideUserInfoModel(UserRegisterModule instance,
      UserRegisterModel model) {
    return instance.provideUserInfoModel(model);
  }
}
