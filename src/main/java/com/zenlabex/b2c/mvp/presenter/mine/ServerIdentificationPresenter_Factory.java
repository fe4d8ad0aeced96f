/*
 * Dagger factory that builds a ServerIdentificationPresenter. It holds a members injector and one
 * Provider for each of the presenter's five constructor arguments. get asks every provider for a
 * value, constructs the presenter, runs it through the injector and returns it. create wraps the
 * constructor so callers can get the factory from a static method.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.ServerIdentificationContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ServerIdentificationPresenter_Factory implements Factory<ServerIdentificationPresenter> {
  /**
   * Performs any field or method injection on the new presenter; injectMembers returns the same
   * object it receives.
   */
  private final  MembersInjector<ServerIdentificationPresenter> serverIdentificationPresenterMembersInjector;

  private final Provider<ServerIdentificationContract.Model> modelProvider;

  private final Provider<ServerIdentificationContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Keeps the six collaborators without calling them, so no model, view or handler is obtained
   * until get is called.
   */
  public ServerIdentificationPresenter_Factory(
       MembersInjector<ServerIdentificationPresenter> serverIdentificationPresenterMembersInjector, Provider<ServerIdentificationContract.Model> modelProvider, Provider<ServerIdentificationContract.View> rootViewProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<RxErrorHandler> handlerProvider) {
    this.serverIdentificationPresenterMembersInjector = serverIdentificationPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ServerIdentificationPresenter get() {
    // Arguments are pulled in constructor order: model, view, app manager, application, error
    // handler. A fresh presenter is built on every call, and whether its dependencies are shared
    // depends on each provider's scope.
    return MembersInjectors.injectMembers(
        serverIdentificationPresenterMembersInjector,
        new ServerIdentificationPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Same result as calling the constructor directly, returned as the Factory interface.
   */
  public static Factory<ServerIdentificationPresenter> create(
      MembersInjector<ServerIdentificationPresenter> serverIdentificationPresenterMembersInjector,
      Provider<ServerIdentificationContract.Model> modelProvider,
      Provider<ServerIdentificationContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ServerIdentificationPresenter_Factory(
        serverIdentificationPresenterMembersInjector, modelProvider, rootViewProvider, appManagerProvider, applicationProvider, handlerProvider);
  }
}
