/*
 * Builds MyBalanceDetailModel objects for Dagger. get() pulls a ServiceManager and a CacheManager
 * from their providers, passes them to the model's constructor, and returns the model after
 * running the members injector on it. create() is the static entry that builds the factory from
 * those three collaborators. The factory itself stores no model, so each get() returns a new one.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyBalanceDetailModel_Factory implements Factory<MyBalanceDetailModel> {
  private final MembersInjector<MyBalanceDetailModel> myBalanceDetailModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyBalanceDetailModel_Factory(
      MembersInjector<MyBalanceDetailModel> myBalanceDetailModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.myBalanceDetailModelMembersInjector = myBalanceDetailModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyBalanceDetailModel get() {
    // Providers are read only inside get(), so building the factory with create() does not yet
    // touch either manager.
    return MembersInjectors.injectMembers(
        myBalanceDetailModelMembersInjector,
        new MyBalanceDetailModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<MyBalanceDetailModel> create(
      MembersInjector<MyBalanceDetailModel> myBalanceDetailModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyBalanceDetailModel_Factory(
        myBalanceDetailModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
