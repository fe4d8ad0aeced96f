/*
 * Supplies UploadSceneContract.Model on request by taking an UploadSceneModel from its provider
 * and handing it through UploadSceneModule.provideUploadSceneModel, which returns it unchanged
 * under the contract type.
 */
package com.zenlabex.b2c.di.module;

import com.zenlabex.b2c.mvp.contract.UploadSceneContract;
import com.zenlabex.b2c.mvp.model.UploadSceneModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadSceneModule_ProvideUploadSceneModelFactory
    implements Factory<UploadSceneContract.Model> {
  private final UploadSceneModule module;

  private final Provider<UploadSceneModel> modelProvider;

  public UploadSceneModule_ProvideUploadSceneModelFactory(
      UploadSceneModule module, Provider<UploadSceneModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UploadSceneContract.Model get() {
    // A model is requested from the provider on every call; a null from the module throws
    // NullPointerException with the message below, so callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideUploadSceneModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadSceneContract.Model> create(
      UploadSceneModule module, Provider<UploadSceneModel> modelProvider) {
    return new UploadSceneModule_ProvideUploadSceneModelFactory(module, modelProvider);
  }

  /** Proxies {@link UploadSceneModule#provideUploadSceneModel(UploadSceneModel)}. */
  public static UploadSceneContract.Model proxyProvideUploadSceneModel(
      UploadSceneModule instance, UploadSceneModel model) {
    // Calls the module directly, with no provider and no null check.
    return instance.provideUploadSceneModel(model);
  }
}
