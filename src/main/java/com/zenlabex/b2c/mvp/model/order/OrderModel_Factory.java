/*
 * Makes OrderModel instances for injection: it stores a members injector and providers for both
 * managers, and each get() builds a new model from the providers' values, then passes it through
 * the members injector and returns it.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderModel_Factory implements Factory<OrderModel> {
  /**
   * Used on every get() after construction, so member injection always follows the constructor.
   */
  private final MembersInjector<OrderModel> orderModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public OrderModel_Factory(
      MembersInjector<OrderModel> orderModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.orderModelMembersInjector = orderModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public OrderModel get() {
    return MembersInjectors.injectMembers(
        orderModelMembersInjector,
        new OrderModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static helper that forwards its three arguments unchanged to the constructor.
   */
  public static Factory<OrderModel> create(
      MembersInjector<OrderModel> orderModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new OrderModel_Factory(
        orderModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
