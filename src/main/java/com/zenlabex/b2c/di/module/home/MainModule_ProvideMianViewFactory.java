/*
 * Supplies MainContract.View by calling provideMianView on the MainModule it holds, throwing
 * NullPointerException if that call returns null.
 */
package com.zenlabex.b2c.di.module.home;

import com.zenlabex.b2c.mvp.contract.home.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMianViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvideMianViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    // Nothing is cached here, so each call goes back to the module; whether the same View comes
    // back depends on MainModule.
    return Preconditions.checkNotNull(
        module.provideMianView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainModule module) {
    return new MainModule_ProvideMianViewFactory(module);
  }

  /** Proxies {@link MainModule#provideMianView()}. */
  public static MainContract.View proxyProvideMianView(MainModule instance) {
    // Calls the module directly without the null check.
    return instance.provideMianView();
  }
}
