/*
 * Supplies SelectAddressPresenter instances to dependency injection. The constructor keeps a
 * members injector and five providers without calling them. get() then creates one presenter per
 * call from the providers' current values and runs the members injector on it.
 * SelectAddressPresenter's constructor builds an adapter and hands it to the view, so every get()
 * call also attaches a new adapter to whatever view its provider returns.
 */
package com.zenlabex.b2c.mvp.presenter.issue;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.issue.SelectAddressContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectAddressPresenter_Factory implements Factory<SelectAddressPresenter> {
  /**
   * Completes each presenter after construction with any non-constructor injection.
   */
  private final MembersInjector<SelectAddressPresenter> selectAddressPresenterMembersInjector;

  private final Provider<SelectAddressContract.Model> modelProvider;

  private final Provider<SelectAddressContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public SelectAddressPresenter_Factory(
      MembersInjector<SelectAddressPresenter> selectAddressPresenterMembersInjector,
      Provider<SelectAddressContract.Model> modelProvider,
      Provider<SelectAddressContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.selectAddressPresenterMembersInjector = selectAddressPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SelectAddressPresenter get() {
    // Builds a new presenter on every call, reading model, view, app manager, application and
    // handler once each, in constructor order.
    return MembersInjectors.injectMembers(
        selectAddressPresenterMembersInjector,
        new SelectAddressPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Same as the constructor; argument order must match the presenter constructor's providers.
   */
  public static Factory<SelectAddressPresenter> create(
      MembersInjector<SelectAddressPresenter> selectAddressPresenterMembersInjector,
      Provider<SelectAddressContract.Model> modelProvider,
      Provider<SelectAddressContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new SelectAddressPresenter_Factory(
        selectAddressPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
