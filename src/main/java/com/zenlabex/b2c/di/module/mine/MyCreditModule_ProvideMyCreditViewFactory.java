/*
 * Dagger factory that hands out the credit screen's view by delegating to MyCreditModule and
 * failing fast on null.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.MyCreditContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCreditModule_ProvideMyCreditViewFactory implements Factory<MyCreditContract.View> {
  private final MyCreditModule module;

  public MyCreditModule_ProvideMyCreditViewFactory(MyCreditModule module) {
    this.module = module;
  }

  @Override
  public MyCreditContract.View get() {
    // The module returns whatever view its constructor received, so a module built with null makes
    // this throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMyCreditView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCreditContract.View> create(MyCreditModule module) {
    return new MyCreditModule_ProvideMyCreditViewFactory(module);
  }

  /**
   * Same module call as get(), minus the null check.
   */
  public static MyCreditContract.View proxyProvideMyCreditView(MyCreditModule instance) {
    return instance.provideMyCreditView();
  }
}
