/*
 * Builds OrderDetailPresenter objects for Dagger from three providers: model, view and error
 * handler. Each get() creates a new presenter with one value from each provider, passes it through
 * the members injector and returns it. create() is a static shortcut to the constructor.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import com.zenlabex.b2c.mvp.contract.order.OrderDetailContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  /**
   * Handles any field or method injection once the presenter has been constructed.
   */
  private final MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector;
  private final Provider<OrderDetailContract.Model> modelProvider;
  private final Provider<OrderDetailContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public OrderDetailPresenter_Factory(
      MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector,
      Provider<OrderDetailContract.Model> modelProvider,
      Provider<OrderDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.orderDetailPresenterMembersInjector = orderDetailPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * The providers are read on each call, in the order the presenter's constructor expects: model,
   * view, handler.
   */
  @Override
  public OrderDetailPresenter get() {
    return MembersInjectors.injectMembers(
        orderDetailPresenterMembersInjector,
        new OrderDetailPresenter(
            modelProvider.get(), rootViewProvider.get(), handlerProvider.get()));
  }

  /**
   * Static wrapper that forwards its four arguments unchanged to the constructor.
   */
  public static Factory<OrderDetailPresenter> create(
      MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector,
      Provider<OrderDetailContract.Model> modelProvider,
      Provider<OrderDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new OrderDetailPresenter_Factory(
        orderDetailPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider);
  }
}
