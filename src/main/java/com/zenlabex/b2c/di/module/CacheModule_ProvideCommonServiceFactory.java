/*
 * Produces CommonCache on demand by pulling an RxCache from its provider and passing it to
 * CacheModule.provideCommonService, rejecting a null result before it reaches the caller.
 */
package com.zenlabex.b2c.di.module;

import com.zenlabex.b2c.mvp.model.api.cache.CommonCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.rx_cache.internal.RxCache;

import javax.inject.Provider;

public final class CacheModule_ProvideCommonServiceFactory implements Factory<CommonCache> {
  private final CacheModule module;

  private final Provider<RxCache> rxCacheProvider;

  public CacheModule_ProvideCommonServiceFactory(
      CacheModule module, Provider<RxCache> rxCacheProvider) {
    this.module = module;
    this.rxCacheProvider = rxCacheProvider;
  }

  @Override
  public CommonCache get() {
    // The factory keeps nothing between calls, so each get fetches the RxCache again and reruns
    // the module method; a null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCommonService(rxCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonCache> create(
      CacheModule module, Provider<RxCache> rxCacheProvider) {
    return new CacheModule_ProvideCommonServiceFactory(module, rxCacheProvider);
  }

  /** Proxies {@link CacheModule#provideCommonService(RxCache)}. */
  public static CommonCache proxyProvideCommonService(CacheModule instance, RxCache rxCache) {
    // Calls the module method directly, skipping both the provider and the null check.
    return instance.provideCommonService(rxCache);
  }
}
