/*
 * Exposes the view held by a UserHomeModule as a Dagger Factory; get() calls provideUserHomeView
 * and rejects null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserHomeModule_ProvideUserHomeViewFactory implements Factory<UserHomeContract.View> {
  private final UserHomeModule module;

  public UserHomeModule_ProvideUserHomeViewFactory(UserHomeModule module) {
    this.module = module;
  }

  @Override
  public UserHomeContract.View get() {
    // A module constructed with a null view throws NullPointerException here with this message.
    return Preconditions.checkNotNull(module.provideUserHomeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserHomeContract.View> create(UserHomeModule module) {
    return new UserHomeModule_ProvideUserHomeViewFactory(module);
  }

  /** Proxies {@link UserHomeModule#provideUserHomeView()}. */
  public static UserHomeContract.View proxyProvideUserHomeView(UserHomeModule instance) {
    // Bypasses the null check that get() applies.
    return instance.provideUserHomeView();
  }
}
