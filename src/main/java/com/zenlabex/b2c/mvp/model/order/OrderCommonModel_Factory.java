/*
 * Creates OrderCommonModel objects on request: the constructor stores a members injector and
 * providers for the two managers, and get() asks each provider for its value, builds a fresh model
 * from them and feeds it through the members injector before handing it back.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderCommonModel_Factory implements Factory<OrderCommonModel> {
  /**
   * Runs on the finished instance, so injected members are set only after the constructor has
   * passed the managers to the base model.
   */
  private final MembersInjector<OrderCommonModel> orderCommonModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public OrderCommonModel_Factory(
      MembersInjector<OrderCommonModel> orderCommonModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.orderCommonModelMembersInjector = orderCommonModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * No instance is cached here, so every call yields a distinct model.
   */
  @Override
  public OrderCommonModel get() {
    return MembersInjectors.injectMembers(
        orderCommonModelMembersInjector,
        new OrderCommonModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<OrderCommonModel> create(
      MembersInjector<OrderCommonModel> orderCommonModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new OrderCommonModel_Factory(
        orderCommonModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
