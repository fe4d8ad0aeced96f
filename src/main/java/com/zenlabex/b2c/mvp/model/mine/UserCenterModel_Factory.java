/*
 * Dagger factory that builds a new UserCenterModel on every get(), taking a ServiceManager and a
 * CacheManager from their providers and then running the members injector on the fresh instance.
 * The static create method only wraps the three dependencies in a factory, which a component then
 * calls whenever it needs the model.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserCenterModel_Factory implements Factory<UserCenterModel> {
  private final MembersInjector<UserCenterModel> userCenterModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public UserCenterModel_Factory(
      MembersInjector<UserCenterModel> userCenterModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.userCenterModelMembersInjector = userCenterModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public UserCenterModel get() {
    // Constructor injection happens first, then member injection on the built object. Both
    // providers are queried anew on each call, so whether instances are shared depends on those
    // providers.
    return MembersInjectors.injectMembers(
        userCenterModelMembersInjector,
        new UserCenterModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<UserCenterModel> create(
      MembersInjector<UserCenterModel> userCenterModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new UserCenterModel_Factory(
        userCenterModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
