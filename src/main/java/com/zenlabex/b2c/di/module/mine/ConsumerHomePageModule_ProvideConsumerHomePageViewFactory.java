/*
 * Yields the ConsumerHomePageContract.View held by a ConsumerHomePageModule: get calls
 * provideConsumerHomePageView and rejects null, create wraps a module in a new factory, and the
 * static proxy makes the same call with no null check.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ConsumerHomePageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsumerHomePageModule_ProvideConsumerHomePageViewFactory
    implements Factory<ConsumerHomePageContract.View> {
  private final ConsumerHomePageModule module;

  public ConsumerHomePageModule_ProvideConsumerHomePageViewFactory(
      ConsumerHomePageModule module) {
    this.module = module;
  }

  @Override
  public ConsumerHomePageContract.View get() {
    // The module hands back its constructor's view, so a null there turns into a
    // NullPointerException with this message on each call instead of a null View.
    return Preconditions.checkNotNull(module.provideConsumerHomePageView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsumerHomePageContract.View> create(ConsumerHomePageModule module) {
    return new ConsumerHomePageModule_ProvideConsumerHomePageViewFactory(module);
  }

  /** Proxies {@link ConsumerHomePageModule#provideConsumerHomePageView()}. */
  public static ConsumerHomePageContract.View proxyProvideConsumerHomePageView(
      ConsumerHomePageModule instance) {
    return instance.provideConsumerHomePageView();
  }
}
