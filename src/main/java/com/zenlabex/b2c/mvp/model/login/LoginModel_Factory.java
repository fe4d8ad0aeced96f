/*
 * Lets Dagger build LoginModel objects. The three collaborators are stored at construction and not
 * used until get runs. get then reads a ServiceManager and a CacheManager, creates the model with
 * them, and applies the members injector before returning it.
 */
package com.zenlabex.b2c.mvp.model.login;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final MembersInjector<LoginModel> loginModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public LoginModel_Factory(
      MembersInjector<LoginModel> loginModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.loginModelMembersInjector = loginModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public LoginModel get() {
    // A new LoginModel is built on every call, and each call asks both providers for fresh values
    // first.
    return MembersInjectors.injectMembers(
        loginModelMembersInjector,
        new LoginModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  public static Factory<LoginModel> create(
      MembersInjector<LoginModel> loginModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new LoginModel_Factory(
        loginModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
