/*
 * Dagger factory that builds a UserCenterPresenter. It holds a members injector and one Provider
 * per constructor argument. get fetches each argument from its provider, constructs the presenter,
 * lets the injector finish it and returns the same instance. create is a static wrapper around the
 * constructor.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserCenterPresenter_Factory implements Factory<UserCenterPresenter> {
  /**
   * Runs any remaining field or method injection on each new presenter; injectMembers gives back
   * the object it was passed.
   */
  private final  MembersInjector<UserCenterPresenter> userCenterPresenterMembersInjector;

  private final Provider<UserCenterContract.Model> modelProvider;

  private final Provider<UserCenterContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Just stores the injector and the five providers; none is queried until get runs.
   */
  public UserCenterPresenter_Factory(
       MembersInjector<UserCenterPresenter> userCenterPresenterMembersInjector, Provider<UserCenterContract.Model> modelProvider, Provider<UserCenterContract.View> rootViewProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<RxErrorHandler> handlerProvider) {
    this.userCenterPresenterMembersInjector = userCenterPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public UserCenterPresenter get() {
    // Providers are read in constructor order: model, view, app manager, application, error
    // handler. Each call yields a new presenter, and sharing of dependencies is up to each
    // provider's scope.
    return MembersInjectors.injectMembers(
        userCenterPresenterMembersInjector,
        new UserCenterPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Behaves exactly like the constructor with the same six arguments, typed as the Factory
   * interface.
   */
  public static Factory<UserCenterPresenter> create(
      MembersInjector<UserCenterPresenter> userCenterPresenterMembersInjector,
      Provider<UserCenterContract.Model> modelProvider,
      Provider<UserCenterContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new UserCenterPresenter_Factory(
        userCenterPresenterMembersInjector, modelProvider, rootViewProvider, appManagerProvider, applicationProvider, handlerProvider);
  }
}
