/*
 * Wires the object graph behind OrderCommonFragment. A Builder gathers an OrderCommonModule and an
 * AppComponent, and construction runs initialize once to connect the providers. ServiceManager,
 * CacheManager, AppManager, Application and RxErrorHandler come from AppComponent each time they
 * are requested. The model, the module's contract bindings and the presenter are each held as a
 * single lazily built instance per component. inject then places that presenter into the fragment,
 * so each component instance serves one presenter.
 */
package com.zenlabex.b2c.di.component.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderCommonModule;
import com.zenlabex.b2c.di.module.order.OrderCommonModule_ProvideOrderCommonModelFactory;
import com.zenlabex.b2c.di.module.order.OrderCommonModule_ProvideOrderCommonViewFactory;
import com.zenlabex.b2c.mvp.contract.order.OrderCommonContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.order.OrderCommonModel;
import com.zenlabex.b2c.mvp.model.order.OrderCommonModel_Factory;
import com.zenlabex.b2c.mvp.presenter.order.OrderCommonPresenter;
import com.zenlabex.b2c.mvp.presenter.order.OrderCommonPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.fragment.order.OrderCommonFragment;
import com.zenlabex.b2c.mvp.ui.fragment.order.OrderCommonFragment_MembersInjector;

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
public final class DaggerOrderCommonComponent implements OrderCommonComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<OrderCommonModel> orderCommonModelProvider;

  // Built from the module and orderCommonModelProvider, so it cannot be set up until that provider
  // exists.
  private Provider<OrderCommonContract.Model> provideOrderCommonModelProvider;

  private Provider<OrderCommonContract.View> provideOrderCommonViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<OrderCommonPresenter> orderCommonPresenterProvider;

  // Created in initialize from the presenter provider and used by inject.
  private MembersInjector<OrderCommonFragment> orderCommonFragmentMembersInjector;

  private DaggerOrderCommonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Every get asks AppComponent afresh, with no caching. A null answer raises
    // NullPointerException with the given message, so later factories never receive a null
    // service.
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

    // The first get builds the OrderCommonModel from the service and cache providers, and later
    // gets return that object. No member injection runs on it (noOp). The two providers above must
    // be assigned first, since create takes their values as they stand now.
    this.orderCommonModelProvider = DoubleCheck.provider(OrderCommonModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    // Needs orderCommonModelProvider from the previous line. Reordering these lines would pass a
    // null provider into the factory.
    this.provideOrderCommonModelProvider = DoubleCheck.provider(OrderCommonModule_ProvideOrderCommonModelFactory.create(builder.orderCommonModule, orderCommonModelProvider));

    // Takes only the builder's module. DoubleCheck keeps the view object the same for every
    // consumer in this component.
    this.provideOrderCommonViewProvider = DoubleCheck.provider(OrderCommonModule_ProvideOrderCommonViewFactory.create(builder.orderCommonModule));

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

    // Five providers go into the presenter factory in this order: model, view, AppManager,
    // Application, RxErrorHandler. Each must already be assigned. The presenter is created lazily
    // on the first get and reused after that.
    this.orderCommonPresenterProvider = DoubleCheck.provider(OrderCommonPresenter_Factory.create(MembersInjectors.<OrderCommonPresenter>noOp(), provideOrderCommonModelProvider, provideOrderCommonViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));

    // Wired after the presenter provider it depends on; the presenter is first built when the
    // fragment is injected.
    this.orderCommonFragmentMembersInjector = OrderCommonFragment_MembersInjector.create(orderCommonPresenterProvider);
  }

  // Repeated injections through one component share the single presenter, so a new fragment that
  // needs its own presenter needs a new component.
  @Override
  public void inject(OrderCommonFragment fragment) {
    orderCommonFragmentMembersInjector.injectMembers(fragment);
  }

  // Holds the two required inputs until build; both setters must be called, in either order.
  public static final class Builder {
    private OrderCommonModule orderCommonModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public OrderCommonComponent build() {
      // Checks that both inputs were supplied and throws IllegalStateException naming the missing
      // one, so initialize never sees a null module or AppComponent.
      if (orderCommonModule == null) {
        throw new IllegalStateException(OrderCommonModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderCommonComponent(this);
    }

    public Builder orderCommonModule(OrderCommonModule orderCommonModule) {
      // A null argument fails right here with NullPointerException rather than at build.
      this.orderCommonModule = Preconditions.checkNotNull(orderCommonModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
