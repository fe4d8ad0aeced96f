/*
 * Wires the object graph for LoginActivity. The builder takes a LoginModule and an AppComponent,
 * and initialize turns them into a chain of providers that ends at the LoginActivity injector.
 * ServiceManager, CacheManager, AppManager, Application and RxErrorHandler are fetched from the
 * AppComponent on each request. The model, the module's model and view, and the presenter are each
 * built once per component and then reused.
 */
package com.zenlabex.b2c.di.component.login;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.login.LoginModule;
import com.zenlabex.b2c.di.module.login.LoginModule_ProvideLoginModelFactory;
import com.zenlabex.b2c.di.module.login.LoginModule_ProvideLoginViewFactory;
import com.zenlabex.b2c.mvp.contract.login.LoginContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.login.LoginModel;
import com.zenlabex.b2c.mvp.model.login.LoginModel_Factory;
import com.zenlabex.b2c.mvp.presenter.login.LoginPresenter;
import com.zenlabex.b2c.mvp.presenter.login.LoginPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.Model> provideLoginModelProvider;

  private Provider<LoginContract.View> provideLoginViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked that both the module and the
   * AppComponent are set, so initialize reads them without its own null checks.
   */
  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get() calls appComponent.serviceManager() afresh and caches nothing. A null result
    // throws NullPointerException with the message below instead of being passed on.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Copied when initialize runs, so these lookups keep the AppComponent the builder held
          // at build time.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            return Preconditions.checkNotNull(
                appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck memoizes: the first get() builds the LoginModel from the two managers above, and
    // every later get() on this component returns that same instance. Those providers must already
    // be assigned, because create captures their current values; moving this line above them would
    // pass null.
    this.loginModelProvider =
        DoubleCheck.provider(LoginModel_Factory.create(MembersInjectors.<LoginModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    this.provideLoginModelProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginModelFactory.create(builder.loginModule, loginModelProvider));
    this.provideLoginViewProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginViewFactory.create(builder.loginModule));
    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.applicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.Application(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Built at most once per component, from the module's model and view plus the three
    // AppComponent lookups, so every activity injected through this component gets the same
    // presenter.
    this.loginPresenterProvider =
        DoubleCheck.provider(LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), provideLoginModelProvider, provideLoginViewProvider, appManagerProvider, applicationProvider, rxErrorHandlerProvider));
    // Comes last because it needs the presenter provider to be assigned already.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    // Fills the activity's injected members, with the presenter drawn from loginPresenterProvider.
    loginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; a setter that was never called fails here with
     * IllegalStateException naming the missing class.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, so build's checks only catch a setter that
     * was skipped.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
