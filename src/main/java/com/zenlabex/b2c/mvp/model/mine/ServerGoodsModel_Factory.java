/*
 * Builds ServerGoodsModel objects for Dagger. Each get() resolves both providers, constructs the
 * model, and then runs the members injector on it. The factory holds only three final references
 * and caches nothing, so repeated calls return distinct models. create is a static wrapper around
 * the constructor.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ServerGoodsModel_Factory implements Factory<ServerGoodsModel> {
  /**
   * Fills any injectable fields or methods on a newly constructed model.
   */
  private final MembersInjector<ServerGoodsModel> serverGoodsModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ServerGoodsModel_Factory(
      MembersInjector<ServerGoodsModel> serverGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.serverGoodsModelMembersInjector = serverGoodsModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * The constructor takes both managers, so the providers are read first; injection of members
   * runs next, and the same object is returned.
   */
  @Override
  public ServerGoodsModel get() {
    return MembersInjectors.injectMembers(
        serverGoodsModelMembersInjector,
        new ServerGoodsModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Returns a new factory over the given injector and providers, typed as Factory.
   */
  public static Factory<ServerGoodsModel> create(
      MembersInjector<ServerGoodsModel> serverGoodsModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ServerGoodsModel_Factory(
        serverGoodsModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
