/*
 * Dagger factory that builds a new MineEachTypePresenter on each get() call. get() takes a fresh
 * value from each of the five providers, passes them to the constructor in order, then runs the
 * members injector on the result before returning it. create only wraps the six arguments in a
 * factory, and nothing is cached between calls.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.MineEachTypeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MineEachTypePresenter_Factory implements Factory<MineEachTypePresenter> {
  /**
   * Applied by get() after the constructor has run, so any injectable members are filled on a
   * fully built presenter.
   */
  private final MembersInjector<MineEachTypePresenter> mineEachTypePresenterMembersInjector;

  private final Provider<MineEachTypeContract.Model> modelProvider;

  private final Provider<MineEachTypeContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public MineEachTypePresenter_Factory(
      MembersInjector<MineEachTypePresenter> mineEachTypePresenterMembersInjector,
      Provider<MineEachTypeContract.Model> modelProvider,
      Provider<MineEachTypeContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.mineEachTypePresenterMembersInjector = mineEachTypePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Provider values go to the constructor in its parameter order: model, view, AppManager,
   * Application, RxErrorHandler.
   */
  @Override
  public MineEachTypePresenter get() {
    return MembersInjectors.injectMembers(
        mineEachTypePresenterMembersInjector,
        new MineEachTypePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static entry point that stores the providers; no presenter is created until get() is called.
   */
  public static Factory<MineEachTypePresenter> create(
      MembersInjector<MineEachTypePresenter> mineEachTypePresenterMembersInjector,
      Provider<MineEachTypeContract.Model> modelProvider,
      Provider<MineEachTypeContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MineEachTypePresenter_Factory(
        mineEachTypePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
