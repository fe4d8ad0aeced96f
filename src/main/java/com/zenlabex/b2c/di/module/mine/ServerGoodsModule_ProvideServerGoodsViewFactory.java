/*
 * Serves the view stored in a ServerGoodsModule as a Dagger Factory, delegating each get() to
 * provideServerGoodsView and rejecting null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ServerGoodsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerGoodsModule_ProvideServerGoodsViewFactory implements Factory<ServerGoodsContract.View> {
  private final ServerGoodsModule module;

  public ServerGoodsModule_ProvideServerGoodsViewFactory(ServerGoodsModule module) {
    this.module = module;
  }

  @Override
  public ServerGoodsContract.View get() {
    // A module constructed with a null view throws NullPointerException here rather than injecting
    // null.
    return Preconditions.checkNotNull(module.provideServerGoodsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the module reference; the view is fetched only when get() is called.
   */
  public static Factory<ServerGoodsContract.View> create(ServerGoodsModule module) {
    return new ServerGoodsModule_ProvideServerGoodsViewFactory(module);
  }

  /** Proxies {@link ServerGoodsModule#provideServerGoodsView()}. */
  public static ServerGoodsContract.View proxyProvideServerGoodsView(ServerGoodsModule instance) {
    return instance.provideServerGoodsView();
  }
}
