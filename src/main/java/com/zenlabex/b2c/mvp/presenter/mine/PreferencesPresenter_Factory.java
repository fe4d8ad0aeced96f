/*
 * Builds PreferencesPresenter for Dagger from one Provider per constructor argument plus a
 * MembersInjector. Each get call pulls a value from every provider, constructs a new presenter and
 * then runs members injection on it before returning it. create is a static shortcut to the
 * constructor with the same argument order.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.PreferenceSettingContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PreferencesPresenter_Factory implements Factory<PreferencesPresenter> {
  /**
   * This injector runs only after the presenter's constructor has finished, so the constructor
   * cannot rely on any member it injects.
   */
  private final MembersInjector<PreferencesPresenter> preferencesPresenterMembersInjector;
  private final Provider<PreferenceSettingContract.Model> modelProvider;
  private final Provider<PreferenceSettingContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  public PreferencesPresenter_Factory(
      MembersInjector<PreferencesPresenter> preferencesPresenterMembersInjector,
      Provider<PreferenceSettingContract.Model> modelProvider,
      Provider<PreferenceSettingContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.preferencesPresenterMembersInjector = preferencesPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * The providers are read in the presenter constructor's parameter order: model, view, app
   * manager, application, error handler. Construction comes first, so the constructor's reads of
   * the view happen before members injection.
   */
  @Override
  public PreferencesPresenter get() {
    return MembersInjectors.injectMembers(
        preferencesPresenterMembersInjector,
        new PreferencesPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  public static Factory<PreferencesPresenter> create(
      MembersInjector<PreferencesPresenter> preferencesPresenterMembersInjector,
      Provider<PreferenceSettingContract.Model> modelProvider,
      Provider<PreferenceSettingContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new PreferencesPresenter_Factory(
        preferencesPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
