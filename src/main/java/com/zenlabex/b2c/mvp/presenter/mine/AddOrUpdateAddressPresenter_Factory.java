/*
 * Supplies AddOrUpdateAddressPresenter instances to the dependency graph. Each get call pulls one
 * value from each of the five providers and constructs a new presenter with them. It then runs the
 * members injector on that presenter before returning it, so any field or method injection happens
 * after the constructor has run. The static create method only wraps the constructor.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.AddOrUpdateAddressContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddOrUpdateAddressPresenter_Factory implements Factory<AddOrUpdateAddressPresenter> {
  /**
   * Applied to each presenter after it is constructed; it covers injection targets that the
   * constructor does not take as arguments.
   */
  private final MembersInjector<AddOrUpdateAddressPresenter> addOrUpdateAddressPresenterMembersInjector;
  private final Provider<AddOrUpdateAddressContract.Model> modelProvider;
  private final Provider<AddOrUpdateAddressContract.View> rootViewProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<RxErrorHandler> handlerProvider;

  /**
   * Only stores the providers. Nothing is resolved until get is called, so building the factory
   * does not need any dependency to be ready yet.
   */
  public AddOrUpdateAddressPresenter_Factory(
      MembersInjector<AddOrUpdateAddressPresenter> addOrUpdateAddressPresenterMembersInjector,
      Provider<AddOrUpdateAddressContract.Model> modelProvider,
      Provider<AddOrUpdateAddressContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.addOrUpdateAddressPresenterMembersInjector = addOrUpdateAddressPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AddOrUpdateAddressPresenter get() {
    // The providers are asked in constructor-argument order: model, view, app manager,
    // application, error handler. This method builds a new instance on every call; any reuse of a
    // single presenter has to come from outside it.
    return MembersInjectors.injectMembers(
        addOrUpdateAddressPresenterMembersInjector,
        new AddOrUpdateAddressPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Has the same effect as calling the constructor, but returns the Factory interface type so
   * callers depend only on that interface.
   */
  public static Factory<AddOrUpdateAddressPresenter> create(
      MembersInjector<AddOrUpdateAddressPresenter> addOrUpdateAddressPresenterMembersInjector,
      Provider<AddOrUpdateAddressContract.Model> modelProvider,
      Provider<AddOrUpdateAddressContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new AddOrUpdateAddressPresenter_Factory(
        addOrUpdateAddressPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
