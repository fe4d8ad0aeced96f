/*
 * Creates ServerGoodsPresenter instances for the injection graph. Each get call reads each of the
 * five providers once, in constructor order, builds a new presenter and runs the members injector
 * on it, so no instance is kept or shared by this factory.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.ServerGoodsContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ServerGoodsPresenter_Factory implements Factory<ServerGoodsPresenter> {
  /**
   * Runs after construction, so the presenter constructor, which already builds and hands over its
   * adapter, cannot rely on anything this injects.
   */
  private final MembersInjector<ServerGoodsPresenter> serverGoodsPresenterMembersInjector;
  private final Provider<ServerGoodsContract.Model> modelProvider;
  private final Provider<ServerGoodsContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Stores the six arguments as given; no provider is read until get.
   */
  public ServerGoodsPresenter_Factory(
      MembersInjector<ServerGoodsPresenter> serverGoodsPresenterMembersInjector,
      Provider<ServerGoodsContract.Model> modelProvider,
      Provider<ServerGoodsContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.serverGoodsPresenterMembersInjector = serverGoodsPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ServerGoodsPresenter get() {
    return MembersInjectors.injectMembers(
        serverGoodsPresenterMembersInjector,
        new ServerGoodsPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static helper returning a new factory around the same arguments.
   */
  public static Factory<ServerGoodsPresenter> create(
      MembersInjector<ServerGoodsPresenter> serverGoodsPresenterMembersInjector,
      Provider<ServerGoodsContract.Model> modelProvider,
      Provider<ServerGoodsContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new ServerGoodsPresenter_Factory(
        serverGoodsPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
