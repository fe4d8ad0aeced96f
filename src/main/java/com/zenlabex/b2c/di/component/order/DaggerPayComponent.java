/*
 * Wires the presenter graph shared by PayActivity and PaySucceedActivity. The Builder takes a
 * PayModule and an AppComponent. initialize creates uncached lookups into the AppComponent for
 * ServiceManager, CacheManager, RxErrorHandler, AppManager and Application. The model, the
 * module's Model and View and the presenter are DoubleCheck-cached for the life of the component.
 * PayModel is built from ServiceManager and CacheManager and passed through the module's Model
 * binding into PayPresenter. inject and injectS both set that same presenter on their activity.
 */
package com.zenlabex.b2c.di.component.order;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.PayModule;
import com.zenlabex.b2c.di.module.order.PayModule_ProvidePayModelFactory;
import com.zenlabex.b2c.di.module.order.PayModule_ProvidePayViewFactory;
import com.zenlabex.b2c.mvp.contract.order.PayContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.order.PayModel;
import com.zenlabex.b2c.mvp.model.order.PayModel_Factory;
import com.zenlabex.b2c.mvp.presenter.order.PayPresenter;
import com.zenlabex.b2c.mvp.presenter.order.PayPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity_MembersInjector;
import com.zenlabex.b2c.mvp.ui.activity.order.PaySucceedActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.PaySucceedActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class DaggerPayComponent implements PayComponent {
  private Provider<CacheManager> cacheManagerProvider;

  private Provider<PayPresenter> payPresenterProvider;

  private Provider<PayContract.Model> providePayModelProvider;

  private Provider<PayContract.View> providePayViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<PayModel> payModelProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private MembersInjector<PayActivity> payActivityMembersInjector;

  private MembersInjector<PaySucceedActivity> paySucceedActivityMembersInjector;

  /**
   * Private so construction goes through Builder.build, which guarantees both fields initialize
   * reads are non-null.
   */
  private DaggerPayComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get calls the AppComponent again. A null result throws NullPointerException with the
    // message below, rather than flowing into PayModel.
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

    // Placed after the two AppComponent lookups because the factory captures those fields now;
    // earlier placement would pass nulls. No member injection runs on the model.
    this.payModelProvider =
        DoubleCheck.provider(
            PayModel_Factory.create(
                MembersInjectors.<PayModel>noOp(), serviceManagerProvider, cacheManagerProvider));

    // DoubleCheck computes the module's Model binding once; every later request on this component
    // reuses it.
    this.providePayModelProvider =
        DoubleCheck.provider(
            PayModule_ProvidePayModelFactory.create(builder.payModule, payModelProvider));

    // Depends only on the PayModule taken from the builder, so that module must be set before
    // build.
    this.providePayViewProvider =
        DoubleCheck.provider(PayModule_ProvidePayViewFactory.create(builder.payModule));

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // The argument order here is Model, View, RxErrorHandler, AppManager, Application. It follows
    // this factory's signature, which differs from the evaluate presenter's, so check the
    // constructor before editing. The result is cached per component.
    this.payPresenterProvider =
        DoubleCheck.provider(
            PayPresenter_Factory.create(
                MembersInjectors.<PayPresenter>noOp(),
                providePayModelProvider,
                providePayViewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                ApplicationProvider));

    this.payActivityMembersInjector = PayActivity_MembersInjector.create(payPresenterProvider);

    // Shares the cached presenter provider with PayActivity's injector, so both activities
    // injected through one component receive the same PayPresenter.
    this.paySucceedActivityMembersInjector =
        PaySucceedActivity_MembersInjector.create(payPresenterProvider);
  }

  @Override
  public void inject(PayActivity activity) {
    payActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectS(PaySucceedActivity activity) {
    paySucceedActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PayModule payModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever of PayModule or AppComponent was not set; the
     * module is checked first.
     */
    public PayComponent build() {
      if (payModule == null) {
        throw new IllegalStateException(PayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayComponent(this);
    }

    public Builder payModule(PayModule payModule) {
      // Null is rejected here, so a missing module shows up at the setter call.
      this.payModule = Preconditions.checkNotNull(payModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
