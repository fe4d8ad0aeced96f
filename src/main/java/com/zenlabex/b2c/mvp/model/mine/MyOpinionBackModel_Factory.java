/*
 * Creates MyOpinionBackModel objects for Dagger. On each get() it reads both providers, builds the
 * model, and then applies the members injector before returning it. Nothing is cached, so repeated
 * calls give separate instances. create is a static shortcut for the constructor.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyOpinionBackModel_Factory implements Factory<MyOpinionBackModel> {
  /**
   * Used after construction to fill any injectable fields or methods on the model.
   */
  private final MembersInjector<MyOpinionBackModel> myOpinionBackModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyOpinionBackModel_Factory(
      MembersInjector<MyOpinionBackModel> myOpinionBackModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.myOpinionBackModelMembersInjector = myOpinionBackModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Providers are resolved first because the constructor takes both managers; injection of members
   * follows on the completed instance, which is what is returned.
   */
  @Override
  public MyOpinionBackModel get() {
    return MembersInjectors.injectMembers(
        myOpinionBackModelMembersInjector,
        new MyOpinionBackModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Takes the three dependencies and wraps them in a new factory, typed as the Factory interface.
   */
  public static Factory<MyOpinionBackModel> create(
      MembersInjector<MyOpinionBackModel> myOpinionBackModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyOpinionBackModel_Factory(
        myOpinionBackModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
