/*
 * Builds MyFeelBackModel objects for Dagger. get() takes one ServiceManager and one CacheManager
 * from their providers, runs the model's constructor, then runs the members injector on it before
 * returning it. create() is a static helper that stores the three collaborators in a new factory.
 * The factory keeps no model, so every get() creates a new one.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyFeelBackModel_Factory implements Factory<MyFeelBackModel> {
  private final MembersInjector<MyFeelBackModel> myFeelBackModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MyFeelBackModel_Factory(
      MembersInjector<MyFeelBackModel> myFeelBackModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.myFeelBackModelMembersInjector = myFeelBackModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MyFeelBackModel get() {
    // The injector changes the model in place and returns the same reference.
    return MembersInjectors.injectMembers(
        myFeelBackModelMembersInjector,
        new MyFeelBackModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<MyFeelBackModel> create(
      MembersInjector<MyFeelBackModel> myFeelBackModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MyFeelBackModel_Factory(
        myFeelBackModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
