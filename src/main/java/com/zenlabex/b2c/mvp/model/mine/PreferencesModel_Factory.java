/*
 * Produces PreferencesModel objects for Dagger. For each get() it resolves both providers, creates
 * the model, and then runs the members injector on it before handing it back. It keeps no instance
 * between calls, so each call creates a new model. create is a static wrapper around the
 * constructor.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PreferencesModel_Factory implements Factory<PreferencesModel> {
  /**
   * Performs post-construction injection of fields and methods on each model.
   */
  private final MembersInjector<PreferencesModel> preferencesModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public PreferencesModel_Factory(
      MembersInjector<PreferencesModel> preferencesModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.preferencesModelMembersInjector = preferencesModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Providers are read before construction because the constructor requires both managers; members
   * are injected afterwards, and the same object is returned.
   */
  @Override
  public PreferencesModel get() {
    return MembersInjectors.injectMembers(
        preferencesModelMembersInjector,
        new PreferencesModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Returns a new factory built from the supplied injector and providers.
   */
  public static Factory<PreferencesModel> create(
      MembersInjector<PreferencesModel> preferencesModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new PreferencesModel_Factory(
        preferencesModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
