/*
 * Dagger factory that builds a ServerHomePagePresenter. It keeps one Provider per constructor
 * argument plus a members injector. On each get it pulls a value from every provider, calls the
 * constructor, then runs the new instance through the members injector before returning it. create
 * is a static shortcut to the constructor.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.ServerHomePageContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ServerHomePagePresenter_Factory implements Factory<ServerHomePagePresenter> {
  /**
   * Applies field and method injection to the presenter after construction; injectMembers hands
   * back the same instance it was given.
   */
  private final  MembersInjector<ServerHomePagePresenter> serverHomePagePresenterMembersInjector;

  private final Provider<ServerHomePageContract.Model> modelProvider;

  private final Provider<ServerHomePageContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Only stores the injector and the five providers; nothing is asked of them until get runs, so
   * building the factory creates no dependency.
   */
  public ServerHomePagePresenter_Factory(
       MembersInjector<ServerHomePagePresenter> serverHomePagePresenterMembersInjector, Provider<ServerHomePageContract.Model> modelProvider, Provider<ServerHomePageContract.View> rootViewProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<RxErrorHandler> handlerProvider) {
    this.serverHomePagePresenterMembersInjector = serverHomePagePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ServerHomePagePresenter get() {
    // Providers are read in constructor order: model, view, app manager, application, error
    // handler. Each call makes a new presenter, while whether the dependencies are shared depends
    // on how each provider is scoped.
    return MembersInjectors.injectMembers(
        serverHomePagePresenterMembersInjector,
        new ServerHomePagePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Same as calling the constructor with these six arguments; the result is returned as the
   * Factory interface.
   */
  public static Factory<ServerHomePagePresenter> create(
      MembersInjector<ServerHomePagePresenter> serverHomePagePresenterMembersInjector,
      Provider<ServerHomePageContract.Model> modelProvider,
      Provider<ServerHomePageContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ServerHomePagePresenter_Factory(
        serverHomePagePresenterMembersInjector, modelProvider, rootViewProvider, appManagerProvider, applicationProvider, handlerProvider);
  }
}
