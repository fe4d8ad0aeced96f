/*
 * Dagger factory that builds UserHomePresenter. It holds one Provider per constructor argument
 * plus a members injector. Each get call creates a new presenter from the providers' current
 * values and then runs member injection on it. create is a static shortcut to the constructor.
 */
package com.zenlabex.b2c.mvp.presenter.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserHomePresenter_Factory implements Factory<UserHomePresenter> {
  /**
   * Applied to each new presenter after its constructor returns.
   */
  private final MembersInjector<UserHomePresenter> userHomePresenterMembersInjector;

  private final Provider<UserHomeContract.Model> modelProvider;

  private final Provider<UserHomeContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public UserHomePresenter_Factory(
      MembersInjector<UserHomePresenter> userHomePresenterMembersInjector,
      Provider<UserHomeContract.Model> modelProvider,
      Provider<UserHomeContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.userHomePresenterMembersInjector = userHomePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public UserHomePresenter get() {
    // Member injection runs only after construction, so anything the constructor does, such as
    // building the adapter, cannot use injected fields.
    return MembersInjectors.injectMembers(userHomePresenterMembersInjector, new UserHomePresenter(modelProvider.get(), rootViewProvider.get(), appManagerProvider.get(), applicationProvider.get(), handlerProvider.get()));
  }

  public static Factory<UserHomePresenter> create(
      MembersInjector<UserHomePresenter> userHomePresenterMembersInjector,
      Provider<UserHomeContract.Model> modelProvider,
      Provider<UserHomeContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new UserHomePresenter_Factory(userHomePresenterMembersInjector, modelProvider, rootViewProvider, appManagerProvider, applicationProvider, handlerProvider);
  }
}
