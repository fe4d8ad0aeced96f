/*
 * Creates SelectAddressModel objects for Dagger. On every get() it reads both providers, builds
 * the model, and applies the members injector before returning it. No instance is cached, so each
 * call gives a fresh model. The static create method only calls the constructor.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectAddressModel_Factory implements Factory<SelectAddressModel> {
  /**
   * Runs injection of fields and methods on each model once it has been constructed.
   */
  private final MembersInjector<SelectAddressModel> selectAddressModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public SelectAddressModel_Factory(
      MembersInjector<SelectAddressModel> selectAddressModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.selectAddressModelMembersInjector = selectAddressModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Both managers must exist before the constructor runs, so the providers are read first; member
   * injection follows on the finished instance, which is returned.
   */
  @Override
  public SelectAddressModel get() {
    return MembersInjectors.injectMembers(
        selectAddressModelMembersInjector,
        new SelectAddressModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static shortcut that wraps the given injector and providers in a new factory.
   */
  public static Factory<SelectAddressModel> create(
      MembersInjector<SelectAddressModel> selectAddressModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SelectAddressModel_Factory(
        selectAddressModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
