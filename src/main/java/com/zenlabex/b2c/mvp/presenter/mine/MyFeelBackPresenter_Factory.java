/*
 * Dagger factory that creates MyFeelBackPresenter. It keeps one provider per constructor argument,
 * plus a members injector. Each get() call pulls a value from every provider, calls the
 * constructor, then applies the members injector to the new instance before returning it.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.MyFeelBackContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyFeelBackPresenter_Factory implements Factory<MyFeelBackPresenter> {
  /**
   * Applied after construction to fill any injected fields or methods the presenter declares.
   */
  private final MembersInjector<MyFeelBackPresenter> myFeelBackPresenterMembersInjector;

  private final Provider<MyFeelBackContract.Model> modelProvider;

  /**
   * The presenter's constructor passes its adapter to this view, so the provider must yield a
   * usable view when get() runs.
   */
  private final Provider<MyFeelBackContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the error handler that the presenter's subscribers report failures to.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  public MyFeelBackPresenter_Factory(
      MembersInjector<MyFeelBackPresenter> myFeelBackPresenterMembersInjector,
      Provider<MyFeelBackContract.Model> modelProvider,
      Provider<MyFeelBackContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.myFeelBackPresenterMembersInjector = myFeelBackPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MyFeelBackPresenter get() {
    // Providers are read in constructor parameter order. Whether each value is new or shared
    // depends on that provider's own scoping.
    return MembersInjectors.injectMembers(
        myFeelBackPresenterMembersInjector,
        new MyFeelBackPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static entry point that only wraps the given injector and providers in a new factory; nothing
   * is resolved until get() is called.
   */
  public static Factory<MyFeelBackPresenter> create(
      MembersInjector<MyFeelBackPresenter> myFeelBackPresenterMembersInjector,
      Provider<MyFeelBackContract.Model> modelProvider,
      Provider<MyFeelBackContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MyFeelBackPresenter_Factory(
        myFeelBackPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
