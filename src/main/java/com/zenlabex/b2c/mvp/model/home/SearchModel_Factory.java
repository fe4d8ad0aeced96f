/*
 * Supplies SearchModel objects for Dagger. get obtains the two managers from providers, constructs
 * the model, and returns it only after searchModelMembersInjector has run on it. The factory holds
 * just its three final collaborators, so repeated calls build separate models.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchModel_Factory implements Factory<SearchModel> {
  /**
   * Runs after construction to complete any injected members of SearchModel.
   */
  private final MembersInjector<SearchModel> searchModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public SearchModel_Factory(
      MembersInjector<SearchModel> searchModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.searchModelMembersInjector = searchModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public SearchModel get() {
    // Both providers are read on this call, before the constructor runs.
    return MembersInjectors.injectMembers(
        searchModelMembersInjector,
        new SearchModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static factory that forwards to the constructor.
   */
  public static Factory<SearchModel> create(
      MembersInjector<SearchModel> searchModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SearchModel_Factory(
        searchModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
