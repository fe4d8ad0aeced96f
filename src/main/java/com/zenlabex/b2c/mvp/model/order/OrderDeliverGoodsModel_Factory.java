/*
 * Supplies OrderDeliverGoodsModel instances to the injection graph; it keeps one members injector
 * and two providers from construction onward, and on each get() it draws both managers from the
 * providers, builds a new model and passes it through the members injector, which returns the same
 * instance.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDeliverGoodsModel_Factory implements Factory<OrderDeliverGoodsModel> {
  private final MembersInjector<OrderDeliverGoodsModel> orderDeliverGoodsModelMembersInjector;
  /**
   * Queried on every get(), so whatever the provider yields at that moment is what the new model
   * receives.
   */
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public OrderDeliverGoodsModel_Factory(
      MembersInjector<OrderDeliverGoodsModel> orderDeliverGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.orderDeliverGoodsModelMembersInjector = orderDeliverGoodsModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public OrderDeliverGoodsModel get() {
    return MembersInjectors.injectMembers(
        orderDeliverGoodsModelMembersInjector,
        new OrderDeliverGoodsModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static entry point that just wraps the three arguments in a new factory.
   */
  public static Factory<OrderDeliverGoodsModel> create(
      MembersInjector<OrderDeliverGoodsModel> orderDeliverGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new OrderDeliverGoodsModel_Factory(
        orderDeliverGoodsModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
