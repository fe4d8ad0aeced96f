/*
 * Presents the view held by a ServerIdentificationModule as a Dagger Factory. get() delegates to
 * provideServerIdentificationView and throws instead of returning null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ServerIdentificationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerIdentificationModule_ProvideServerIdentificationViewFactory implements Factory<ServerIdentificationContract.View> {
  private final ServerIdentificationModule module;

  public ServerIdentificationModule_ProvideServerIdentificationViewFactory(
      ServerIdentificationModule module) {
    this.module = module;
  }

  @Override
  public ServerIdentificationContract.View get() {
    // A module constructed with a null view makes this call throw NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(module.provideServerIdentificationView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerIdentificationContract.View> create(
      ServerIdentificationModule module) {
    return new ServerIdentificationModule_ProvideServerIdentificationViewFactory(module);
  }

  /** Proxies {@link ServerIdentificationModule#provideServerIdentificationView()}. */
  public static ServerIdentificationContract.View proxyProvideServerIdentificationView(
      ServerIdentificationModule instance) {
    // Unlike get(), this path returns the module's view without the null check, so a null view
    // passes through.
    return instance.provideServerIdentificationView();
  }
}
