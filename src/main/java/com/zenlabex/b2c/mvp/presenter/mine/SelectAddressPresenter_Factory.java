/*
 * Builds SelectAddressPresenter objects for dependency injection. It holds one provider per
 * constructor argument plus a members injector. Each get call pulls a fresh value from every
 * provider, constructs a new presenter and passes it through the members injector before returning
 * it, so nothing is cached here.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectAddressPresenter_Factory implements Factory<SelectAddressPresenter> {
  /**
   * Applied to each presenter only after its constructor has run, and that constructor already
   * calls the view to set the adapter.
   */
  private final MembersInjector<SelectAddressPresenter> selectAddressPresenterMembersInjector;
  private final Provider<SelectAddressContract.Model> modelProvider;
  private final Provider<SelectAddressContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Only stores its arguments; no provider is asked for a value until get is called.
   */
  public SelectAddressPresenter_Factory(
      MembersInjector<SelectAddressPresenter> selectAddressPresenterMembersInjector,
      Provider<SelectAddressContract.Model> modelProvider,
      Provider<SelectAddressContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.selectAddressPresenterMembersInjector = selectAddressPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SelectAddressPresenter get() {
    // Providers are read in the presenter constructor's parameter order: model, view, app manager,
    // application, error handler.
    return MembersInjectors.injectMembers(
        selectAddressPresenterMembersInjector,
        new SelectAddressPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static entry point that wraps the same six arguments in a new factory and does no other work.
   */
  public static Factory<SelectAddressPresenter> create(
      MembersInjector<SelectAddressPresenter> selectAddressPresenterMembersInjector,
      Provider<SelectAddressContract.Model> modelProvider,
      Provider<SelectAddressContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new SelectAddressPresenter_Factory(
        selectAddressPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
