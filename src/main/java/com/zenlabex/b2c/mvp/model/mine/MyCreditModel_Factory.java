/*
 * Builds MyCreditModel objects for Dagger. get() reads a ServiceManager and a CacheManager from
 * their providers, constructs the model, then applies the members injector and returns the object.
 * create() is the static way to build the factory from the injector and both providers. Because no
 * model is cached here, each get() returns a model with its own new list field.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCreditModel_Factory implements Factory<MyCreditModel> {
  private final MembersInjector<MyCreditModel> myCreditModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyCreditModel_Factory(
      MembersInjector<MyCreditModel> myCreditModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.myCreditModelMembersInjector = myCreditModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyCreditModel get() {
    // The list field is initialized while the constructor runs, so it already exists when member
    // injection happens.
    return MembersInjectors.injectMembers(
        myCreditModelMembersInjector,
        new MyCreditModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<MyCreditModel> create(
      MembersInjector<MyCreditModel> myCreditModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyCreditModel_Factory(
        myCreditModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
