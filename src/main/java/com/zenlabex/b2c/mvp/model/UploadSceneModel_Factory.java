/*
 * Dagger factory that builds UploadSceneModel. create only stores the members injector and the two
 * providers. Each get call asks both providers for their current managers, constructs a new model,
 * and then runs the members injector on it before returning it.
 */
package com.zenlabex.b2c.mvp.model;

import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadSceneModel_Factory implements Factory<UploadSceneModel> {
  private final MembersInjector<UploadSceneModel> uploadSceneModelMembersInjector;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public UploadSceneModel_Factory(
      MembersInjector<UploadSceneModel> uploadSceneModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.uploadSceneModelMembersInjector = uploadSceneModelMembersInjector;
    this.serviceManagerProvider = serviceManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public UploadSceneModel get() {
    // The model is constructed first so its constructor-supplied managers are set before the
    // members injector fills any injected fields or methods on that new instance.
    return MembersInjectors.injectMembers(
        uploadSceneModelMembersInjector,
        new UploadSceneModel(serviceManagerProvider.get(), cacheManagerProvider.get()));
  }

  /**
   * Static entry point that only stores its arguments; no provider is asked for a value until get
   * is called.
   */
  public static Factory<UploadSceneModel> create(
      MembersInjector<UploadSceneModel> uploadSceneModelMembersInjector,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return
        new UploadSceneModel_Factory(
            uploadSceneModelMembersInjector, serviceManagerProvider, cacheManagerProvider);
  }
}
