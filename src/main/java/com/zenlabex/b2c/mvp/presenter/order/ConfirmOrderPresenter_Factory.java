/*
 * Builds ConfirmOrderPresenter objects for Dagger. Each get() takes one value from each of five
 * providers and passes them to the presenter constructor in the order model, view, app manager,
 * application, error handler. It then hands the new object to the members injector and returns it.
 * The providers are final fields set once, and get() always uses new, so every call yields a
 * separate presenter. create() is a static shortcut to the constructor with the same argument
 * order.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.order.ConfirmOrderContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConfirmOrderPresenter_Factory implements Factory<ConfirmOrderPresenter> {
  /**
   * Performs field and method injection on the presenter once its constructor has run.
   */
  private final MembersInjector<ConfirmOrderPresenter> confirmOrderPresenterMembersInjector;
  /**
   * Providers are read on every get() rather than once, so each presenter receives whatever its
   * provider supplies at that moment.
   */
  private final Provider<ConfirmOrderContract.Model> modelProvider;
  private final Provider<ConfirmOrderContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public ConfirmOrderPresenter_Factory(
      MembersInjector<ConfirmOrderPresenter> confirmOrderPresenterMembersInjector,
      Provider<ConfirmOrderContract.Model> modelProvider,
      Provider<ConfirmOrderContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.confirmOrderPresenterMembersInjector = confirmOrderPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * The argument order must match ConfirmOrderPresenter's constructor exactly, because the model
   * and view types and the three shared objects are passed by position.
   */
  @Override
  public ConfirmOrderPresenter get() {
    return MembersInjectors.injectMembers(
        confirmOrderPresenterMembersInjector,
        new ConfirmOrderPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static entry point that simply wraps the constructor; it keeps no instance of its own and does
   * no caching.
   */
  public static Factory<ConfirmOrderPresenter> create(
      MembersInjector<ConfirmOrderPresenter> confirmOrderPresenterMembersInjector,
      Provider<ConfirmOrderContract.Model> modelProvider,
      Provider<ConfirmOrderContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ConfirmOrderPresenter_Factory(
        confirmOrderPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
