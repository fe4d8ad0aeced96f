/*
 * Wires the object graph behind ConfirmOrderActivity. A Builder collects a ConfirmOrderModule and
 * an AppComponent, and the private constructor connects all providers once in initialize. App-wide
 * services (ServiceManager, CacheManager, AppManager, Application, RxErrorHandler) are requested
 * from AppComponent on every get. The model, the module's model and view bindings and the
 * presenter are wrapped so that each is created once per component instance. Calling inject hands
 * the activity the single presenter held by this graph.
 */
package com.zenlabex.b2c.di.component.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.ConfirmOrderModule;
import com.zenlabex.b2c.di.module.order.ConfirmOrderModule_ProvideConfirmOrderModelFactory;
import com.zenlabex.b2c.di.module.order.ConfirmOrderModule_ProvideConfirmOrderViewFactory;
import com.zenlabex.b2c.mvp.contract.order.ConfirmOrderContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.order.ConfirmOrderModel;
import com.zenlabex.b2c.mvp.model.order.ConfirmOrderModel_Factory;
import com.zenlabex.b2c.mvp.presenter.order.ConfirmOrderPresenter;
import com.zenlabex.b2c.mvp.presenter.order.ConfirmOrderPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerConfirmOrderComponent implements ConfirmOrderComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConfirmOrderModel> confirmOrderModelProvider;

  // Fed by confirmOrderModelProvider through the module, so it depends on that provider being set
  // up first.
  private Provider<ConfirmOrderContract.Model> provideConfirmOrderModelProvider;

  private Provider<ConfirmOrderContract.View> provideConfirmOrderViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ConfirmOrderPresenter> confirmOrderPresenterProvider;

  // Assigned once in initialize and used by inject; the private constructor runs initialize, so it
  // is always set before any inject call.
  private MembersInjector<ConfirmOrderActivity> confirmOrderActivityMembersInjector;

  private DaggerConfirmOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each anonymous factory copies builder.appComponent into its own field and asks AppComponent
    // again on every get, without caching. A null result throws NullPointerException with this
    // message instead of flowing into the model or presenter.
    this.serviceManagerProvider = new Factory<ServiceManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ServiceManager get() {
        return Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.cacheManagerProvider = new Factory<CacheManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNull(appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // With DoubleCheck, the first get builds the ConfirmOrderModel from the two manager providers
    // and later calls return that same object. noOp means no field injection runs on it. Both
    // manager providers must already be assigned, because create receives their current values.
    this.confirmOrderModelProvider = DoubleCheck.provider(ConfirmOrderModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    // Must follow the line above, since it takes confirmOrderModelProvider. The module instance
    // comes from the builder and is shared with the view binding below.
    this.provideConfirmOrderModelProvider = DoubleCheck.provider(ConfirmOrderModule_ProvideConfirmOrderModelFactory.create(builder.confirmOrderModule, confirmOrderModelProvider));

    // The view binding needs only the module. Because it is wrapped in DoubleCheck, every request
    // through this component gets one view object.
    this.provideConfirmOrderViewProvider = DoubleCheck.provider(ConfirmOrderModule_ProvideConfirmOrderViewFactory.create(builder.confirmOrderModule));

    this.appManagerProvider = new Factory<AppManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppManager get() {
        return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.ApplicationProvider = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.rxErrorHandlerProvider = new Factory<RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxErrorHandler get() {
        return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The presenter factory takes five providers in a fixed order, so all of them must be assigned
    // before this line. DoubleCheck gives one presenter per component, built on first use and not
    // here.
    this.confirmOrderPresenterProvider = DoubleCheck.provider(ConfirmOrderPresenter_Factory.create(MembersInjectors.<ConfirmOrderPresenter>noOp(), provideConfirmOrderModelProvider, provideConfirmOrderViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));

    // Set last because it needs the presenter provider; no presenter exists until something first
    // asks that provider for one.
    this.confirmOrderActivityMembersInjector = ConfirmOrderActivity_MembersInjector.create(confirmOrderPresenterProvider);
  }

  // Calling inject twice on the same component sets the same presenter both times because of the
  // DoubleCheck wrapper. A fresh presenter needs a fresh component.
  @Override
  public void inject(ConfirmOrderActivity activity) {
    confirmOrderActivityMembersInjector.injectMembers(activity);
  }

  // Both setters must be called before build, in either order.
  public static final class Builder {
    private ConfirmOrderModule confirmOrderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ConfirmOrderComponent build() {
      // A missing module or AppComponent fails here with IllegalStateException naming the missing
      // type, before any provider is wired.
      if (confirmOrderModule == null) {
        throw new IllegalStateException(ConfirmOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConfirmOrderComponent(this);
    }

    public Builder confirmOrderModule(ConfirmOrderModule confirmOrderModule) {
      // A null argument throws NullPointerException at once, so build's null checks only catch
      // setters that were never called.
      this.confirmOrderModule = Preconditions.checkNotNull(confirmOrderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
