/*
 * Dagger factory that creates a new UserHomeModel on each get() from a ServiceManager and a
 * CacheManager taken from their providers, then applies the members injector to that instance
 * before returning it. The static create method just wraps the three dependencies for use by a
 * component.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserHomeModel_Factory implements Factory<UserHomeModel> {
  private final MembersInjector<UserHomeModel> userHomeModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public UserHomeModel_Factory(
      MembersInjector<UserHomeModel> userHomeModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.userHomeModelMembersInjector = userHomeModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public UserHomeModel get() {
    // Construction happens before member injection, and the providers are asked again on every
    // call, so any sharing of the managers comes from their scoping.
    return MembersInjectors.injectMembers(
        userHomeModelMembersInjector,
        new UserHomeModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<UserHomeModel> create(
      MembersInjector<UserHomeModel> userHomeModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new UserHomeModel_Factory(
        userHomeModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
