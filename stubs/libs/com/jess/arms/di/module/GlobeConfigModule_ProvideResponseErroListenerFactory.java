/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

public final class GlobeConfigModule_ProvideResponseErroListenerFactory implements Factory<ResponseErroListener> {
  private final GlobeConfigModule module;

  public GlobeConfigModule_ProvideResponseErroListenerFactory(GlobeConfigModule module) {
    this.module = module;
  }

  @Override
  public ResponseErroListener get() {
    return Preconditions.checkNotNull(
        module.provideResponseErroListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResponseErroListener> create(GlobeConfigModule module) {
    return new GlobeConfigModule_ProvideResponseErroListenerFactory(module);
  }
}
