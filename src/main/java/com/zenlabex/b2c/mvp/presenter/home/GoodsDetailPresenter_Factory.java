/*
 * Builds GoodsDetailPresenter instances for the injection graph. It holds one Provider for each
 * constructor argument, plus a MembersInjector. Each get() takes a fresh value from every
 * provider, constructs the presenter, runs the members injector on it, and returns that object.
 * The static create method only forwards its arguments to the constructor.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GoodsDetailPresenter_Factory implements Factory<GoodsDetailPresenter> {
  /**
   * Applied to each new presenter after construction, for any injected fields or methods beyond
   * the constructor.
   */
  private final MembersInjector<GoodsDetailPresenter> goodsDetailPresenterMembersInjector;

  private final Provider<GoodsDetailContract.Model> modelProvider;

  private final Provider<GoodsDetailContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public GoodsDetailPresenter_Factory(
      MembersInjector<GoodsDetailPresenter> goodsDetailPresenterMembersInjector,
      Provider<GoodsDetailContract.Model> modelProvider,
      Provider<GoodsDetailContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.goodsDetailPresenterMembersInjector = goodsDetailPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public GoodsDetailPresenter get() {
    // The providers are read in the constructor's parameter order: model, view, app manager,
    // application, error handler. Each call builds a new presenter, and this class keeps no
    // instance of it.
    return MembersInjectors.injectMembers(
        goodsDetailPresenterMembersInjector,
        new GoodsDetailPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor; it returns the factory typed as the Factory interface.
   */
  public static Factory<GoodsDetailPresenter> create(
      MembersInjector<GoodsDetailPresenter> goodsDetailPresenterMembersInjector,
      Provider<GoodsDetailContract.Model> modelProvider,
      Provider<GoodsDetailContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new GoodsDetailPresenter_Factory(
        goodsDetailPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
