/*
 * Creates ServerIdentificationModel objects for Dagger. On every get() it asks both providers for
 * a value, constructs the model, and runs the members injector on it before returning it. It keeps
 * no reference to built models, so each call yields a new one. The static create method is only a
 * wrapper for the constructor.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServerIdentificationModel_Factory implements Factory<ServerIdentificationModel> {
  /**
   * Performs field and method injection on each model after the constructor has run.
   */
  private final MembersInjector<ServerIdentificationModel> serverIdentificationModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ServerIdentificationModel_Factory(
      MembersInjector<ServerIdentificationModel> serverIdentificationModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.serverIdentificationModelMembersInjector = serverIdentificationModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Construction needs both managers, so the providers are queried first; member injection then
   * runs on the completed object, and that same object is returned.
   */
  @Override
  public ServerIdentificationModel get() {
    return MembersInjectors.injectMembers(
        serverIdentificationModelMembersInjector,
        new ServerIdentificationModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Returns a new factory over the given injector and providers, exposed as the Factory interface.
   */
  public static Factory<ServerIdentificationModel> create(
      MembersInjector<ServerIdentificationModel> serverIdentificationModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ServerIdentificationModel_Factory(
        serverIdentificationModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
