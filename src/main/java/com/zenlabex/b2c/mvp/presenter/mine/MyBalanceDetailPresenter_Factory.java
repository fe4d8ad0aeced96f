/*
 * Dagger factory that creates a fresh MyBalanceDetailPresenter each time get() is called. get()
 * reads one value from each of the five providers, passes them to the constructor in parameter
 * order, then runs the members injector on the new object before returning it. create just stores
 * the six arguments in a new factory, and no instance is kept between calls.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.MyBalanceDetailContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyBalanceDetailPresenter_Factory implements Factory<MyBalanceDetailPresenter> {
  /**
   * Run by get() on the constructed presenter, so member injection happens after the constructor's
   * adapter setup.
   */
  private final MembersInjector<MyBalanceDetailPresenter> myBalanceDetailPresenterMembersInjector;

  private final Provider<MyBalanceDetailContract.Model> modelProvider;

  private final Provider<MyBalanceDetailContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public MyBalanceDetailPresenter_Factory(
      MembersInjector<MyBalanceDetailPresenter> myBalanceDetailPresenterMembersInjector,
      Provider<MyBalanceDetailContract.Model> modelProvider,
      Provider<MyBalanceDetailContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.myBalanceDetailPresenterMembersInjector = myBalanceDetailPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * The constructor receives provider values in this order: model, view, AppManager, Application,
   * RxErrorHandler.
   */
  @Override
  public MyBalanceDetailPresenter get() {
    return MembersInjectors.injectMembers(
        myBalanceDetailPresenterMembersInjector,
        new MyBalanceDetailPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static entry point that only keeps the providers; construction waits until get() is called.
   */
  public static Factory<MyBalanceDetailPresenter> create(
      MembersInjector<MyBalanceDetailPresenter> myBalanceDetailPresenterMembersInjector,
      Provider<MyBalanceDetailContract.Model> modelProvider,
      Provider<MyBalanceDetailContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MyBalanceDetailPresenter_Factory(
        myBalanceDetailPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
