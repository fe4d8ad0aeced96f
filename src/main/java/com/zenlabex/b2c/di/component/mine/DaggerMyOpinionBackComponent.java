/*
 * Assembles a MyOpinionBackPresenter with its model and view bindings and injects it into a
 * MyOpinionBackActivity. A caller gets a Builder, sets a MyOpinionBackModule and an AppComponent,
 * and calls build(). The private constructor then wires all providers once in initialize().
 * Services taken from the AppComponent are fetched anew on each get(), while the model, the
 * contract bindings and the presenter are built on first use and then kept for the life of this
 * component. inject() only copies the presenter into the activity's fields.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyOpinionBackModule;
import com.zenlabex.b2c.di.module.mine.MyOpinionBackModule_ProvideMyOpinionBackModelFactory;
import com.zenlabex.b2c.di.module.mine.MyOpinionBackModule_ProvideMyOpinionBackViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.MyOpinionBackContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.MyOpinionBackModel;
import com.zenlabex.b2c.mvp.model.mine.MyOpinionBackModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.MyOpinionBackPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.MyOpinionBackPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.MyOpinionBackActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyOpinionBackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMyOpinionBackComponent implements MyOpinionBackComponent {
  /**
   * Memoized through DoubleCheck: the first get() builds the presenter, and every later get() on
   * this component returns that same object.
   */
  private Provider<MyOpinionBackPresenter> myOpinionBackPresenterProvider;

  /**
   * Exposes the concrete model as the contract's Model type through the module. It is memoized, so
   * the presenter and any other caller see one model.
   */
  private Provider<MyOpinionBackContract.Model> provideMyOpinionBackModelProvider;

  private Provider<MyOpinionBackContract.View> provideMyOpinionBackViewProvider;

  private Provider<MyOpinionBackModel> myOpinionBackModelProvider;

  /**
   * A plain Factory over the AppComponent with no caching here; whether repeated calls give one
   * object is up to the AppComponent.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private MembersInjector<MyOpinionBackActivity> myOpinionBackActivityMembersInjector;

  /**
   * Only reached through Builder.build(), which has already rejected a missing module or
   * AppComponent, so initialize() needs no null checks.
   */
  private DaggerMyOpinionBackComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() call receives the provider fields as they are at that moment, so every provider
   * must be assigned before a later line passes it on. Moving the presenter assignment above the
   * model assignments would hand its factory null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Copies the builder's reference when this Factory is created, so later calls on the
          // builder do not change what this component uses.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Asks the AppComponent on every call. A null answer fails here with
            // NullPointerException and this message instead of reaching the model.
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

    // noOp() means the model gets no field injection after construction; its dependencies arrive
    // only through the service and cache providers.
    this.myOpinionBackModelProvider = DoubleCheck.provider(MyOpinionBackModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    this.provideMyOpinionBackModelProvider = DoubleCheck.provider(MyOpinionBackModule_ProvideMyOpinionBackModelFactory.create(builder.myOpinionBackModule, myOpinionBackModelProvider));

    // The view binding depends on the module alone, so it is resolved without touching the
    // AppComponent.
    this.provideMyOpinionBackViewProvider = DoubleCheck.provider(MyOpinionBackModule_ProvideMyOpinionBackViewFactory.create(builder.myOpinionBackModule));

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

    // Wires five providers into the presenter. Because model, view and presenter are memoized,
    // calling inject(a) then inject(b) builds them once during the first call and reuses them in
    // the second.
    this.myOpinionBackPresenterProvider = DoubleCheck.provider(MyOpinionBackPresenter_Factory.create(MembersInjectors.noOp(), provideMyOpinionBackModelProvider, provideMyOpinionBackViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));

    // Holds the memoized presenter provider, so no presenter exists until the first injection asks
    // for it.
    this.myOpinionBackActivityMembersInjector =
        MyOpinionBackActivity_MembersInjector.create(myOpinionBackPresenterProvider);
  }

  @Override
  public void inject(MyOpinionBackActivity activity) {
    myOpinionBackActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Both setters must be called, in any order, before build(); calling a setter twice keeps the
   * last value.
   */
  public static final class Builder {
    private MyOpinionBackModule myOpinionBackModule;

    private AppComponent appComponent;

    private Builder() {}

    public MyOpinionBackComponent build() {
      // Checked at build time, so a missing input fails here rather than later inside a provider's
      // get().
      if (myOpinionBackModule == null) {
        throw new IllegalStateException(MyOpinionBackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyOpinionBackComponent(this);
    }

    public Builder myOpinionBackModule(MyOpinionBackModule myOpinionBackModule) {
      // Rejects null at once with NullPointerException, so the failure points at the caller of
      // this setter.
      this.myOpinionBackModule = Preconditions.checkNotNull(myOpinionBackModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
