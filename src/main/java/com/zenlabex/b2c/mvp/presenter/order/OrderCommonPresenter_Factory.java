/*
 * Builds OrderCommonPresenter objects for Dagger. Each get() pulls one model, view, app manager,
 * application and error handler from its providers, constructs a new presenter with them in that
 * order, then runs the members injector on it before returning it. All six dependencies are final
 * fields set by the constructor. Because every call uses new, repeated get() calls give distinct
 * presenters unless a surrounding scope caches them.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.order.OrderCommonContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderCommonPresenter_Factory implements Factory<OrderCommonPresenter> {
  /**
   * Applies any field or method injection that OrderCommonPresenter declares, after construction.
   */
  private final MembersInjector<OrderCommonPresenter> orderCommonPresenterMembersInjector;
  /**
   * Each provider is consulted on every get(), never stored as a resolved value here.
   */
  private final Provider<OrderCommonContract.Model> modelProvider;
  private final Provider<OrderCommonContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public OrderCommonPresenter_Factory(
      MembersInjector<OrderCommonPresenter> orderCommonPresenterMembersInjector,
      Provider<OrderCommonContract.Model> modelProvider,
      Provider<OrderCommonContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.orderCommonPresenterMembersInjector = orderCommonPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Construction and member injection happen in that order: the object must exist before its
   * fields can be injected.
   */
  @Override
  public OrderCommonPresenter get() {
    return MembersInjectors.injectMembers(
        orderCommonPresenterMembersInjector,
        new OrderCommonPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static helper equivalent to calling the constructor; argument order is the same and nothing is
   * cached.
   */
  public static Factory<OrderCommonPresenter> create(
      MembersInjector<OrderCommonPresenter> orderCommonPresenterMembersInjector,
      Provider<OrderCommonContract.Model> modelProvider,
      Provider<OrderCommonContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new OrderCommonPresenter_Factory(
        orderCommonPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
