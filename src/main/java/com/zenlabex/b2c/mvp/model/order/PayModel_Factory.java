/*
 * Builds PayModel instances for dependency injection; each get() asks the two providers for a
 * service manager and a cache manager, constructs a new model with them, then runs the stored
 * members injector on it and returns that same object.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayModel_Factory implements Factory<PayModel> {
  /**
   * Kept from construction and applied after every model is built.
   */
  private final MembersInjector<PayModel> payModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public PayModel_Factory(
      MembersInjector<PayModel> payModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.payModelMembersInjector = payModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public PayModel get() {
    return MembersInjectors.injectMembers(
        payModelMembersInjector,
        new PayModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static creator that forwards its arguments to the constructor unchanged.
   */
  public static Factory<PayModel> create(
      MembersInjector<PayModel> payModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new PayModel_Factory(
        payModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
