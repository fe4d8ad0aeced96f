/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ClientModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ClientModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  private final Provider<Interceptor> interceptProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  public ClientModule_ProvideClientFactory(ClientModule module, Provider<OkHttpClient.Builder> okHttpClientProvider, Provider<Interceptor> interceptProvider, Provider<List<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interceptProvider = interceptProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideClient(okHttpClientProvider.get(), interceptProvider.get(), interceptorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ClientModule module, Provider<OkHttpClient.Builder> okHttpClientProvider, Provider<Interceptor> interceptProvider, Provider<List<Interceptor>> interceptorsProvider) {
    return new ClientModule_ProvideClientFactory(module, okHttpClientProvider, interceptProvider, interceptorsProvider);
  }
}
