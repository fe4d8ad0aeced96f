/*
 * Constructs OrderEvaluateModel objects for dependency injection; the three collaborators are
 * fixed at construction, and each get() builds a new model from the two providers' current values
 * and runs the members injector over it before returning it.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderEvaluateModel_Factory implements Factory<OrderEvaluateModel> {
  /**
   * Invoked after the constructor, so members it injects are never set while the constructor is
   * running.
   */
  private final MembersInjector<OrderEvaluateModel> orderEvaluateModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public OrderEvaluateModel_Factory(
      MembersInjector<OrderEvaluateModel> orderEvaluateModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.orderEvaluateModelMembersInjector = orderEvaluateModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Nothing is memoised, so repeated calls give separate models.
   */
  @Override
  public OrderEvaluateModel get() {
    return MembersInjectors.injectMembers(
        orderEvaluateModelMembersInjector,
        new OrderEvaluateModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Convenience static creator, equivalent to the public constructor with the same arguments.
   */
  public static Factory<OrderEvaluateModel> create(
      MembersInjector<OrderEvaluateModel> orderEvaluateModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new OrderEvaluateModel_Factory(
        orderEvaluateModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
