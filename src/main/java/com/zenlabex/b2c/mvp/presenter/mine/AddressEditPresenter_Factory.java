/*
 * Creates AddressEditPresenter instances for injection. On each get call, it asks its five
 * providers for the model, view, app manager, application and error handler. It builds a presenter
 * from those values and passes the result through the members injector before returning it. The
 * constructor and the static create method only store the providers, so no dependency is resolved
 * until get runs.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.AddressEditContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddressEditPresenter_Factory implements Factory<AddressEditPresenter> {
  /**
   * Runs on the newly built presenter, so any members injected this way are set after the
   * constructor has already run.
   */
  private final MembersInjector<AddressEditPresenter> addressEditPresenterMembersInjector;
  private final Provider<AddressEditContract.Model> modelProvider;
  private final Provider<AddressEditContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Holds the providers without calling them, which keeps construction free of side effects.
   */
  public AddressEditPresenter_Factory(
      MembersInjector<AddressEditPresenter> addressEditPresenterMembersInjector,
      Provider<AddressEditContract.Model> modelProvider,
      Provider<AddressEditContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.addressEditPresenterMembersInjector = addressEditPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AddressEditPresenter get() {
    // The presenter constructor calls mRootView.setAdapter, so the view from rootViewProvider must
    // be ready to take an adapter at the moment this runs.
    return MembersInjectors.injectMembers(
        addressEditPresenterMembersInjector,
        new AddressEditPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Returns a new factory wrapping the given providers, typed as Factory so callers need only that
   * interface.
   */
  public static Factory<AddressEditPresenter> create(
      MembersInjector<AddressEditPresenter> addressEditPresenterMembersInjector,
      Provider<AddressEditContract.Model> modelProvider,
      Provider<AddressEditContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new AddressEditPresenter_Factory(
        addressEditPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
