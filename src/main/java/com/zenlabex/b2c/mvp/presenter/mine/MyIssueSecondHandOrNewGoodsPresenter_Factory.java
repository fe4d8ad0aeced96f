/*
 * Dagger factory that creates MyIssueSecondHandOrNewGoodsPresenter. It holds one provider per
 * constructor argument plus a members injector. get() reads the five providers in constructor
 * order, builds the presenter, and returns it once the injector has been applied to it.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.MyIssueSecondHandOrNewGoodsContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyIssueSecondHandOrNewGoodsPresenter_Factory implements Factory<MyIssueSecondHandOrNewGoodsPresenter> {
  /**
   * Used after construction for any field or method injection the presenter declares.
   */
  private final MembersInjector<MyIssueSecondHandOrNewGoodsPresenter> myIssueSecondHandOrNewGoodsPresenterMembersInjector;

  private final Provider<MyIssueSecondHandOrNewGoodsContract.Model> modelProvider;

  /**
   * The presenter's constructor hands its adapter to this view, so the provider must yield a
   * usable view when get() runs.
   */
  private final Provider<MyIssueSecondHandOrNewGoodsContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The presenter casts this application to WEApplication in its constructor, so the provided
   * value must be one.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public MyIssueSecondHandOrNewGoodsPresenter_Factory(
      MembersInjector<MyIssueSecondHandOrNewGoodsPresenter> myIssueSecondHandOrNewGoodsPresenterMembersInjector,
      Provider<MyIssueSecondHandOrNewGoodsContract.Model> modelProvider,
      Provider<MyIssueSecondHandOrNewGoodsContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.myIssueSecondHandOrNewGoodsPresenterMembersInjector = myIssueSecondHandOrNewGoodsPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MyIssueSecondHandOrNewGoodsPresenter get() {
    // A new presenter is built on each call; the providers decide whether the arguments are shared
    // between calls.
    return MembersInjectors.injectMembers(
        myIssueSecondHandOrNewGoodsPresenterMembersInjector,
        new MyIssueSecondHandOrNewGoodsPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Only stores the arguments in a new factory; nothing is provided until get() is called.
   */
  public static Factory<MyIssueSecondHandOrNewGoodsPresenter> create(
      MembersInjector<MyIssueSecondHandOrNewGoodsPresenter> myIssueSecondHandOrNewGoodsPresenterMembersInjector,
      Provider<MyIssueSecondHandOrNewGoodsContract.Model> modelProvider,
      Provider<MyIssueSecondHandOrNewGoodsContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new MyIssueSecondHandOrNewGoodsPresenter_Factory(
        myIssueSecondHandOrNewGoodsPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
