/*
 * Builds the server home page contract's Model by reading a ServerHomePageModel from modelProvider
 * on each get() and passing it through ServerHomePageModule.provideServerHomePageModel. The module
 * returns its argument unchanged, so the result is whatever instance the provider yields, after a
 * null check. The proxy method makes the same module call with a caller-held model and no
 * provider.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ServerHomePageContract;
import com.zenlabex.b2c.mvp.model.mine.ServerHomePageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServerHomePageModule_ProvideServerHomePageModelFactory implements Factory<ServerHomePageContract.Model> {
  private final ServerHomePageModule module;

  private final Provider<ServerHomePageModel> modelProvider;

  public ServerHomePageModule_ProvideServerHomePageModelFactory(ServerHomePageModule module,
      Provider<ServerHomePageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ServerHomePageContract.Model get() {
    // The order is provider first, then module, then the null check. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideServerHomePageModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerHomePageContract.Model> create(ServerHomePageModule module,
      Provider<ServerHomePageModel> modelProvider) {
    return new ServerHomePageModule_ProvideServerHomePageModelFactory(module, modelProvider);
  }

  /** Proxies {@link ServerHomePageModule#provideServerHomePageModel(ServerHomePageModel)}. */
  public static ServerHomePageContract.Model proxyProvideServerHomePageModel(
      ServerHomePageModule instance, ServerHomePageModel model) {
    return instance.provideServerHomePageModel(model);
  }
}
