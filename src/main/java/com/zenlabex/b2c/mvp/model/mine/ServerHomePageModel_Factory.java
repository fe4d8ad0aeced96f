/*
 * Supplies ServerHomePageModel objects to Dagger. For each get() it reads both providers, builds
 * the model, and then applies the members injector before returning it. No instance is retained,
 * so each call creates a new model. The static create method forwards to the constructor.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServerHomePageModel_Factory implements Factory<ServerHomePageModel> {
  /**
   * Applied after construction to inject fields and methods on the model.
   */
  private final MembersInjector<ServerHomePageModel> serverHomePageModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ServerHomePageModel_Factory(
      MembersInjector<ServerHomePageModel> serverHomePageModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.serverHomePageModelMembersInjector = serverHomePageModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Providers are resolved first because the constructor needs both managers; members are injected
   * into the finished object, which is then returned.
   */
  @Override
  public ServerHomePageModel get() {
    return MembersInjectors.injectMembers(
        serverHomePageModelMembersInjector,
        new ServerHomePageModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Wraps the supplied injector and providers in a new factory.
   */
  public static Factory<ServerHomePageModel> create(
      MembersInjector<ServerHomePageModel> serverHomePageModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ServerHomePageModel_Factory(
        serverHomePageModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
