/*
 * Builds one object graph for RegisterActivity, CompleteDataActivity and ResetPasswordActivity
 * from a UserRegisterModule and an AppComponent. initialize links providers in dependency order:
 * first the AppComponent lookups, then the model, then the module's model and view, then one
 * presenter, and last three members injectors that all read that same presenter provider. Because
 * the presenter is memoized per component, every activity injected through one component instance
 * shares a single UserRegisterPresenter and, through it, the module's view and model. The builder
 * must receive both inputs before build.
 */
package com.zenlabex.b2c.di.component.login;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.UserRegisterModule;
import com.zenlabex.b2c.di.module.mine.UserRegisterModule_ProvideUserInfoModelFactory;
import com.zenlabex.b2c.di.module.mine.UserRegisterModule_ProvideUserInfoViewFactory;
import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.login.UserRegisterModel;
import com.zenlabex.b2c.mvp.model.login.UserRegisterModel_Factory;
import com.zenlabex.b2c.mvp.presenter.login.UserRegisterPresenter;
import com.zenlabex.b2c.mvp.presenter.login.UserRegisterPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.login.CompleteDataActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.CompleteDataActivity_MembersInjector;
import com.zenlabex.b2c.mvp.ui.activity.login.RegisterActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.RegisterActivity_MembersInjector;
import com.zenlabex.b2c.mvp.ui.activity.login.ResetPasswordActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.ResetPasswordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserRegisterComponent implements UserRegisterComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserRegisterModel> userRegisterModelProvider;

  private Provider<UserRegisterContract.Model> provideUserInfoModelProvider;

  private Provider<UserRegisterContract.View> provideUserInfoViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<UserRegisterPresenter> userRegisterPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private MembersInjector<CompleteDataActivity> completeDataActivityMembersInjector;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private DaggerUserRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Looks up the ServiceManager on the AppComponent on every get(), with nothing cached. A null
    // result throws NullPointerException with the message below.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Captured when initialize runs, so each of these lookups uses the AppComponent the
          // builder held at that moment.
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
    // Not wrapped in DoubleCheck, so each get() would build a new UserRegisterModel. Within this
    // class it is read only by provideUserInfoModelProvider below, which is memoized, so one model
    // is made per component.
    this.userRegisterModelProvider =
        UserRegisterModel_Factory.create(
            MembersInjectors.<UserRegisterModel>noOp(),
            serviceManagerProvider,
            cacheManagerProvider);
    // On the first get(), the module's provide method receives the model; the contract-typed
    // result is kept for the component's lifetime.
    this.provideUserInfoModelProvider =
        DoubleCheck.provider(
            UserRegisterModule_ProvideUserInfoModelFactory.create(
                builder.userRegisterModule, userRegisterModelProvider));
    this.provideUserInfoViewProvider =
        DoubleCheck.provider(
            UserRegisterModule_ProvideUserInfoViewFactory.create(builder.userRegisterModule));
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
    // Memoized: built once from the module's model and view plus AppManager, Application and
    // RxErrorHandler, then reused for every activity injected through this component.
    this.userRegisterPresenterProvider =
        DoubleCheck.provider(
            UserRegisterPresenter_Factory.create(
                MembersInjectors.<UserRegisterPresenter>noOp(),
                provideUserInfoModelProvider,
                provideUserInfoViewProvider,
                appManagerProvider,
                applicationProvider,
                rxErrorHandlerProvider));
    // All three injectors are assigned after the presenter provider because create captures its
    // current value; placed earlier, they would receive null.
    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(userRegisterPresenterProvider);
    this.completeDataActivityMembersInjector =
        CompleteDataActivity_MembersInjector.create(userRegisterPresenterProvider);
    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(userRegisterPresenterProvider);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  /**
   * injectC and injectR are separate method names for CompleteDataActivity and
   * ResetPasswordActivity. Each goes to its own injector, but all three injectors hand out the
   * same presenter instance.
   */
  @Override
  public void injectC(CompleteDataActivity activity) {
    completeDataActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectR(ResetPasswordActivity activity) {
    resetPasswordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserRegisterModule userRegisterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever required input is missing, checking the module
     * first.
     */
    public UserRegisterComponent build() {
      if (userRegisterModule == null) {
        throw new IllegalStateException(
            UserRegisterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserRegisterComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; calling this twice keeps the last module.
     */
    public Builder userRegisterModule(UserRegisterModule userRegisterModule) {
      this.userRegisterModule = Preconditions.checkNotNull(userRegisterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
