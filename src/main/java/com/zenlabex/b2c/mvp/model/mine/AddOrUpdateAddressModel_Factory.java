/*
 * Builds AddOrUpdateAddressModel objects for Dagger. get() takes a ServiceManager and a
 * CacheManager from their providers and passes them to the model's constructor. It then runs the
 * members injector on the new object and returns it. create() is the static way to build the
 * factory from those three collaborators. The factory keeps no model, so each get() returns a new
 * instance.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddOrUpdateAddressModel_Factory implements Factory<AddOrUpdateAddressModel> {
  private final MembersInjector<AddOrUpdateAddressModel> addOrUpdateAddressModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public AddOrUpdateAddressModel_Factory(
      MembersInjector<AddOrUpdateAddressModel> addOrUpdateAddressModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.addOrUpdateAddressModelMembersInjector = addOrUpdateAddressModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public AddOrUpdateAddressModel get() {
    // The constructor runs first and member injection runs second, so injected fields are set only
    // after both managers reach BaseModel.
    return MembersInjectors.injectMembers(
        addOrUpdateAddressModelMembersInjector,
        new AddOrUpdateAddressModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Only the references are stored here; no provider is read until get() is called.
   */
  public static Factory<AddOrUpdateAddressModel> create(
      MembersInjector<AddOrUpdateAddressModel> addOrUpdateAddressModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new AddOrUpdateAddressModel_Factory(
        addOrUpdateAddressModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
