/*
 * Supplies MainPresenter objects to the injection graph. The constructor stores a MembersInjector
 * and five providers, and create forwards its arguments to that constructor. Each get() pulls the
 * model, view, app manager, application and error handler from their providers in that order. It
 * then constructs a new MainPresenter, applies the members injector to it, and returns the
 * injected object.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.home.MainContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Run on every presenter that get() builds, after its constructor has finished.
   */
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<MainContract.Model> modelProvider;

  private final Provider<MainContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MainPresenter get() {
    // The provider order must match MainPresenter's constructor parameters. No presenter is
    // cached, so each call returns a separate instance.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Does the same work as the constructor and exposes the result only through the Factory
   * interface.
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
