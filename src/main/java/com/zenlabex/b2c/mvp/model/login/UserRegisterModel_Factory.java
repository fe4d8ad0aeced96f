/*
 * Lets Dagger build UserRegisterModel objects. The constructor and create only store the members
 * injector and the ServiceManager and CacheManager providers. get reads one value from each
 * provider, passes both to the model's constructor, and runs the injector on the result.
 */
package com.zenlabex.b2c.mvp.model.login;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserRegisterModel_Factory implements Factory<UserRegisterModel> {
  /**
   * Runs only after the constructor inside get, so injected members land on a model that has
   * already been built.
   */
  private final MembersInjector<UserRegisterModel> userRegisterModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public UserRegisterModel_Factory(
      MembersInjector<UserRegisterModel> userRegisterModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.userRegisterModelMembersInjector = userRegisterModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public UserRegisterModel get() {
    // No instance is kept between calls: each get creates a new model from the values the
    // providers give at that moment.
    return MembersInjectors.injectMembers(
        userRegisterModelMembersInjector,
        new UserRegisterModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<UserRegisterModel> create(
      MembersInjector<UserRegisterModel> userRegisterModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new UserRegisterModel_Factory(
        userRegisterModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
