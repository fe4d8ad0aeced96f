/*
 * Makes SearchHistoryRecordModel instances on demand for Dagger. On each get it reads both
 * providers, builds the model with them, then lets the members injector finish the object before
 * returning it. Because the model adds no methods, the injection step only matters for whatever
 * BaseModel or the component expects on the instance.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchHistoryRecordModel_Factory implements Factory<SearchHistoryRecordModel> {
  /**
   * Stored once and applied to each new model after construction.
   */
  private final MembersInjector<SearchHistoryRecordModel> searchHistoryRecordModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * Supplies the CacheManager that the model passes to BaseModel.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  public SearchHistoryRecordModel_Factory(
      MembersInjector<SearchHistoryRecordModel> searchHistoryRecordModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.searchHistoryRecordModelMembersInjector = searchHistoryRecordModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public SearchHistoryRecordModel get() {
    // A new model results from every call, since nothing is cached in this factory.
    return MembersInjectors.injectMembers(
        searchHistoryRecordModelMembersInjector,
        new SearchHistoryRecordModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static helper returning a factory built from the same three arguments.
   */
  public static Factory<SearchHistoryRecordModel> create(
      MembersInjector<SearchHistoryRecordModel> searchHistoryRecordModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SearchHistoryRecordModel_Factory(
        searchHistoryRecordModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
