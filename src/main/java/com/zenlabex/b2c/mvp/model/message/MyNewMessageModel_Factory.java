/*
 * Lets Dagger build MyNewMessageModel objects. The constructor and the static create method only
 * keep the injector and the two providers. get takes a ServiceManager and a CacheManager from
 * those providers, creates the model with them, then runs the members injector on it before
 * returning.
 */
package com.zenlabex.b2c.mvp.model.message;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyNewMessageModel_Factory implements Factory<MyNewMessageModel> {
  /**
   * Applied only after construction, so any injected members are set on a model that is already
   * fully built.
   */
  private final MembersInjector<MyNewMessageModel> myNewMessageModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyNewMessageModel_Factory(
      MembersInjector<MyNewMessageModel> myNewMessageModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.myNewMessageModelMembersInjector = myNewMessageModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyNewMessageModel get() {
    // Every call reads both providers again and returns a separate MyNewMessageModel; this factory
    // caches nothing.
    return MembersInjectors.injectMembers(
        myNewMessageModelMembersInjector,
        new MyNewMessageModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<MyNewMessageModel> create(
      MembersInjector<MyNewMessageModel> myNewMessageModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyNewMessageModel_Factory(
        myNewMessageModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
