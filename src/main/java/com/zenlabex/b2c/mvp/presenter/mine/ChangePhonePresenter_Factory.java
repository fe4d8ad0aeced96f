/*
 * Produces ChangePhonePresenter instances for the dependency graph. Each get call reads the model,
 * view, app manager, application and error handler from their providers, in that order. It
 * constructs a presenter with them and hands it to the members injector, which returns the same
 * presenter once injection is done. The static create method is an equivalent way to build the
 * factory.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.ChangePhoneContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
  /**
   * Used after construction on every presenter that get builds.
   */
  private final MembersInjector<ChangePhonePresenter> changePhonePresenterMembersInjector;
  private final Provider<ChangePhoneContract.Model> modelProvider;
  private final Provider<ChangePhoneContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Stores each provider as given; none of them is called here.
   */
  public ChangePhonePresenter_Factory(
      MembersInjector<ChangePhonePresenter> changePhonePresenterMembersInjector,
      Provider<ChangePhoneContract.Model> modelProvider,
      Provider<ChangePhoneContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.changePhonePresenterMembersInjector = changePhonePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ChangePhonePresenter get() {
    // No instance is cached in this method, so every call gives a separate presenter.
    return MembersInjectors.injectMembers(
        changePhonePresenterMembersInjector,
        new ChangePhonePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Wraps the constructor and returns the result as a Factory.
   */
  public static Factory<ChangePhonePresenter> create(
      MembersInjector<ChangePhonePresenter> changePhonePresenterMembersInjector,
      Provider<ChangePhoneContract.Model> modelProvider,
      Provider<ChangePhoneContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ChangePhonePresenter_Factory(
        changePhonePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
