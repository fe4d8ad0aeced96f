/*
 * Wires one presenter graph and shares it between OrderEvaluatePayActivity and
 * OrderEvaluateReceiveActivity. The Builder supplies an OrderEvaluateModule and an AppComponent.
 * initialize builds uncached providers that call the AppComponent each time for ServiceManager,
 * CacheManager, AppManager, Application and RxErrorHandler. The model, the module's Model and View
 * bindings and the presenter are DoubleCheck-cached per component. ServiceManager and CacheManager
 * build OrderEvaluateModel, and the module adapts it to the contract Model. The presenter combines
 * that Model with the View, AppManager, Application and RxErrorHandler, and inject and injectR
 * each set it on their activity.
 */
package com.zenlabex.b2c.di.component.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderEvaluateModule;
import com.zenlabex.b2c.di.module.order.OrderEvaluateModule_ProvideOrderEvaluateModelFactory;
import com.zenlabex.b2c.di.module.order.OrderEvaluateModule_ProvideOrderEvaluateViewFactory;
import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.order.OrderEvaluateModel;
import com.zenlabex.b2c.mvp.model.order.OrderEvaluateModel_Factory;
import com.zenlabex.b2c.mvp.presenter.order.OrderEvaluatePresenter;
import com.zenlabex.b2c.mvp.presenter.order.OrderEvaluatePresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluatePayActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluatePayActivity_MembersInjector;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluateReceiveActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluateReceiveActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerOrderEvaluateComponent implements OrderEvaluateComponent {
  private Provider<CacheManager> cacheManagerProvider;

  private Provider<OrderEvaluatePresenter> orderEvaluatePresenterProvider;

  private Provider<OrderEvaluateContract.Model> provideOrderEvaluateModelProvider;

  private Provider<OrderEvaluateContract.View> provideOrderEvaluateViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<OrderEvaluateModel> orderEvaluateModelProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private MembersInjector<OrderEvaluatePayActivity> orderEvaluatePayActivityMembersInjector;

  private MembersInjector<OrderEvaluateReceiveActivity> orderEvaluateReceiveActivityMembersInjector;

  /**
   * Reachable only through Builder.build, after both the module and the AppComponent have been
   * checked non-null.
   */
  private DaggerOrderEvaluateComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Asks the AppComponent on every get with no caching. A null answer throws
    // NullPointerException carrying the message below.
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

    // Must follow the serviceManager and cacheManager assignments, since the factory captures
    // those fields as they are now. The noOp injector means the model gets no member injection
    // after construction.
    this.orderEvaluateModelProvider =
        DoubleCheck.provider(
            OrderEvaluateModel_Factory.create(
                MembersInjectors.<OrderEvaluateModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // Cached so the module's Model binding is evaluated once; each later get on this component
    // returns the same object.
    this.provideOrderEvaluateModelProvider =
        DoubleCheck.provider(
            OrderEvaluateModule_ProvideOrderEvaluateModelFactory.create(
                builder.orderEvaluateModule, orderEvaluateModelProvider));

    // The View comes only from the module, which is read from the builder and must have been set
    // before build.
    this.provideOrderEvaluateViewProvider =
        DoubleCheck.provider(
            OrderEvaluateModule_ProvideOrderEvaluateViewFactory.create(builder.orderEvaluateModule));

    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Calls the AppComponent method named Application, following the same null-check pattern as
    // the other AppComponent lookups.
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

    // Arguments follow the factory's order: Model, View, AppManager, Application, RxErrorHandler.
    // Reordering them must match the presenter's constructor. DoubleCheck makes the presenter a
    // single instance per component.
    this.orderEvaluatePresenterProvider =
        DoubleCheck.provider(
            OrderEvaluatePresenter_Factory.create(
                MembersInjectors.<OrderEvaluatePresenter>noOp(),
                provideOrderEvaluateModelProvider,
                provideOrderEvaluateViewProvider,
                appManagerProvider,
                ApplicationProvider,
                rxErrorHandlerProvider));

    this.orderEvaluatePayActivityMembersInjector =
        OrderEvaluatePayActivity_MembersInjector.create(orderEvaluatePresenterProvider);

    // Both injectors take the same cached presenter provider, so a pay activity and a receive
    // activity injected through one component instance get the same presenter object.
    this.orderEvaluateReceiveActivityMembersInjector =
        OrderEvaluateReceiveActivity_MembersInjector.create(orderEvaluatePresenterProvider);
  }

  @Override
  public void inject(OrderEvaluatePayActivity activity) {
    orderEvaluatePayActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectR(OrderEvaluateReceiveActivity activity) {
    orderEvaluateReceiveActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderEvaluateModule orderEvaluateModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing class if either setter was skipped;
     * nothing is wired until both are present.
     */
    public OrderEvaluateComponent build() {
      if (orderEvaluateModule == null) {
        throw new IllegalStateException(
            OrderEvaluateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderEvaluateComponent(this);
    }

    public Builder orderEvaluateModule(OrderEvaluateModule orderEvaluateModule) {
      // Rejects null at once, so a null module fails at this call instead of later at build.
      this.orderEvaluateModule = Preconditions.checkNotNull(orderEvaluateModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
