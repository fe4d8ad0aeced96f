/*
 * Builds AddressEditModel objects for Dagger. get() reads both manager providers, passes the
 * results to the model's constructor, then applies the members injector and returns that same
 * object. create() wraps the three collaborators in a new factory. No instance is cached here, so
 * any scoping has to come from whoever wraps this factory.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddressEditModel_Factory implements Factory<AddressEditModel> {
  private final MembersInjector<AddressEditModel> addressEditModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public AddressEditModel_Factory(
      MembersInjector<AddressEditModel> addressEditModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.addressEditModelMembersInjector = addressEditModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public AddressEditModel get() {
    // Java evaluates the arguments left to right, so the ServiceManager provider is queried before
    // the CacheManager provider on every call.
    return MembersInjectors.injectMembers(
        addressEditModelMembersInjector,
        new AddressEditModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<AddressEditModel> create(
      MembersInjector<AddressEditModel> addressEditModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new AddressEditModel_Factory(
        addressEditModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
