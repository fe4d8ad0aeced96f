/*
 * Builds SearchAboutGoodsModel objects for Dagger. get takes one ServiceManager and one
 * CacheManager from the stored providers, calls the injecting constructor, then runs
 * searchAboutGoodsModelMembersInjector on the result and returns it. All three collaborators are
 * fixed when the factory is created, and no model is remembered between calls.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchAboutGoodsModel_Factory implements Factory<SearchAboutGoodsModel> {
  private final MembersInjector<SearchAboutGoodsModel> searchAboutGoodsModelMembersInjector;

  /**
   * Queried at each get rather than once, so the provider's own scope decides whether models share
   * a ServiceManager.
   */
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public SearchAboutGoodsModel_Factory(
      MembersInjector<SearchAboutGoodsModel> searchAboutGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.searchAboutGoodsModelMembersInjector = searchAboutGoodsModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public SearchAboutGoodsModel get() {
    // Construction happens first and member injection second, because the injector needs an
    // existing object to fill.
    return MembersInjectors.injectMembers(
        searchAboutGoodsModelMembersInjector,
        new SearchAboutGoodsModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static creation method mirroring the constructor's argument order.
   */
  public static Factory<SearchAboutGoodsModel> create(
      MembersInjector<SearchAboutGoodsModel> searchAboutGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SearchAboutGoodsModel_Factory(
        searchAboutGoodsModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
