/*
 * Serves the view stored in a UserCenterModule through Dagger's Factory, delegating each get() to
 * provideUserCenterView and rejecting null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserCenterModule_ProvideUserCenterViewFactory implements Factory<UserCenterContract.View> {
  private final UserCenterModule module;

  public UserCenterModule_ProvideUserCenterViewFactory(UserCenterModule module) {
    this.module = module;
  }

  @Override
  public UserCenterContract.View get() {
    // Throws NullPointerException with this message if the module was built with a null view.
    return Preconditions.checkNotNull(module.provideUserCenterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCenterContract.View> create(UserCenterModule module) {
    return new UserCenterModule_ProvideUserCenterViewFactory(module);
  }

  /** Proxies {@link UserCenterModule#provideUserCenterView()}. */
  public static UserCenterContract.View proxyProvideUserCenterView(UserCenterModule instance) {
    // Returns the module's view directly, skipping the null check that get() applies.
    return instance.provideUserCenterView();
  }
}
