/*
 * Yields the server identification contract's Model. get() fetches a ServerIdentificationModel
 * from modelProvider, passes it to ServerIdentificationModule.provideServerIdentificationModel and
 * returns the null-checked result. create pairs a module with a provider, while the proxy method
 * calls the module directly with a model already in hand and never touches a provider.
 */
package com.zenlabex.b2c.di.module.mine;

import com.zenlabex.b2c.mvp.contract.mine.ServerIdentificationContract;
import com.zenlabex.b2c.mvp.model.mine.ServerIdentificationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServerIdentificationModule_ProvideServerIdentificationModelFactory implements Factory<ServerIdentificationContract.Model> {
  private final ServerIdentificationModule module;

  private final Provider<ServerIdentificationModel> modelProvider;

  public ServerIdentificationModule_ProvideServerIdentificationModelFactory(
      ServerIdentificationModule module, Provider<ServerIdentificationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ServerIdentificationContract.Model get() {
    // The module hands back its argument, so this check fails with NullPointerException exactly
    // when modelProvider returns null.
    return Preconditions.checkNotNull(module.provideServerIdentificationModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores both arguments; neither is called until get().
   */
  public static Factory<ServerIdentificationContract.Model> create(
      ServerIdentificationModule module, Provider<ServerIdentificationModel> modelProvider) {
    return new ServerIdentificationModule_ProvideServerIdentificationModelFactory(module, modelProvider);
  }

  /** Proxies {@link ServerIdentificationModule#provideServerIdentificationModel(ServerIdentificationModel)}. */
  public static ServerIdentificationContract.Model proxyProvideServerIdentificationModel(
      ServerIdentificationModule instance, ServerIdentificationModel model) {
    return instance.provideServerIdentificationModel(model);
  }
}
