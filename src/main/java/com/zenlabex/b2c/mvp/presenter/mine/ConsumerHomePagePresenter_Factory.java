/*
 * Builds ConsumerHomePagePresenter instances on request. The constructor and create only keep the
 * six collaborators. Each get call asks the five providers for fresh values, passes them to the
 * presenter constructor in the order model, view, app manager, application, error handler, and
 * lets the members injector finish the object. The injector returns that same presenter, which is
 * then handed back.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.ConsumerHomePageContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConsumerHomePagePresenter_Factory implements Factory<ConsumerHomePagePresenter> {
  /**
   * Finishes each presenter after construction, for members that are not constructor arguments.
   */
  private final MembersInjector<ConsumerHomePagePresenter> consumerHomePagePresenterMembersInjector;
  private final Provider<ConsumerHomePageContract.Model> modelProvider;
  private final Provider<ConsumerHomePageContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Nothing is resolved here, so the order in which providers become ready does not matter until
   * get is called.
   */
  public ConsumerHomePagePresenter_Factory(
      MembersInjector<ConsumerHomePagePresenter> consumerHomePagePresenterMembersInjector,
      Provider<ConsumerHomePageContract.Model> modelProvider,
      Provider<ConsumerHomePageContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.consumerHomePagePresenterMembersInjector = consumerHomePagePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ConsumerHomePagePresenter get() {
    // Each call builds a new presenter; this method itself does not share one instance across
    // calls.
    return MembersInjectors.injectMembers(
        consumerHomePagePresenterMembersInjector,
        new ConsumerHomePagePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * A static equivalent of the constructor, returning the factory through its Factory interface.
   */
  public static Factory<ConsumerHomePagePresenter> create(
      MembersInjector<ConsumerHomePagePresenter> consumerHomePagePresenterMembersInjector,
      Provider<ConsumerHomePageContract.Model> modelProvider,
      Provider<ConsumerHomePageContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ConsumerHomePagePresenter_Factory(
        consumerHomePagePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
