/*
 * Builds the phone-change screen's object graph. The Builder gathers ChangePhoneModule and
 * AppComponent and build() refuses to proceed without either. initialize() then links providers in
 * dependency order: AppComponent's service and cache managers feed a cached ChangePhoneModel,
 * which the module turns into the contract model. That model, the module's view and three
 * AppComponent objects feed a cached ChangePhonePresenter. inject() delivers that presenter to a
 * ChangePhoneActivity through a members injector, and repeated requests on one component share the
 * cached instances.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ChangePhoneModule;
import com.zenlabex.b2c.di.module.mine.ChangePhoneModule_ProvideChangePhoneModelFactory;
import com.zenlabex.b2c.di.module.mine.ChangePhoneModule_ProvideChangePhoneViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.ChangePhoneContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.ChangePhoneModel;
import com.zenlabex.b2c.mvp.model.mine.ChangePhoneModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.ChangePhonePresenter;
import com.zenlabex.b2c.mvp.presenter.mine.ChangePhonePresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.ChangePhoneActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ChangePhoneActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("all")
public final class DaggerChangePhoneComponent implements ChangePhoneComponent {
  /**
   * The AppComponent-backed providers re-query AppComponent on each get(), while the model, module
   * bindings and presenter providers are DoubleCheck wrappers that build once per component.
   */
  private Provider<ServiceManager> serviceManagerProvider;
  private Provider<CacheManager> cacheManagerProvider;
  private Provider<ChangePhoneModel> changePhoneModelProvider;
  private Provider<ChangePhoneContract.Model> provideChangePhoneModelProvider;
  private Provider<ChangePhoneContract.View> provideChangePhoneViewProvider;
  private Provider<AppManager> appManagerProvider;
  private Provider<Application> ApplicationProvider;
  private Provider<RxErrorHandler> rxErrorHandlerProvider;
  private Provider<ChangePhonePresenter> changePhonePresenterProvider;
  private MembersInjector<ChangePhoneActivity> changePhoneActivityMembersInjector;

  /**
   * Private, so the only path in is Builder.build() after both of its null checks.
   */
  private DaggerChangePhoneComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory holds the provider references handed to it at creation. Moving a line above a
   * provider it depends on would leave that factory holding null.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Captured when the factory object is created, which is during initialize(), after
          // build() confirmed it is non-null.
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ServiceManager get() {
            // Converts a null service manager from AppComponent into a NullPointerException with
            // this message.
            return Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };


    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
          }
        };


    // The model receives the service and cache manager providers, and no fields are set afterwards
    // because the members injector is a no-op. DoubleCheck returns one shared model per component.
    this.changePhoneModelProvider = DoubleCheck.provider(ChangePhoneModel_Factory.create(MembersInjectors.<ChangePhoneModel>noOp(), serviceManagerProvider, cacheManagerProvider));


    // The contract-typed model is the module's result when given the cached concrete model
    // provider.
    this.provideChangePhoneModelProvider = DoubleCheck.provider(ChangePhoneModule_ProvideChangePhoneModelFactory.create(builder.changePhoneModule, changePhoneModelProvider));


    // The view binding reads only the module instance set on the Builder.
    this.provideChangePhoneViewProvider = DoubleCheck.provider(ChangePhoneModule_ProvideChangePhoneViewFactory.create(builder.changePhoneModule));


    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
          }
        };


    this.ApplicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public Application get() {
            return Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
          }
        };


    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };


    // The presenter is built on the first get() from the contract model, the view, AppManager,
    // Application and RxErrorHandler, and DoubleCheck returns that same instance afterwards.
    this.changePhonePresenterProvider = DoubleCheck.provider(ChangePhonePresenter_Factory.create(MembersInjectors.<ChangePhonePresenter>noOp(), provideChangePhoneModelProvider, provideChangePhoneViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));


    // Depends solely on the presenter provider, so it must come after that provider is assigned.
    this.changePhoneActivityMembersInjector = ChangePhoneActivity_MembersInjector.create(changePhonePresenterProvider);



  }

  /**
   * Each call routes through the members injector, which draws on the cached presenter provider.
   */
  @Override
  public void inject(ChangePhoneActivity activity) {
    changePhoneActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects ChangePhoneModule and AppComponent, and both are mandatory for build().
   */
  public static final class Builder {
    private ChangePhoneModule changePhoneModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The checks run in order, module then AppComponent, and the first missing one throws
     * IllegalStateException with its canonical class name.
     */
    public ChangePhoneComponent build() {
      if (changePhoneModule == null) {
        throw new IllegalStateException(ChangePhoneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangePhoneComponent(this);
    }

    /**
     * A null module throws NullPointerException here, and a repeated call replaces the earlier
     * value.
     */
    public Builder changePhoneModule(ChangePhoneModule changePhoneModule) {
      this.changePhoneModule = Preconditions.checkNotNull(changePhoneModule);
      return this;
    }

    /**
     * Same contract as the module setter: null is rejected at once and the Builder is returned for
     * chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
