/*
 * Creates MainModel objects for Dagger by pairing constructor injection with a members-injection
 * pass. get pulls a ServiceManager and a CacheManager from its providers, builds the model, then
 * passes it through mainModelMembersInjector before returning it. Every call builds a new
 * MainModel, because this class holds no cached instance.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
  /**
   * This injector is kept from construction and reused by every get call.
   */
  private final MembersInjector<MainModel> mainModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MainModel_Factory(
      MembersInjector<MainModel> mainModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mainModelMembersInjector = mainModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MainModel get() {
    // injectMembers returns the instance it was given, so the caller receives the very object just
    // constructed.
    return MembersInjectors.injectMembers(
        mainModelMembersInjector,
        new MainModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Convenience factory method that only forwards its three arguments to the constructor.
   */
  public static Factory<MainModel> create(
      MembersInjector<MainModel> mainModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MainModel_Factory(
        mainModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
