/*
 * Builds ChangePhoneModel objects for Dagger. get() reads a ServiceManager and a CacheManager from
 * their providers, constructs the model, then runs the members injector on it. create() is the
 * static way to assemble the factory from the injector and both providers. Each get() builds a new
 * model because the factory caches nothing.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChangePhoneModel_Factory implements Factory<ChangePhoneModel> {
  private final MembersInjector<ChangePhoneModel> changePhoneModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ChangePhoneModel_Factory(
      MembersInjector<ChangePhoneModel> changePhoneModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.changePhoneModelMembersInjector = changePhoneModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ChangePhoneModel get() {
    // injectMembers returns the object it was given, so the caller gets the same model the
    // constructor built.
    return MembersInjectors.injectMembers(
        changePhoneModelMembersInjector,
        new ChangePhoneModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<ChangePhoneModel> create(
      MembersInjector<ChangePhoneModel> changePhoneModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ChangePhoneModel_Factory(
        changePhoneModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
