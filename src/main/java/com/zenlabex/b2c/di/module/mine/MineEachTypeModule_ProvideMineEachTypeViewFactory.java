/*
 * Yields the MineEachTypeContract.View held by a MineEachTypeModule: get calls
 * provideMineEachTypeView and rejects null, create wraps a module in a new factory, and the static
 * proxy calls the method without the check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MineEachTypeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineEachTypeModule_ProvideMineEachTypeViewFactory
    implements Factory<MineEachTypeContract.View> {
  private final MineEachTypeModule module;

  public MineEachTypeModule_ProvideMineEachTypeViewFactory(MineEachTypeModule module) {
    this.module = module;
  }

  @Override
  public MineEachTypeContract.View get() {
    // The module returns its constructor argument, so a null view there makes each call here throw
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideMineEachTypeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineEachTypeContract.View> create(MineEachTypeModule module) {
    return new MineEachTypeModule_ProvideMineEachTypeViewFactory(module);
  }

  /** Proxies {@link MineEachTypeModule#provideMineEachTypeView()}. */
  public static MineEachTypeContract.View proxyProvideMineEachTypeView(MineEachTypeModule instance) {
    return instance.provideMineEachTypeView();
  }
}
