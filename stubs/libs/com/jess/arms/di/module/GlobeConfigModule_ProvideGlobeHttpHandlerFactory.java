/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.di.module;

import com.jess.arms.http.GlobeHttpHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobeConfigModule_ProvideGlobeHttpHandlerFactory implements Factory<GlobeHttpHandler> {
  private final GlobeConfigModule module;

  public GlobeConfigModule_ProvideGlobeHttpHandlerFactory(GlobeConfigModule module) {
    this.module = module;
  }

  @Override
  public GlobeHttpHandler get() {
    return Preconditions.checkNotNull(
        module.provideGlobeHttpHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobeHttpHandler> create(GlobeConfigModule module) {
    return new GlobeConfigModule_ProvideGlobeHttpHandlerFactory(module);
  }
}
