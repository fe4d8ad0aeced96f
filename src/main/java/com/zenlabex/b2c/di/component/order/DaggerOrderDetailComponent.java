/*
 * Builds the object graph that gives OrderDetailActivity its presenter. The Builder collects an
 * OrderDetailModule and an AppComponent, and initialize turns them into providers; inject then
 * uses those providers. ServiceManager, CacheManager and RxErrorHandler are fetched from the
 * AppComponent on every get. The model, the module's Model and View bindings and the presenter are
 * wrapped in DoubleCheck, so each is built once per component instance. Data flows from
 * ServiceManager and CacheManager into OrderDetailModel, then through the module's Model binding,
 * and finally, with the View and RxErrorHandler, into OrderDetailPresenter.
 */
package com.zenlabex.b2c.di.component.order;

import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderDetailModule;
import com.zenlabex.b2c.di.module.order.OrderDetailModule_ProvideOrderDetailModelFactory;
import com.zenlabex.b2c.di.module.order.OrderDetailModule_ProvideOrderDetailViewFactory;
import com.zenlabex.b2c.mvp.contract.order.OrderDetailContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.order.OrderDetailModel;
import com.zenlabex.b2c.mvp.model.order.OrderDetailModel_Factory;
import com.zenlabex.b2c.mvp.presenter.order.OrderDetailPresenter;
import com.zenlabex.b2c.mvp.presenter.order.OrderDetailPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  private Provider<CacheManager> cacheManagerProvider;

  private Provider<OrderDetailPresenter> orderDetailPresenterProvider;

  private Provider<OrderDetailContract.Model> provideOrderDetailModelProvider;

  private Provider<OrderDetailContract.View> provideOrderDetailViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<OrderDetailModel> orderDetailModelProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * dependencies are non-null before initialize reads them.
   */
  private DaggerOrderDetailComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // No caching here: each get asks the AppComponent again. A null answer throws
    // NullPointerException with the message below instead of reaching the model.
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

    // Assignment order matters because each factory captures the provider fields already set above
    // it. Moving this before serviceManagerProvider or cacheManagerProvider would hand the factory
    // null providers. The noOp injector runs no member injection on the model after construction.
    this.orderDetailModelProvider =
        DoubleCheck.provider(
            OrderDetailModel_Factory.create(
                MembersInjectors.<OrderDetailModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // DoubleCheck keeps the first result, so the module's Model binding is computed once and
    // shared by every later get on this component.
    this.provideOrderDetailModelProvider =
        DoubleCheck.provider(
            OrderDetailModule_ProvideOrderDetailModelFactory.create(
                builder.orderDetailModule, orderDetailModelProvider));

    // Reads the module straight from the builder, which is why build refuses to proceed without
    // one.
    this.provideOrderDetailViewProvider =
        DoubleCheck.provider(
            OrderDetailModule_ProvideOrderDetailViewFactory.create(builder.orderDetailModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Also memoized, so two inject calls on the same component give the same presenter, while a
    // new component gives a new presenter. Constructor arguments follow the factory's order:
    // Model, View, RxErrorHandler.
    this.orderDetailPresenterProvider =
        DoubleCheck.provider(
            OrderDetailPresenter_Factory.create(
                MembersInjectors.<OrderDetailPresenter>noOp(),
                provideOrderDetailModelProvider,
                provideOrderDetailViewProvider,
                rxErrorHandlerProvider));

    this.orderDetailActivityMembersInjector =
        OrderDetailActivity_MembersInjector.create(orderDetailPresenterProvider);
  }

  @Override
  public void inject(OrderDetailActivity activity) {
    orderDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderDetailModule orderDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first. A missing one fails here with IllegalStateException
     * naming the class, before any provider is wired.
     */
    public OrderDetailComponent build() {
      if (orderDetailModule == null) {
        throw new IllegalStateException(
            OrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }

    public Builder orderDetailModule(OrderDetailModule orderDetailModule) {
      // A null module is rejected right at the setter, so the failure points at the caller rather
      // than at build.
      this.orderDetailModule = Preconditions.checkNotNull(orderDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
