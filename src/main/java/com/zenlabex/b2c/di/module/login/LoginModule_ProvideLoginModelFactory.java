/*
 * Adapts LoginModule.provideLoginModel to a Provider: each get() takes a LoginModel from
 * modelProvider, returns it through the module as the LoginContract.Model, and rejects a null
 * result.
 */
package com.zenlabex.b2c.di.module.login;

import com.zenlabex.b2c.mvp.contract.login.LoginContract;
import com.zenlabex.b2c.mvp.model.login.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LoginContract.Model binding. It caches nothing, so every get() takes a model from
 * modelProvider and passes it through the module.
 */
public final class LoginModule_ProvideLoginModelFactory
    implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideLoginModelFactory(
      LoginModule module, Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    // Nothing is cached here, so repeated get() calls share a model only if modelProvider reuses
    // one; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLoginModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.Model> create(
      LoginModule module, Provider<LoginModel> modelProvider) {
    // Same as calling the constructor; any memoization has to be added by the component that uses
    // it.
    return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
  }

  /** Proxies {@link LoginModule#provideLoginModel(LoginModel)}. */
  public static LoginContract.Model proxyProvideLoginModel(
      LoginModule instance, LoginModel model) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideLoginModel(model);
  }
}
