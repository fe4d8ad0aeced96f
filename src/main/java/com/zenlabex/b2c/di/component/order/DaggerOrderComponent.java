/*
 * Wires the object graph behind OrderFragment. A Builder takes an OrderModule and an AppComponent,
 * and construction calls initialize once to link the providers. ServiceManager, CacheManager,
 * AppManager and Application are fetched from AppComponent on each request. The model, module
 * bindings and presenter are each held as one lazily created instance per component. Unlike the
 * other order components, this presenter takes no RxErrorHandler, so only four providers reach it.
 */
package com.zenlabex.b2c.di.component.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderModule;
import com.zenlabex.b2c.di.module.order.OrderModule_ProvideOrderModelFactory;
import com.zenlabex.b2c.di.module.order.OrderModule_ProvideOrderViewFactory;
import com.zenlabex.b2c.mvp.contract.order.OrderContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.order.OrderModel;
import com.zenlabex.b2c.mvp.model.order.OrderModel_Factory;
import com.zenlabex.b2c.mvp.presenter.order.OrderPresenter;
import com.zenlabex.b2c.mvp.presenter.order.OrderPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.fragment.order.OrderFragment;
import com.zenlabex.b2c.mvp.ui.fragment.order.OrderFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerOrderComponent implements OrderComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<OrderModel> orderModelProvider;

  // Derived from the module and orderModelProvider; it must be created after that provider.
  private Provider<OrderContract.Model> provideOrderModelProvider;

  private Provider<OrderContract.View> provideOrderViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<OrderPresenter> orderPresenterProvider;

  // Built in initialize and used by inject to set the fragment's presenter.
  private MembersInjector<OrderFragment> orderFragmentMembersInjector;

  private DaggerOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Asks AppComponent on every get, with no caching here. A null result throws
    // NullPointerException with this message.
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

    // DoubleCheck builds the OrderModel once, on the first get, from the service and cache
    // providers, which must already be assigned. noOp skips field injection.
    this.orderModelProvider = DoubleCheck.provider(OrderModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    // Passes orderModelProvider, so this line has to come after the one above or the factory would
    // receive null.
    this.provideOrderModelProvider = DoubleCheck.provider(OrderModule_ProvideOrderModelFactory.create(builder.orderModule, orderModelProvider));

    // Depends only on the module, and DoubleCheck gives one view object per component.
    this.provideOrderViewProvider = DoubleCheck.provider(OrderModule_ProvideOrderViewFactory.create(builder.orderModule));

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

    // The presenter gets exactly four providers, in the order model, view, AppManager,
    // Application, all assigned above. It is built on the first get and reused afterwards.
    this.orderPresenterProvider = DoubleCheck.provider(OrderPresenter_Factory.create(MembersInjectors.<OrderPresenter>noOp(), provideOrderModelProvider, provideOrderViewProvider, appManagerProvider, ApplicationProvider));

    // Assigned last because it needs orderPresenterProvider.
    this.orderFragmentMembersInjector = OrderFragment_MembersInjector.create(orderPresenterProvider);
  }

  // Every call on the same component sets the same presenter instance.
  @Override
  public void inject(OrderFragment fragment) {
    orderFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderModule orderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming whichever required input is missing, before the graph is
     * wired.
     */
    public OrderComponent build() {
      if (orderModule == null) {
        throw new IllegalStateException(OrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    public Builder orderModule(OrderModule orderModule) {
      // A null module throws NullPointerException immediately.
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
