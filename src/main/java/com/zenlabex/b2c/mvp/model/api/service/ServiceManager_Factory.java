/*
 * Dagger Factory for ServiceManager: each get() call asks the CommonService provider for a value
 * and wraps it in a new ServiceManager. create() is a static way to build this factory from that
 * provider.
 */
package com.zenlabex.b2c.mvp.model.api.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceManager_Factory implements Factory<ServiceManager> {
  private final Provider<CommonService> commonServiceProvider;

  public ServiceManager_Factory(Provider<CommonService> commonServiceProvider) {
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public ServiceManager get() {
    return new ServiceManager(commonServiceProvider.get());
  }

  public static Factory<ServiceManager> create(Provider<CommonService> commonServiceProvider) {
    return new ServiceManager_Factory(commonServiceProvider);
  }
}
