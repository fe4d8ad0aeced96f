/*
 * Creates OrderPresenter instances. get() reads the model, view, app manager and application from
 * their providers, calls the constructor with them, then applies the members injector to the new
 * object. Nothing is cached, so each call yields a separate presenter. create is a static
 * alternative to the constructor and takes identical arguments.
 */
package com.zenlabex.b2c.mvp.presenter.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.order.OrderContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  /**
   * Runs after the constructor to fill any members the constructor does not take.
   */
  private final MembersInjector<OrderPresenter> orderPresenterMembersInjector;

  private final Provider<OrderContract.Model> modelProvider;

  private final Provider<OrderContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public OrderPresenter_Factory(
      MembersInjector<OrderPresenter> orderPresenterMembersInjector,
      Provider<OrderContract.Model> modelProvider,
      Provider<OrderContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.orderPresenterMembersInjector = orderPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Providers are queried in the constructor's parameter order. Adding a constructor argument
   * means adding a provider field, a constructor parameter and an argument here.
   */
  @Override
  public OrderPresenter get() {
    return MembersInjectors.injectMembers(
        orderPresenterMembersInjector,
        new OrderPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Only forwards its five arguments to the constructor, unchanged and in the same order.
   */
  public static Factory<OrderPresenter> create(
      MembersInjector<OrderPresenter> orderPresenterMembersInjector,
      Provider<OrderContract.Model> modelProvider,
      Provider<OrderContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new OrderPresenter_Factory(
        orderPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider);
  }
}
