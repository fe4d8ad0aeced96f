/*
 * Builds ConsumerHomePageModel objects for Dagger. get() takes one ServiceManager and one
 * CacheManager from their providers, runs the model's constructor, and then applies the members
 * injector before returning the object. create() is the static entry that puts the three
 * collaborators into a new factory. The factory holds only those references, so each get() makes a
 * separate model.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConsumerHomePageModel_Factory implements Factory<ConsumerHomePageModel> {
  private final MembersInjector<ConsumerHomePageModel> consumerHomePageModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ConsumerHomePageModel_Factory(
      MembersInjector<ConsumerHomePageModel> consumerHomePageModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.consumerHomePageModelMembersInjector = consumerHomePageModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ConsumerHomePageModel get() {
    // Because providers are read inside get(), each new model receives whatever the providers hand
    // out at that moment.
    return MembersInjectors.injectMembers(
        consumerHomePageModelMembersInjector,
        new ConsumerHomePageModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<ConsumerHomePageModel> create(
      MembersInjector<ConsumerHomePageModel> consumerHomePageModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ConsumerHomePageModel_Factory(
        consumerHomePageModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
