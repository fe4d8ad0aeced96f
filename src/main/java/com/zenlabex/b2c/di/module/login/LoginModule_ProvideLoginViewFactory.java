/*
 * Yields the LoginContract.View from a LoginModule. get calls provideLoginView on the stored
 * module and rejects a null result. create wraps a module in a new factory, and the static proxy
 * calls the method directly with no null check.
 */
package com.zenlabex.b2c.di.module.login;

import com.zenlabex.b2c.mvp.contract.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    // A null from provideLoginView becomes a NullPointerException carrying this message rather
    // than a null View.
    return Preconditions.checkNotNull(module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginModule module) {
    return new LoginModule_ProvideLoginViewFactory(module);
  }

  /** Proxies {@link LoginModule#provideLoginView()}. */
  public static LoginContract.View proxyProvideLoginView(LoginModule instance) {
    return instance.provideLoginView();
  }
}
