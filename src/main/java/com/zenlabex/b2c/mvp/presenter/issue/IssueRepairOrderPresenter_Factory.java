/*
 * Produces IssueRepairOrderPresenter instances for dependency injection. It holds a members
 * injector and providers for the model, view, app manager, application and error handler, and
 * queries none of them until get() is called. Each get() constructs a new presenter from one value
 * per provider and then lets the members injector complete it. The factory keeps no instance of
 * its own, so the providers passed in decide any sharing.
 */
package com.zenlabex.b2c.mvp.presenter.issue;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.issue.IssueRepairOrderContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IssueRepairOrderPresenter_Factory implements Factory<IssueRepairOrderPresenter> {
  /**
   * Applied to each new presenter after its constructor runs, for injection points beyond the
   * constructor arguments.
   */
  private final MembersInjector<IssueRepairOrderPresenter> issueRepairOrderPresenterMembersInjector;

  private final Provider<IssueRepairOrderContract.Model> modelProvider;

  private final Provider<IssueRepairOrderContract.View> rootViewProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  public IssueRepairOrderPresenter_Factory(
      MembersInjector<IssueRepairOrderPresenter> issueRepairOrderPresenterMembersInjector,
      Provider<IssueRepairOrderContract.Model> modelProvider,
      Provider<IssueRepairOrderContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    this.issueRepairOrderPresenterMembersInjector = issueRepairOrderPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IssueRepairOrderPresenter get() {
    // Resolves each provider once per call, in the order the presenter constructor declares its
    // parameters, and returns the injected new instance.
    return MembersInjectors.injectMembers(
        issueRepairOrderPresenterMembersInjector,
        new IssueRepairOrderPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            appManagerProvider.get(),
            applicationProvider.get(),
            handlerProvider.get()));
  }

  /**
   * Static form of the constructor with the same argument order.
   */
  public static Factory<IssueRepairOrderPresenter> create(
      MembersInjector<IssueRepairOrderPresenter> issueRepairOrderPresenterMembersInjector,
      Provider<IssueRepairOrderContract.Model> modelProvider,
      Provider<IssueRepairOrderContract.View> rootViewProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<RxErrorHandler> handlerProvider) {
    return new IssueRepairOrderPresenter_Factory(
        issueRepairOrderPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        appManagerProvider,
        applicationProvider,
        handlerProvider);
  }
}
