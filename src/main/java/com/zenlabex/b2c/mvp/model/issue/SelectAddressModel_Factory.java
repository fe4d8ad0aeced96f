/*
 * Supplies SelectAddressModel objects to Dagger. The constructor and the static create method only
 * keep the injector and the two providers. get constructs the model from one ServiceManager and
 * one CacheManager read from those providers, then passes it through the members injector and
 * returns it.
 */
package com.zenlabex.b2c.mvp.model.issue;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectAddressModel_Factory implements Factory<SelectAddressModel> {
  /**
   * Used in get only after the constructor has run, so member injection sees a model that is
   * already fully built.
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

  @Override
  public SelectAddressModel get() {
    // Nothing is cached here: every call reads both providers again and returns a new
    // SelectAddressModel.
    return MembersInjectors.injectMembers(
        selectAddressModelMembersInjector,
        new SelectAddressModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<SelectAddressModel> create(
      MembersInjector<SelectAddressModel> selectAddressModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SelectAddressModel_Factory(
        selectAddressModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
