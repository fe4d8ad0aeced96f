/*
 * Produces OrderDetailModel instances for injection by pairing a members injector with providers
 * for the service and cache managers; get() first builds the model through its constructor, then
 * lets the members injector act on that object and returns it.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailModel_Factory implements Factory<OrderDetailModel> {
  /**
   * Set once in the constructor and never replaced, like the two providers below.
   */
  private final MembersInjector<OrderDetailModel> orderDetailModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public OrderDetailModel_Factory(
      MembersInjector<OrderDetailModel> orderDetailModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.orderDetailModelMembersInjector = orderDetailModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Provider lookups happen on each call, in service-then-cache order matching the constructor's
   * parameters.
   */
  @Override
  public OrderDetailModel get() {
    return MembersInjectors.injectMembers(
        orderDetailModelMembersInjector,
        new OrderDetailModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Same effect as calling the constructor directly.
   */
  public static Factory<OrderDetailModel> create(
      MembersInjector<OrderDetailModel> orderDetailModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new OrderDetailModel_Factory(
        orderDetailModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
