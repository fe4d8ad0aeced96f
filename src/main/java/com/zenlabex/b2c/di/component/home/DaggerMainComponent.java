/*
 * Builds the dependency graph for BaseImHomeActivity from a MainModule and an AppComponent.
 * Builder.build() checks that both are present, the private constructor runs initialize() once,
 * and initialize() stores one Provider field per binding. The AppComponent-backed providers
 * forward each get() to the AppComponent, while the model, contract model, view and presenter
 * bindings are memoized. inject() passes the activity to a members injector that holds the
 * presenter provider, so the objects are created on demand rather than when the component is
 * built.
 */
package com.zenlabex.b2c.di.component.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.chat.ui.act.BaseImHomeActivity;
import com.zenlabex.b2c.chat.ui.act.BaseImHomeActivity_MembersInjector;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.MainModule;
import com.zenlabex.b2c.di.module.home.MainModule_ProvideMainModelFactory;
import com.zenlabex.b2c.di.module.home.MainModule_ProvideMianViewFactory;
import com.zenlabex.b2c.mvp.contract.home.MainContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.home.MainModel;
import com.zenlabex.b2c.mvp.model.home.MainModel_Factory;
import com.zenlabex.b2c.mvp.presenter.home.MainPresenter;
import com.zenlabex.b2c.mvp.presenter.home.MainPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires BaseImHomeActivity's dependencies. Every DoubleCheck binding below is cached per instance
 * of this component, so each build() yields a fresh model, view and presenter.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * This provider and the CacheManager, AppManager, Application and RxErrorHandler providers
   * forward every get() to the AppComponent and keep nothing, so they return whatever the
   * AppComponent hands out at that moment.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  /**
   * This field and the contract model, view and presenter providers are DoubleCheck wrappers: the
   * first get() builds the value, and later calls on the same component return that instance.
   */
  private Provider<MainModel> mainModelProvider;

  private Provider<MainContract.Model> provideMainModelProvider;

  private Provider<MainContract.View> provideMainViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Assigned last in initialize(); holds the presenter provider and does all the work of inject().
   */
  private MembersInjector<BaseImHomeActivity> baseImHomeActivityMembersInjector;

  /**
   * Private, so an instance can only come from Builder.build(), which has already rejected a
   * missing module or AppComponent.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: each create() call reads the provider fields as they stand at that
    // moment, so a provider must be assigned before any line that passes it on, or null would be
    // captured in its place.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Reads the AppComponent reference once, when the factory is built, so later Builder
          // calls do not change what this provider uses.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // A null from the AppComponent fails here with a NullPointerException carrying this
            // message, rather than reaching the model or presenter.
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
    // DoubleCheck builds one MainModel lazily per component. The no-op members injector means no
    // field injection runs on the model.
    this.mainModelProvider =
        DoubleCheck.provider(MainModel_Factory.create(MembersInjectors.<MainModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    // The module method runs at most once and receives the cached MainModel.
    this.provideMainModelProvider =
        DoubleCheck.provider(MainModule_ProvideMainModelFactory.create(builder.mainModule, mainModelProvider));
    // The view comes from the MainModule instance handed to the builder.
    this.provideMainViewProvider =
        DoubleCheck.provider(MainModule_ProvideMianViewFactory.create(builder.mainModule));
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
    // The presenter takes the cached contract model and view plus three pass-through AppComponent
    // dependencies; its first get() creates the MainModel and fetches the view binding, and later
    // calls return the same presenter.
    this.mainPresenterProvider =
        DoubleCheck.provider(MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(), provideMainModelProvider, provideMainViewProvider, appManagerProvider, applicationProvider, rxErrorHandlerProvider));
    // Has to follow the mainPresenterProvider assignment, because create() receives that field's
    // current value.
    this.baseImHomeActivityMembersInjector =
        BaseImHomeActivity_MembersInjector.create(mainPresenterProvider);
  }

  /**
   * Sets BaseImHomeActivity's injected members. The first call creates the presenter, model and
   * view.
   */
  @Override
  public void inject(BaseImHomeActivity activity) {
    baseImHomeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Validates before constructing; a missing module throws IllegalStateException with the
     * message "com.zenlabex.b2c.di.module.home.MainModule must be set", taken from the class's
     * canonical name.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passing the Builder lets initialize() read mainModule and appComponent directly; a second
      // build() on the same Builder yields a separate component.
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Rejects null immediately with a NullPointerException, so the null check in build() only
      // fires when this setter was never called.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same immediate null rejection as mainModule(); the last value set before build() is the
      // one used.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
