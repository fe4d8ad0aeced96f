/*
 * Assembles everything the server home page activity needs and hands it a presenter. Framework
 * objects are fetched from an AppComponent, a home page model is built from the service and cache
 * managers, and the module turns that model and its own view into contract bindings. These are
 * combined into the presenter injected into the activity. The Builder must receive both the module
 * and the AppComponent before build. Construction is deferred until the first inject; the model,
 * view and presenter are then kept for as long as this component instance lives.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ServerHomePageModule;
import com.zenlabex.b2c.di.module.mine.ServerHomePageModule_ProvideServerHomePageModelFactory;
import com.zenlabex.b2c.di.module.mine.ServerHomePageModule_ProvideServerHomePageViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.ServerHomePageContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.ServerHomePageModel;
import com.zenlabex.b2c.mvp.model.mine.ServerHomePageModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.ServerHomePagePresenter;
import com.zenlabex.b2c.mvp.presenter.mine.ServerHomePagePresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerHomePageActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerHomePageActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerServerHomePageComponent implements ServerHomePageComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ServerHomePageModel> serverHomePageModelProvider;

  private Provider<ServerHomePageContract.Model> provideServerHomePageModelProvider;

  private Provider<ServerHomePageContract.View> provideServerHomePageViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ServerHomePagePresenter> serverHomePagePresenterProvider;

  private MembersInjector<ServerHomePageActivity> serverHomePageActivityMembersInjector;

  /**
   * Reachable only through Builder.build, so initialize can assume builder.serverHomePageModule
   * and builder.appComponent are both non-null.
   */
  private DaggerServerHomePageComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Wires providers without creating any model, view or presenter. Each provider field is captured
   * by value when it is passed into a later create call. Reordering the assignments so that a
   * field is used before it is set would wire a null provider into the chain.
   */
  private void initialize(final Builder builder) {

    // Plain delegate with no caching: each get() calls the AppComponent. A null return is turned
    // into a NullPointerException with the message below.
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
    // Wrapped in DoubleCheck, so the first get() constructs the model with the two managers and
    // every later get() returns that same object. The no-op members injector leaves it without any
    // field injection after construction.
    this.serverHomePageModelProvider =
        DoubleCheck.provider(
            ServerHomePageModel_Factory.create(
                MembersInjectors.<ServerHomePageModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));
    // The module receives the cached concrete model and exposes it as the contract model. This
    // binding is cached as well, so the presenter and any other consumer get one instance.
    this.provideServerHomePageModelProvider =
        DoubleCheck.provider(
            ServerHomePageModule_ProvideServerHomePageModelFactory.create(
                builder.serverHomePageModule, serverHomePageModelProvider));
    // The view binding depends only on the module given to the builder. Caching it keeps the
    // presenter pointed at a single view.
    this.provideServerHomePageViewProvider =
        DoubleCheck.provider(
            ServerHomePageModule_ProvideServerHomePageViewFactory.create(
                builder.serverHomePageModule));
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
    // On first get(), resolves the model, view, AppManager, Application and RxErrorHandler in that
    // order. Any null from the AppComponent surfaces here as a NullPointerException.
    this.serverHomePagePresenterProvider =
        DoubleCheck.provider(
            ServerHomePagePresenter_Factory.create(
                MembersInjectors.<ServerHomePagePresenter>noOp(),
                provideServerHomePageModelProvider,
                provideServerHomePageViewProvider,
                appManagerProvider,
                ApplicationProvider,
                rxErrorHandlerProvider));
    this.serverHomePageActivityMembersInjector =
        ServerHomePageActivity_MembersInjector.create(serverHomePagePresenterProvider);
  }

  /**
   * Sets the activity's injected members from serverHomePagePresenterProvider. Repeated calls on
   * the same component reuse one presenter; a component from a fresh Builder has a separate one.
   */
  @Override
  public void inject(ServerHomePageActivity activity) {
    serverHomePageActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ServerHomePageModule serverHomePageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, then the AppComponent; whichever is missing first produces the
     * IllegalStateException. Each successful call creates an independent component.
     */
    public ServerHomePageComponent build() {
      if (serverHomePageModule == null) {
        throw new IllegalStateException(ServerHomePageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServerHomePageComponent(this);
    }

    /**
     * Fails fast with NullPointerException on null. Calling it again overwrites the previous
     * module, and it returns this so setters can be chained.
     */
    public Builder serverHomePageModule(ServerHomePageModule serverHomePageModule) {
      this.serverHomePageModule = Preconditions.checkNotNull(serverHomePageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
