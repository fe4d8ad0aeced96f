/*
 * Builds MineEachTypeModel objects for Dagger. get() reads both manager providers, passes the
 * results to the constructor, then runs the members injector on the new model and returns it.
 * create() is a static shortcut that stores the injector and providers in a new factory. Nothing
 * is cached, so every get() call creates a new model.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MineEachTypeModel_Factory implements Factory<MineEachTypeModel> {
  private final MembersInjector<MineEachTypeModel> mineEachTypeModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MineEachTypeModel_Factory(
      MembersInjector<MineEachTypeModel> mineEachTypeModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mineEachTypeModelMembersInjector = mineEachTypeModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public MineEachTypeModel get() {
    // Member injection comes last, so anything it sets can rely on the managers already being
    // stored by the constructor.
    return MembersInjectors.injectMembers(
        mineEachTypeModelMembersInjector,
        new MineEachTypeModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<MineEachTypeModel> create(
      MembersInjector<MineEachTypeModel> mineEachTypeModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MineEachTypeModel_Factory(
        mineEachTypeModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
