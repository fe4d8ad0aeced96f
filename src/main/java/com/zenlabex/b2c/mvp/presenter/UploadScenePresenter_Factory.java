/*
 * Dagger factory that builds UploadScenePresenter from five providers and then runs the members
 * injector over the new instance. create wraps the providers in a factory, and each get call
 * constructs a new presenter, pulling a fresh value from every provider.
 */
package com.zenlabex.b2c.mvp.presenter;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.UploadSceneContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UploadScenePresenter_Factory implements Factory<UploadScenePresenter> {
  /**
   * Applies any field or method injection after construction; get passes every new presenter
   * through it before returning.
   */
  private final MembersInjector<UploadScenePresenter> uploadScenePresenterMembersInjector;

  private final Provider<UploadSceneContract.Model> modelProvider;

  private final Provider<UploadSceneContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public UploadScenePresenter_Factory(
      MembersInjector<UploadScenePresenter> uploadScenePresenterMembersInjector,
      Provider<UploadSceneContract.Model> modelProvider,
      Provider<UploadSceneContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.uploadScenePresenterMembersInjector = uploadScenePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Providers are read in constructor order: model, view, app manager, application and error
   * handler. Nothing is cached here, so each call also builds both of the presenter's adapters
   * again.
   */
  @Override
  public UploadScenePresenter get() {
    return MembersInjectors.injectMembers(
        uploadScenePresenterMembersInjector,
        new UploadScenePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<UploadScenePresenter> create(
      MembersInjector<UploadScenePresenter> uploadScenePresenterMembersInjector,
      Provider<UploadSceneContract.Model> modelProvider,
      Provider<UploadSceneContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new UploadScenePresenter_Factory(
        uploadScenePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
