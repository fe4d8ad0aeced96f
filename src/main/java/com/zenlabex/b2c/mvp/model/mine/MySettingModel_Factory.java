/*
 * Supplies MySettingModel objects to Dagger. Each get() pulls a ServiceManager and a CacheManager
 * from their providers, constructs the model, and then runs the members injector on it. No
 * instance is kept, so each call returns a new model. The static create method simply forwards to
 * the constructor.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MySettingModel_Factory implements Factory<MySettingModel> {
  /**
   * Applied to each newly built model to perform injection of fields and methods.
   */
  private final MembersInjector<MySettingModel> mySettingModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public MySettingModel_Factory(
      MembersInjector<MySettingModel> mySettingModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mySettingModelMembersInjector = mySettingModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Construction needs both managers, so the providers are queried first; member injection then
   * runs on the built object, and that object is returned.
   */
  @Override
  public MySettingModel get() {
    return MembersInjectors.injectMembers(
        mySettingModelMembersInjector,
        new MySettingModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Convenience entry point that returns a new factory over the given injector and providers.
   */
  public static Factory<MySettingModel> create(
      MembersInjector<MySettingModel> mySettingModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new MySettingModel_Factory(
        mySettingModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
