/*
 * Builds OrderEvaluatePresenter for the dependency graph. It keeps one Provider per constructor
 * argument plus a members injector. On each get() it pulls a value from every provider, constructs
 * the presenter, then runs member injection on the new object. The class caches nothing, so each
 * get() returns a new instance, and create is a static shortcut for the constructor.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderEvaluatePresenter_Factory implements Factory<OrderEvaluatePresenter> {
  /**
   * Applied after construction, so any injected fields or methods of the presenter are filled in
   * as well as the constructor parameters.
   */
  private final MembersInjector<OrderEvaluatePresenter> orderEvaluatePresenterMembersInjector;

  private final Provider<OrderEvaluateContract.Model> modelProvider;

  private final Provider<OrderEvaluateContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public OrderEvaluatePresenter_Factory(
      MembersInjector<OrderEvaluatePresenter> orderEvaluatePresenterMembersInjector,
      Provider<OrderEvaluateContract.Model> modelProvider,
      Provider<OrderEvaluateContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.orderEvaluatePresenterMembersInjector = orderEvaluatePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Arguments are read in the presenter constructor's order: model, view, app manager,
   * application, error handler. A change to that constructor needs a matching change to the
   * fields, the constructor and this call.
   */
  @Override
  public OrderEvaluatePresenter get() {
    return MembersInjectors.injectMembers(
        orderEvaluatePresenterMembersInjector,
        new OrderEvaluatePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Takes the same six arguments as the constructor, in the same order, and only forwards them.
   */
  public static Factory<OrderEvaluatePresenter> create(
      MembersInjector<OrderEvaluatePresenter> orderEvaluatePresenterMembersInjector,
      Provider<OrderEvaluateContract.Model> modelProvider,
      Provider<OrderEvaluateContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new OrderEvaluatePresenter_Factory(
        orderEvaluatePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
