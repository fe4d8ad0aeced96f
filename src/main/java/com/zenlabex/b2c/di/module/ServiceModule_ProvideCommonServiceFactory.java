/*
 * Adapts ServiceModule.provideCommonService to a Provider: get() pulls a Retrofit from
 * retrofitProvider, passes it to the module and rejects a null result.
 */
package com.zenlabex.b2c.di.module;

import com.zenlabex.b2c.mvp.model.api.service.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the CommonService binding. It keeps no instance itself, so each get() asks the module
 * again with the Retrofit from the provider.
 */
public final class ServiceModule_ProvideCommonServiceFactory implements Factory<CommonService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvideCommonServiceFactory(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonService get() {
    // retrofitProvider.get() runs on every call, so any reuse of Retrofit depends on that
    // provider; a null CommonService throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCommonService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; it does the same as the constructor and adds no caching.
   */
  public static Factory<CommonService> create(
      ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvideCommonServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#provideCommonService(Retrofit)}. */
  public static CommonService proxyProvideCommonService(ServiceModule instance, Retrofit retrofit) {
    // Unlike get(), this applies no null check and returns whatever the module returns.
    return instance.provideCommonService(retrofit);
  }
}
