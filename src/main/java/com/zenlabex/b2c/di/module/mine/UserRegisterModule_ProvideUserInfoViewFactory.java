/*
 * Supplies the UserRegisterContract.View held by a UserRegisterModule to Dagger's object graph,
 * and fails fast with a NullPointerException if the module yields null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRegisterModule_ProvideUserInfoViewFactory implements Factory<UserRegisterContract.View> {
  private final UserRegisterModule module;

  public UserRegisterModule_ProvideUserInfoViewFactory(UserRegisterModule module) {
    this.module = module;
  }

  @Override
  public UserRegisterContract.View get() {
    // checkNotNull throws with the given message rather than handing null to whatever depends on
    // this view, so a null from provideUserInfoView() fails on the first get().
    return Preconditions.checkNotNull(module.provideUserInfoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRegisterContract.View> create(UserRegisterModule module) {
    return new UserRegisterModule_ProvideUserInfoViewFactory(module);
  }

  /** Proxies {@link UserRegisterModule#provideUserInfoView()}. */
  public static UserRegisterContract.View proxyProvideUserInfoView(UserRegisterModule instance) {
    return instance.provideUserInfoView();
  }
}
