/*
 * Builds `SearchAboutGoodsPresenter` for injection. `get()` takes a fresh value from each of the
 * five providers, passes them to the presenter's constructor, and runs the members injector on the
 * new instance before returning it. `create` only wraps the given injector and providers in a new
 * factory, so nothing is resolved until `get()` is called.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.home.SearchAboutGoodsContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchAboutGoodsPresenter_Factory implements Factory<SearchAboutGoodsPresenter> {
  /**
   * Runs after construction, so members injected into fields are filled only once the constructor
   * has returned.
   */
  private final MembersInjector<SearchAboutGoodsPresenter> searchAboutGoodsPresenterMembersInjector;

  private final Provider<SearchAboutGoodsContract.Model> modelProvider;

  private final Provider<SearchAboutGoodsContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public SearchAboutGoodsPresenter_Factory(
      MembersInjector<SearchAboutGoodsPresenter> searchAboutGoodsPresenterMembersInjector,
      Provider<SearchAboutGoodsContract.Model> modelProvider,
      Provider<SearchAboutGoodsContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.searchAboutGoodsPresenterMembersInjector = searchAboutGoodsPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SearchAboutGoodsPresenter get() {
    // The providers are read in constructor order: model, view, app manager, application, error
    // handler.
    return MembersInjectors.injectMembers(
        searchAboutGoodsPresenterMembersInjector,
        new SearchAboutGoodsPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Keeps the injector and providers without calling them, so every later `get()` builds a new
   * presenter.
   */
  public static Factory<SearchAboutGoodsPresenter> create(
      MembersInjector<SearchAboutGoodsPresenter> searchAboutGoodsPresenterMembersInjector,
      Provider<SearchAboutGoodsContract.Model> modelProvider,
      Provider<SearchAboutGoodsContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new SearchAboutGoodsPresenter_Factory(
        searchAboutGoodsPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
