/*
 * A Dagger factory that builds MyOpinionBackPresenter: each `get()` call pulls one value from each
 * of the five providers, passes them to the presenter's constructor in its parameter order, and
 * then runs the members injector on the new instance. `create` is the static entry point used to
 * obtain the factory.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.MyOpinionBackContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyOpinionBackPresenter_Factory implements Factory<MyOpinionBackPresenter> {
  /**
   * Applied after construction, so any field or method injection declared for the presenter sees a
   * fully constructed object.
   */
  private final MembersInjector<MyOpinionBackPresenter> myOpinionBackPresenterMembersInjector;
  private final Provider<MyOpinionBackContract.Model> modelProvider;
  private final Provider<MyOpinionBackContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public MyOpinionBackPresenter_Factory(
      MembersInjector<MyOpinionBackPresenter> myOpinionBackPresenterMembersInjector,
      Provider<MyOpinionBackContract.Model> modelProvider,
      Provider<MyOpinionBackContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.myOpinionBackPresenterMembersInjector = myOpinionBackPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MyOpinionBackPresenter get() {
    // A new presenter is built on every call; this factory caches nothing, so any reuse must come
    // from whatever scoping wraps it.
    return MembersInjectors.injectMembers(
        myOpinionBackPresenterMembersInjector,
        new MyOpinionBackPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Only stores the six arguments; no provider is queried until get is called.
   */
  public static Factory<MyOpinionBackPresenter> create(
      MembersInjector<MyOpinionBackPresenter> myOpinionBackPresenterMembersInjector,
      Provider<MyOpinionBackContract.Model> modelProvider,
      Provider<MyOpinionBackContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MyOpinionBackPresenter_Factory(
        myOpinionBackPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
