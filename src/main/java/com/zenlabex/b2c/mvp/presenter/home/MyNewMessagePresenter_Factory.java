/*
 * Dagger factory for MyNewMessagePresenter. Each get() pulls a value from each of the five
 * constructor providers, builds a new presenter, then runs the members injector on it before
 * returning. The providers are read in constructor-argument order: model, view, app manager,
 * application, then error handler.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.message.MyNewMessageContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only providers and the members injector, so creating the factory performs no dependency
 * lookups.
 */
public final class MyNewMessagePresenter_Factory implements Factory<MyNewMessagePresenter> {
  private final MembersInjector<MyNewMessagePresenter> myNewMessagePresenterMembersInjector;

  private final Provider<MyNewMessageContract.Model> modelProvider;

  private final Provider<MyNewMessageContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public MyNewMessagePresenter_Factory(
      MembersInjector<MyNewMessagePresenter> myNewMessagePresenterMembersInjector,
      Provider<MyNewMessageContract.Model> modelProvider,
      Provider<MyNewMessageContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.myNewMessagePresenterMembersInjector = myNewMessagePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Every call builds a separate presenter, and each one creates its own adapter and passes it to
   * the view.
   */
  @Override
  public MyNewMessagePresenter get() {
    return
        MembersInjectors.injectMembers(
            myNewMessagePresenterMembersInjector,
            new MyNewMessagePresenter(
                modelProvider.get(),
                rootViewProvider.get(),
                appManagerProvider.get(),
                applicationProvider.get(),
                handlerProvider.get()));
  }

  /**
   * Static entry point that wraps the six arguments in a new factory; no provider is called until
   * get().
   */
  public static Factory<MyNewMessagePresenter> create(
      MembersInjector<MyNewMessagePresenter> myNewMessagePresenterMembersInjector,
      Provider<MyNewMessageContract.Model> modelProvider,
      Provider<MyNewMessageContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MyNewMessagePresenter_Factory(
        myNewMessagePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
