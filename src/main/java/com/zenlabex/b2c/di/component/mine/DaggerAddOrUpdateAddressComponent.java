/*
 * Wires the add-or-update address screen. A Builder collects the screen module and the app-wide
 * AppComponent, and build() checks both before initialize() runs. initialize() chains providers
 * from the service and cache managers through the model, the module's model and view bindings and
 * three app-level objects into one cached presenter. inject() then hands that presenter to the
 * activity through its members injector. Providers must be created in dependency order, and each
 * component instance yields at most one model and one presenter, because DoubleCheck caches them
 * per instance.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.AddOrUpdateAddressModule;
import com.zenlabex.b2c.di.module.mine.AddOrUpdateAddressModule_ProvideAddOrUpdateAddressModelFactory;
import com.zenlabex.b2c.di.module.mine.AddOrUpdateAddressModule_ProvideAddOrUpdateAddressViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.AddOrUpdateAddressContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.AddOrUpdateAddressModel;
import com.zenlabex.b2c.mvp.model.mine.AddOrUpdateAddressModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.AddOrUpdateAddressPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.AddOrUpdateAddressPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddOrUpdateAddressActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddOrUpdateAddressActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("all")
public final class DaggerAddOrUpdateAddressComponent implements AddOrUpdateAddressComponent {
  /**
   * Each provider field is assigned once by initialize() and never reassigned. The
   * AppComponent-backed ones query AppComponent again on every get(), while the
   * DoubleCheck-wrapped ones return a cached value.
   */
  private Provider<ServiceManager> serviceManagerProvider;
  private Provider<CacheManager> cacheManagerProvider;
  private Provider<AddOrUpdateAddressModel> addOrUpdateAddressModelProvider;
  private Provider<AddOrUpdateAddressContract.Model> provideAddOrUpdateAddressModelProvider;
  private Provider<AddOrUpdateAddressContract.View> provideAddOrUpdateAddressViewProvider;
  private Provider<AppManager> appManagerProvider;
  private Provider<Application> ApplicationProvider;
  private Provider<RxErrorHandler> rxErrorHandlerProvider;
  private Provider<AddOrUpdateAddressPresenter> addOrUpdateAddressPresenterProvider;
  private MembersInjector<AddOrUpdateAddressActivity> addOrUpdateAddressActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that both
   * inputs are set.
   */
  private DaggerAddOrUpdateAddressComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory receives the provider objects as they stand when
   * it is created. A provider used here before its own assignment would be passed in as null.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The AppComponent reference is copied from the builder when this factory is created, so
          // later builder changes do not reach it. Nothing is cached, so each get() calls
          // serviceManager() again.
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ServiceManager get() {
            // checkNotNull turns a null from AppComponent into a NullPointerException carrying
            // this message, instead of letting null reach the model.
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


    // The model is built from the service and cache manager providers with a no-op members
    // injector, so no fields are set after construction. DoubleCheck makes repeated get() calls
    // return the same model.
    this.addOrUpdateAddressModelProvider = DoubleCheck.provider(AddOrUpdateAddressModel_Factory.create(MembersInjectors.<AddOrUpdateAddressModel>noOp(), serviceManagerProvider, cacheManagerProvider));


    // The contract-typed model comes from the module's method, which is fed the cached concrete
    // model provider.
    this.provideAddOrUpdateAddressModelProvider = DoubleCheck.provider(AddOrUpdateAddressModule_ProvideAddOrUpdateAddressModelFactory.create(builder.addOrUpdateAddressModule, addOrUpdateAddressModelProvider));


    // The view binding has no provider inputs, only the module instance that was handed to the
    // Builder.
    this.provideAddOrUpdateAddressViewProvider = DoubleCheck.provider(AddOrUpdateAddressModule_ProvideAddOrUpdateAddressViewFactory.create(builder.addOrUpdateAddressModule));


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


    // The presenter depends on the module's model and view plus the AppManager, Application and
    // RxErrorHandler from AppComponent. Wrapping it in DoubleCheck means every injection through
    // this component receives the same presenter.
    this.addOrUpdateAddressPresenterProvider = DoubleCheck.provider(AddOrUpdateAddressPresenter_Factory.create(MembersInjectors.<AddOrUpdateAddressPresenter>noOp(), provideAddOrUpdateAddressModelProvider, provideAddOrUpdateAddressViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));


    // The activity injector is created from the presenter provider alone, so the presenter is the
    // one dependency it can hand to the activity.
    this.addOrUpdateAddressActivityMembersInjector = AddOrUpdateAddressActivity_MembersInjector.create(addOrUpdateAddressPresenterProvider);



  }

  /**
   * Works only on a built component. Each call pulls from the cached presenter provider, so
   * injecting twice gives the same presenter.
   */
  @Override
  public void inject(AddOrUpdateAddressActivity activity) {
    addOrUpdateAddressActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Both setters must be called before build(), and calling one twice keeps the later value.
   */
  public static final class Builder {
    private AddOrUpdateAddressModule addOrUpdateAddressModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type. The module is checked first, so if
     * both are absent the message names the module.
     */
    public AddOrUpdateAddressComponent build() {
      if (addOrUpdateAddressModule == null) {
        throw new IllegalStateException(AddOrUpdateAddressModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddOrUpdateAddressComponent(this);
    }

    /**
     * A null argument throws NullPointerException here at once, rather than later at build().
     */
    public Builder addOrUpdateAddressModule(AddOrUpdateAddressModule addOrUpdateAddressModule) {
      this.addOrUpdateAddressModule = Preconditions.checkNotNull(addOrUpdateAddressModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
