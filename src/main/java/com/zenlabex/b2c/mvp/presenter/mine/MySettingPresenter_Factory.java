/*
 * A Dagger factory for MySettingPresenter: `get()` takes one value from each provider, passes them
 * to the presenter's constructor in its parameter order, and then applies the members injector to
 * the new object. The static `create` method only wraps the six arguments in a new factory.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MySettingPresenter_Factory implements Factory<MySettingPresenter> {
  private final MembersInjector<MySettingPresenter> mySettingPresenterMembersInjector;
  private final Provider<MySettingContract.Model> modelProvider;
  private final Provider<MySettingContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public MySettingPresenter_Factory(
      MembersInjector<MySettingPresenter> mySettingPresenterMembersInjector,
      Provider<MySettingContract.Model> modelProvider,
      Provider<MySettingContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.mySettingPresenterMembersInjector = mySettingPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MySettingPresenter get() {
    // Construction happens first and member injection second, and a fresh presenter is returned on
    // every call.
    return MembersInjectors.injectMembers(
        mySettingPresenterMembersInjector,
        new MySettingPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Stores the providers without calling them, so dependencies are resolved lazily on each get.
   */
  public static Factory<MySettingPresenter> create(
      MembersInjector<MySettingPresenter> mySettingPresenterMembersInjector,
      Provider<MySettingContract.Model> modelProvider,
      Provider<MySettingContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MySettingPresenter_Factory(
        mySettingPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
