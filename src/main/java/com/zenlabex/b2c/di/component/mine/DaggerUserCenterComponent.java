/*
 * Serves two user-center activities, the user info screen and the edit-name screen, from one
 * presenter. Shared framework objects come from an AppComponent, a model is built from the service
 * and cache managers, and the module exposes that model and its own view as contract bindings. The
 * resulting presenter provider is handed to both activities' member injectors, so both receive the
 * same cached presenter, model and view. Usage is Builder, set the module and the AppComponent,
 * build, then inject or injectEN. Nothing is built before the first injection.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.UserCenterModule;
import com.zenlabex.b2c.di.module.mine.UserCenterModule_ProvideUserCenterModelFactory;
import com.zenlabex.b2c.di.module.mine.UserCenterModule_ProvideUserCenterViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.UserCenterModel;
import com.zenlabex.b2c.mvp.model.mine.UserCenterModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.UserCenterPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.UserCenterPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.EditUserNameActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.EditUserNameActivity_MembersInjector;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UserInfoActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UserInfoActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerUserCenterComponent implements UserCenterComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UserCenterModel> userCenterModelProvider;

  private Provider<UserCenterContract.Model> provideUserCenterModelProvider;

  private Provider<UserCenterContract.View> provideUserCenterViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<UserCenterPresenter> userCenterPresenterProvider;

  /**
   * Both activity injectors draw on userCenterPresenterProvider, so they depend on the same cached
   * presenter.
   */
  private MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

  private MembersInjector<EditUserNameActivity> editUserNameActivityMembersInjector;

  /**
   * Private; only Builder.build reaches it, once the module and AppComponent have both been
   * checked as set.
   */
  private DaggerUserCenterComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Connects providers only; no instance is created until something calls get(). Each create call
   * copies the provider fields at that moment, so every provider must be assigned before it is
   * passed on. Swapping, for example, the presenter assignment above the view assignment would
   * give the presenter factory a null provider.
   */
  private void initialize(final Builder builder) {

    // Delegates each get() to the AppComponent with no caching. A null result becomes a
    // NullPointerException with the message shown.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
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
    // DoubleCheck keeps one model per component: the first get() constructs it with the two
    // managers, and later calls return it. The no-op injector performs no member injection on it.
    this.userCenterModelProvider =
        DoubleCheck.provider(
            UserCenterModel_Factory.create(
                MembersInjectors.<UserCenterModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    this.provideUserCenterModelProvider =
        DoubleCheck.provider(
            UserCenterModule_ProvideUserCenterModelFactory.create(
                builder.userCenterModule, userCenterModelProvider));
    // The view binding comes solely from the builder's module and is cached. Both activities
    // therefore reach a presenter holding this single view.
    this.provideUserCenterViewProvider =
        DoubleCheck.provider(
            UserCenterModule_ProvideUserCenterViewFactory.create(builder.userCenterModule));
    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.ApplicationProvider =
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
    // First resolution pulls model, view, AppManager, Application and RxErrorHandler in argument
    // order. After that, this one presenter serves both activities.
    this.userCenterPresenterProvider =
        DoubleCheck.provider(
            UserCenterPresenter_Factory.create(
                MembersInjectors.<UserCenterPresenter>noOp(),
                provideUserCenterModelProvider,
                provideUserCenterViewProvider,
                appManagerProvider,
                ApplicationProvider,
                rxErrorHandlerProvider));
    this.userInfoActivityMembersInjector =
        UserInfoActivity_MembersInjector.create(userCenterPresenterProvider);
    this.editUserNameActivityMembersInjector =
        EditUserNameActivity_MembersInjector.create(userCenterPresenterProvider);
  }

  /**
   * Injects the user info activity from the shared presenter provider.
   */
  @Override
  public void inject(UserInfoActivity activity) {
    userInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Injects the edit-name activity from the same presenter provider as inject. On one component,
   * both activities get an identical presenter instance.
   */
  @Override
  public void injectEN(EditUserNameActivity activity) {
    editUserNameActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UserCenterModule userCenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Requires the module first and then the AppComponent, raising IllegalStateException with the
     * missing class's canonical name. Each call creates an independent component with separate
     * cached objects.
     */
    public UserCenterComponent build() {
      if (userCenterModule == null) {
        throw new IllegalStateException(UserCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserCenterComponent(this);
    }

    /**
     * Null is rejected immediately by checkNotNull, a repeated call replaces the module, and
     * returning this lets the setters be chained.
     */
    public Builder userCenterModule(UserCenterModule userCenterModule) {
      this.userCenterModule = Preconditions.checkNotNull(userCenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
