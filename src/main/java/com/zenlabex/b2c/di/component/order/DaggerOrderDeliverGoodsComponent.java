/*
 * Wires the object graph behind OrderDeliverGoodsActivity. A Builder gathers an
 * OrderDeliverGoodsModule and an AppComponent, then the private constructor runs initialize once
 * to connect every provider. ServiceManager, CacheManager, AppManager, Application and
 * RxErrorHandler are requested from AppComponent whenever a consumer asks. The model, the module's
 * model and view bindings and the presenter are each created lazily and kept as single instances
 * for the life of the component. inject then gives the activity that presenter.
 */
package com.zenlabex.b2c.di.component.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderDeliverGoodsModule;
import com.zenlabex.b2c.di.module.order.OrderDeliverGoodsModule_ProvideOrderDeliverGoodsModelFactory;
import com.zenlabex.b2c.di.module.order.OrderDeliverGoodsModule_ProvideOrderDeliverGoodsViewFactory;
import com.zenlabex.b2c.mvp.contract.order.OrderDeliverGoodsContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.order.OrderDeliverGoodsModel;
import com.zenlabex.b2c.mvp.model.order.OrderDeliverGoodsModel_Factory;
import com.zenlabex.b2c.mvp.presenter.order.OrderDeliverGoodsPresenter;
import com.zenlabex.b2c.mvp.presenter.order.OrderDeliverGoodsPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDeliverGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDeliverGoodsActivity_MembersInjector;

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
public final class DaggerOrderDeliverGoodsComponent implements OrderDeliverGoodsComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<OrderDeliverGoodsModel> orderDeliverGoodsModelProvider;

  // Backed by the module and orderDeliverGoodsModelProvider, so that provider must exist before
  // this one is built.
  private Provider<OrderDeliverGoodsContract.Model> provideOrderDeliverGoodsModelProvider;

  // Comes from the module alone and is shared by everything in this component that needs the view.
  private Provider<OrderDeliverGoodsContract.View> provideOrderDeliverGoodsViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<OrderDeliverGoodsPresenter> orderDeliverGoodsPresenterProvider;

  // Set once in initialize from the presenter provider and used by inject.
  private MembersInjector<OrderDeliverGoodsActivity> orderDeliverGoodsActivityMembersInjector;

  private DaggerOrderDeliverGoodsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Copies builder.appComponent into the anonymous factory and calls it on every get. Nothing is
    // cached here. A null return throws NullPointerException with this message.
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

    // On the first get, DoubleCheck builds the OrderDeliverGoodsModel from the service and cache
    // providers and returns that same object later. noOp means no field injection. Both providers
    // must be assigned first, because create captures their current values.
    this.orderDeliverGoodsModelProvider = DoubleCheck.provider(OrderDeliverGoodsModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    // Takes orderDeliverGoodsModelProvider from the line above. Swapping the order would hand the
    // factory a null provider.
    this.provideOrderDeliverGoodsModelProvider = DoubleCheck.provider(OrderDeliverGoodsModule_ProvideOrderDeliverGoodsModelFactory.create(builder.orderDeliverGoodsModule, orderDeliverGoodsModelProvider));

    // Needs only the builder's module. DoubleCheck makes the view a single instance within this
    // component.
    this.provideOrderDeliverGoodsViewProvider = DoubleCheck.provider(OrderDeliverGoodsModule_ProvideOrderDeliverGoodsViewFactory.create(builder.orderDeliverGoodsModule));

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

    // The presenter factory receives model, view, AppManager, Application and RxErrorHandler
    // providers in that fixed order, all assigned above. The presenter is built on the first get,
    // not during initialize, and reused after that.
    this.orderDeliverGoodsPresenterProvider = DoubleCheck.provider(OrderDeliverGoodsPresenter_Factory.create(MembersInjectors.<OrderDeliverGoodsPresenter>noOp(), provideOrderDeliverGoodsModelProvider, provideOrderDeliverGoodsViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));

    // Assigned last because it depends on the presenter provider; the presenter first comes into
    // being when the activity is injected.
    this.orderDeliverGoodsActivityMembersInjector = OrderDeliverGoodsActivity_MembersInjector.create(orderDeliverGoodsPresenterProvider);
  }

  // Injecting again through the same component gives the same presenter. Only a new component
  // yields a new one.
  @Override
  public void inject(OrderDeliverGoodsActivity activity) {
    orderDeliverGoodsActivityMembersInjector.injectMembers(activity);
  }

  // Collects the module and AppComponent; both setters are mandatory and may be called in either
  // order.
  public static final class Builder {
    private OrderDeliverGoodsModule orderDeliverGoodsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public OrderDeliverGoodsComponent build() {
      // Rejects a build with either input missing, throwing IllegalStateException that names the
      // type. This keeps initialize from reading a null module or AppComponent.
      if (orderDeliverGoodsModule == null) {
        throw new IllegalStateException(OrderDeliverGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDeliverGoodsComponent(this);
    }

    public Builder orderDeliverGoodsModule(OrderDeliverGoodsModule orderDeliverGoodsModule) {
      // A null module throws NullPointerException here, so build's checks only catch a setter that
      // was never called.
      this.orderDeliverGoodsModule = Preconditions.checkNotNull(orderDeliverGoodsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same null rule for the AppComponent: it fails at once instead of inside a provider later.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
