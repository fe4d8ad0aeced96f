/*
 * Dagger factory for MyCreditPresenter that creates a new instance on each get() call. get() takes
 * one value from each of the four providers and passes them to the constructor in order: model,
 * view, AppManager, Application. It then runs the members injector on the new presenter before
 * returning it. create only wraps the five arguments in a factory, and nothing is cached.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.MyCreditContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCreditPresenter_Factory implements Factory<MyCreditPresenter> {
  /**
   * Applied after construction by get(), once the constructor has already handed the adapter to
   * the view.
   */
  private final MembersInjector<MyCreditPresenter> myCreditPresenterMembersInjector;

  private final Provider<MyCreditContract.Model> modelProvider;

  private final Provider<MyCreditContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public MyCreditPresenter_Factory(
      MembersInjector<MyCreditPresenter> myCreditPresenterMembersInjector,
      Provider<MyCreditContract.Model> modelProvider,
      Provider<MyCreditContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.myCreditPresenterMembersInjector = myCreditPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call builds a separate presenter, so two calls give two adapters over whatever lists the
   * model returns.
   */
  @Override
  public MyCreditPresenter get() {
    return MembersInjectors.injectMembers(
        myCreditPresenterMembersInjector,
        new MyCreditPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Static entry point that stores the providers without building a presenter until get() is
   * called.
   */
  public static Factory<MyCreditPresenter> create(
      MembersInjector<MyCreditPresenter> myCreditPresenterMembersInjector,
      Provider<MyCreditContract.Model> modelProvider,
      Provider<MyCreditContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new MyCreditPresenter_Factory(
        myCreditPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider);
  }
}
