/*
 * Supplies UploadSceneContract.View by returning the View stored in the UploadSceneModule it was
 * created with, failing if that stored View is null.
 */
package com.zenlabex.b2c.di.module;

import com.zenlabex.b2c.mvp.contract.UploadSceneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadSceneModule_ProvideUploadSceneViewFactory
    implements Factory<UploadSceneContract.View> {
  private final UploadSceneModule module;

  public UploadSceneModule_ProvideUploadSceneViewFactory(UploadSceneModule module) {
    this.module = module;
  }

  @Override
  public UploadSceneContract.View get() {
    // The View comes from the module's field, so every call yields the same object; a module built
    // with null makes this throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUploadSceneView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadSceneContract.View> create(UploadSceneModule module) {
    return new UploadSceneModule_ProvideUploadSceneViewFactory(module);
  }

  /** Proxies {@link UploadSceneModule#provideUploadSceneView()}. */
  public static UploadSceneContract.View proxyProvideUploadSceneView(UploadSceneModule instance) {
    return instance.provideUploadSceneView();
  }
}
