/*
 * Builds OrderDeliverGoodsPresenter objects for Dagger. Each get() reads one value from each of
 * the five providers (model, view, app manager, application, error handler) and passes them to the
 * presenter constructor in that order. The members injector then processes the new object, and
 * get() returns it. The providers are final and fixed at construction, and each get() creates a
 * fresh presenter with new. create() is a static shortcut with the same arguments.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.order.OrderDeliverGoodsContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderDeliverGoodsPresenter_Factory implements Factory<OrderDeliverGoodsPresenter> {
  /**
   * Runs any field or method injection on the presenter after its constructor has finished.
   */
  private final MembersInjector<OrderDeliverGoodsPresenter>
      orderDeliverGoodsPresenterMembersInjector;
  /**
   * Providers are asked for a value on each get(), so nothing resolved is held by this factory.
   */
  private final Provider<OrderDeliverGoodsContract.Model> modelProvider;
  private final Provider<OrderDeliverGoodsContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public OrderDeliverGoodsPresenter_Factory(
      MembersInjector<OrderDeliverGoodsPresenter> orderDeliverGoodsPresenterMembersInjector,
      Provider<OrderDeliverGoodsContract.Model> modelProvider,
      Provider<OrderDeliverGoodsContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.orderDeliverGoodsPresenterMembersInjector = orderDeliverGoodsPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Argument order here has to line up with OrderDeliverGoodsPresenter's constructor, since all
   * values are passed by position.
   */
  @Override
  public OrderDeliverGoodsPresenter get() {
    return MembersInjectors.injectMembers(
        orderDeliverGoodsPresenterMembersInjector,
        new OrderDeliverGoodsPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static wrapper around the constructor; it returns a new factory each time it is called.
   */
  public static Factory<OrderDeliverGoodsPresenter> create(
      MembersInjector<OrderDeliverGoodsPresenter> orderDeliverGoodsPresenterMembersInjector,
      Provider<OrderDeliverGoodsContract.Model> modelProvider,
      Provider<OrderDeliverGoodsContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new OrderDeliverGoodsPresenter_Factory(
        orderDeliverGoodsPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
