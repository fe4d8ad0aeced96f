/*
 * Assembles the address editing screen's dependencies. Builder.build() requires both
 * AddressEditModule and AppComponent, then initialize() builds a provider chain in dependency
 * order. The chain runs from AppComponent's service and cache managers into a cached
 * AddressEditModel, through the module's contract model and view bindings, into a cached
 * AddressEditPresenter. inject() passes an activity to a members injector backed by that presenter
 * provider. Because the model, bindings and presenter are wrapped in DoubleCheck, a single
 * component instance hands out the same objects on every request.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.AddressEditModule;
import com.zenlabex.b2c.di.module.mine.AddressEditModule_ProvideAddressEditModelFactory;
import com.zenlabex.b2c.di.module.mine.AddressEditModule_ProvideAddressEditViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.AddressEditContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.AddressEditModel;
import com.zenlabex.b2c.mvp.model.mine.AddressEditModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.AddressEditPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.AddressEditPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddressEditActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddressEditActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("all")
public final class DaggerAddressEditComponent implements AddressEditComponent {
  /**
   * These fields are shared state between initialize(), which fills them, and inject(), which
   * reads only the final members injector. The earlier fields exist to be chained into later ones.
   */
  private Provider<ServiceManager> serviceManagerProvider;
  private Provider<CacheManager> cacheManagerProvider;
  private Provider<AddressEditModel> addressEditModelProvider;
  private Provider<AddressEditContract.Model> provideAddressEditModelProvider;
  private Provider<AddressEditContract.View> provideAddressEditViewProvider;
  private Provider<AppManager> appManagerProvider;
  private Provider<Application> ApplicationProvider;
  private Provider<RxErrorHandler> rxErrorHandlerProvider;
  private Provider<AddressEditPresenter> addressEditPresenterProvider;
  private MembersInjector<AddressEditActivity> addressEditActivityMembersInjector;

  /**
   * Reachable only through the Builder, so the builder's module and AppComponent are non-null by
   * the time initialize() reads them.
   */
  private DaggerAddressEditComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the providers passed to it. A provider must therefore be assigned
   * above every line that uses it, or the later factory would hold null.
   */
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Reads builder.appComponent once, when the anonymous factory is constructed. Each get()
          // then asks AppComponent anew, with no caching.
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ServiceManager get() {
            // A null from serviceManager() becomes a NullPointerException with this message at the
            // point of request.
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


    // A no-op members injector means the model gets only its constructor arguments, the service
    // and cache manager providers. DoubleCheck keeps one instance per component.
    this.addressEditModelProvider = DoubleCheck.provider(AddressEditModel_Factory.create(MembersInjectors.<AddressEditModel>noOp(), serviceManagerProvider, cacheManagerProvider));


    // The module's model method receives the cached concrete model provider, and its result is
    // itself cached.
    this.provideAddressEditModelProvider = DoubleCheck.provider(AddressEditModule_ProvideAddressEditModelFactory.create(builder.addressEditModule, addressEditModelProvider));


    // Takes only the module, so the view supplied is whatever the module instance passed to the
    // Builder provides.
    this.provideAddressEditViewProvider = DoubleCheck.provider(AddressEditModule_ProvideAddressEditViewFactory.create(builder.addressEditModule));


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
            // Unlike the other AppComponent accessors, this method is named Application() with a
            // capital letter, and the field above follows that name.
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


    // The presenter's inputs are the contract model and view from the module plus AppManager,
    // Application and RxErrorHandler. The DoubleCheck wrapper makes the first get() build it and
    // later calls reuse it.
    this.addressEditPresenterProvider = DoubleCheck.provider(AddressEditPresenter_Factory.create(MembersInjectors.<AddressEditPresenter>noOp(), provideAddressEditModelProvider, provideAddressEditViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));


    // Created last because it needs the finished presenter provider, its only input.
    this.addressEditActivityMembersInjector = AddressEditActivity_MembersInjector.create(addressEditPresenterProvider);



  }

  /**
   * Safe to call more than once on the same component, and every call supplies the same cached
   * presenter.
   */
  @Override
  public void inject(AddressEditActivity activity) {
    addressEditActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the two required inputs until build() copies them into the component by reading them in
   * initialize().
   */
  public static final class Builder {
    private AddressEditModule addressEditModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Validation happens here and not in the setters' absence: a builder with either input unset
     * throws IllegalStateException with that type's canonical name.
     */
    public AddressEditComponent build() {
      if (addressEditModule == null) {
        throw new IllegalStateException(AddressEditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddressEditComponent(this);
    }

    /**
     * Rejects null with NullPointerException straight away and returns the same Builder for
     * chaining.
     */
    public Builder addressEditModule(AddressEditModule addressEditModule) {
      this.addressEditModule = Preconditions.checkNotNull(addressEditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
