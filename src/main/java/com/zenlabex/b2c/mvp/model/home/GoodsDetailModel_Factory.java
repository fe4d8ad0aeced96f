/*
 * Produces GoodsDetailModel instances for Dagger. Each get asks both providers for a dependency,
 * constructs the model, then runs the members injector on it and returns that same object. The
 * factory itself keeps no instance, so how often models are shared depends on how the component
 * wraps it.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoodsDetailModel_Factory implements Factory<GoodsDetailModel> {
  /**
   * Applies field and method injection, which can only run after the constructor has produced the
   * object.
   */
  private final MembersInjector<GoodsDetailModel> goodsDetailModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public GoodsDetailModel_Factory(
      MembersInjector<GoodsDetailModel> goodsDetailModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.goodsDetailModelMembersInjector = goodsDetailModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public GoodsDetailModel get() {
    // The providers are read on every call, so each get can see fresh ServiceManager and
    // CacheManager values if those providers are unscoped.
    return MembersInjectors.injectMembers(
        goodsDetailModelMembersInjector,
        new GoodsDetailModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, used when wiring the component graph.
   */
  public static Factory<GoodsDetailModel> create(
      MembersInjector<GoodsDetailModel> goodsDetailModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new GoodsDetailModel_Factory(
        goodsDetailModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
