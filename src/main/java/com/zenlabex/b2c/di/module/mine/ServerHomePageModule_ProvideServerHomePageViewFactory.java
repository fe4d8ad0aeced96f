/*
 * Wraps ServerHomePageModule.provideServerHomePageView in Dagger's Factory so each get() returns
 * the module's stored view, throwing if that view is null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ServerHomePageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerHomePageModule_ProvideServerHomePageViewFactory implements Factory<ServerHomePageContract.View> {
  private final ServerHomePageModule module;

  public ServerHomePageModule_ProvideServerHomePageViewFactory(ServerHomePageModule module) {
    this.module = module;
  }

  @Override
  public ServerHomePageContract.View get() {
    // checkNotNull throws NullPointerException with this message when the module was built with a
    // null view.
    return Preconditions.checkNotNull(module.provideServerHomePageView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creating the factory reads nothing from the module yet.
   */
  public static Factory<ServerHomePageContract.View> create(ServerHomePageModule module) {
    return new ServerHomePageModule_ProvideServerHomePageViewFactory(module);
  }

  /** Proxies {@link ServerHomePageModule#provideServerHomePageView()}. */
  public static ServerHomePageContract.View proxyProvideServerHomePageView(
      ServerHomePageModule instance) {
    return instance.provideServerHomePageView();
  }
}
