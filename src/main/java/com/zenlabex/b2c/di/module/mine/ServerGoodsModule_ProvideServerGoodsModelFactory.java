/*
 * Adapts ServerGoodsModule.provideServerGoodsModel to Dagger's Factory. Every get() pulls a
 * ServerGoodsModel from modelProvider, hands it to the module and returns the result as the
 * contract's Model. The static proxy performs the same module call with a model the caller passes
 * in, bypassing the provider.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ServerGoodsContract;
import com.zenlabex.b2c.mvp.model.mine.ServerGoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServerGoodsModule_ProvideServerGoodsModelFactory implements Factory<ServerGoodsContract.Model> {
  private final ServerGoodsModule module;

  private final Provider<ServerGoodsModel> modelProvider;

  public ServerGoodsModule_ProvideServerGoodsModelFactory(ServerGoodsModule module,
      Provider<ServerGoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ServerGoodsContract.Model get() {
    // The module returns its argument, so a null from modelProvider reaches checkNotNull and
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideServerGoodsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerGoodsContract.Model> create(ServerGoodsModule module,
      Provider<ServerGoodsModel> modelProvider) {
    return new ServerGoodsModule_ProvideServerGoodsModelFactory(module, modelProvider);
  }

  /** Proxies {@link ServerGoodsModule#provideServerGoodsModel(ServerGoodsModel)}. */
  public static ServerGoodsContract.Model proxyProvideServerGoodsModel(ServerGoodsModule instance,
      ServerGoodsModel model) {
    return instance.provideServerGoodsModel(model);
  }
}
