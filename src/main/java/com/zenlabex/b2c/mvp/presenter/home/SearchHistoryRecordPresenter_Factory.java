/*
 * Builds presenter instances for dependency injection. The constructor only stores a members
 * injector and four providers. Each get() call then resolves those providers, passes their values
 * into the presenter's constructor and hands the new object to the members injector before
 * returning it. Nothing is resolved or cached when the factory is created, so the providers passed
 * in decide whether the model, view, app manager and application are shared between presenters.
 */
package com.zenlabex.b2c.mvp.presenter.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.home.SearchHistoryRecordContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchHistoryRecordPresenter_Factory implements Factory<SearchHistoryRecordPresenter> {
  /**
   * Runs after construction to fill any field or method injection points of the presenter;
   * constructor arguments come only from the providers below.
   */
  private final MembersInjector<SearchHistoryRecordPresenter> searchHistoryRecordPresenterMembersInjector;

  private final Provider<SearchHistoryRecordContract.Model> modelProvider;

  private final Provider<SearchHistoryRecordContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public SearchHistoryRecordPresenter_Factory(
      MembersInjector<SearchHistoryRecordPresenter> searchHistoryRecordPresenterMembersInjector,
      Provider<SearchHistoryRecordContract.Model> modelProvider,
      Provider<SearchHistoryRecordContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.searchHistoryRecordPresenterMembersInjector = searchHistoryRecordPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchHistoryRecordPresenter get() {
    // Each call creates a fresh presenter and calls every provider once, in constructor-argument
    // order: model, view, app manager, application.
    return MembersInjectors.injectMembers(
        searchHistoryRecordPresenterMembersInjector,
        new SearchHistoryRecordPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get()));
  }

  /**
   * Same as calling the constructor with these arguments, but the result is typed as the Factory
   * interface.
   */
  public static Factory<SearchHistoryRecordPresenter> create(
      MembersInjector<SearchHistoryRecordPresenter> searchHistoryRecordPresenterMembersInjector,
      Provider<SearchHistoryRecordContract.Model> modelProvider,
      Provider<SearchHistoryRecordContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new SearchHistoryRecordPresenter_Factory(
        searchHistoryRecordPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider);
  }
}
