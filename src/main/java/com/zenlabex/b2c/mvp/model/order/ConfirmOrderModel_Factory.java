/*
 * Builds ConfirmOrderModel instances for dependency injection: it keeps a members injector and two
 * providers, and each get() pulls a service manager and a cache manager from the providers,
 * constructs a new model with them, then runs the members injector on it before returning it.
 */
package com.zenlabex.b2c.mvp.model.order;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfirmOrderModel_Factory implements Factory<ConfirmOrderModel> {
  /**
   * Applied after construction, so any field or method injection on the model happens after its
   * constructor has run.
   */
  private final MembersInjector<ConfirmOrderModel> confirmOrderModelMembersInjector;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<CacheManager> cacheManagerProvider;

  public ConfirmOrderModel_Factory(
      MembersInjector<ConfirmOrderModel> confirmOrderModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.confirmOrderModelMembersInjector = confirmOrderModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ConfirmOrderModel get() {
    return MembersInjectors.injectMembers(
        confirmOrderModelMembersInjector,
        new ConfirmOrderModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static alternative to the constructor that simply forwards all three arguments to it.
   */
  public static Factory<ConfirmOrderModel> create(
      MembersInjector<ConfirmOrderModel> confirmOrderModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ConfirmOrderModel_Factory(
        confirmOrderModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
