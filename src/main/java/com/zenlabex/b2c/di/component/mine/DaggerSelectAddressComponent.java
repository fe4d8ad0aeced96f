/*
 * Provides one SelectAddressPresenter, with its model and view bindings, to both
 * SelectAddressListActivity and ManageAddressListActivity. The Builder must receive a
 * SelectAddressModule and an AppComponent before build(). initialize() then links service
 * providers from the AppComponent into a memoized model, the module's contract bindings and a
 * memoized presenter. Both members injectors read the same presenter provider, so within one
 * component the two activities hold the same presenter, which talks to the single view the module
 * supplies. inject() and injectM() each forward to their own injector.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.SelectAddressModule;
import com.zenlabex.b2c.di.module.mine.SelectAddressModule_ProvideSelectAddressModelFactory;
import com.zenlabex.b2c.di.module.mine.SelectAddressModule_ProvideSelectAddressViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.SelectAddressModel;
import com.zenlabex.b2c.mvp.model.mine.SelectAddressModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.SelectAddressPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.SelectAddressPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.SelectAddressListActivity;
import com.zenlabex.b2c.mvp.ui.activity.SelectAddressListActivity_MembersInjector;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.ManageAddressListActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.ManageAddressListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSelectAddressComponent implements SelectAddressComponent {
  /**
   * The single source of the presenter for both activities; DoubleCheck builds it on the first
   * get() and returns it thereafter.
   */
  private Provider<SelectAddressPresenter> selectAddressPresenterProvider;

  private Provider<SelectAddressContract.Model> provideSelectAddressModelProvider;

  /**
   * Memoized view binding from the module; whichever activity is injected, the presenter reports
   * to this one view.
   */
  private Provider<SelectAddressContract.View> provideSelectAddressViewProvider;

  /**
   * The concrete model, created at most once and then adapted to the contract type through
   * provideSelectAddressModelProvider.
   */
  private Provider<SelectAddressModel> selectAddressModelProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  /**
   * This and the other AppComponent-backed providers do no caching of their own.
   */
  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private MembersInjector<SelectAddressListActivity> selectAddressListActivityMembersInjector;

  private MembersInjector<ManageAddressListActivity> manageAddressListActivityMembersInjector;

  /**
   * Called only from Builder.build(), which has verified both inputs.
   */
  private DaggerSelectAddressComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() reads provider fields at the moment it runs, so providers are assigned before
   * anything that takes them. Swapping two dependent assignments would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Fixed at creation time, so later changes to the builder do not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // A null from the AppComponent surfaces here as NullPointerException with this
            // message, on the get() that asked for it.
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

    // No member injection after construction (noOp); the model's only inputs are the service and
    // cache managers.
    this.selectAddressModelProvider = DoubleCheck.provider(SelectAddressModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    // Uses the module instance captured at this point; the module decides how the concrete model
    // becomes SelectAddressContract.Model.
    this.provideSelectAddressModelProvider = DoubleCheck.provider(SelectAddressModule_ProvideSelectAddressModelFactory.create(builder.selectAddressModule, selectAddressModelProvider));

    this.provideSelectAddressViewProvider = DoubleCheck.provider(SelectAddressModule_ProvideSelectAddressViewFactory.create(builder.selectAddressModule));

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

    // Memoized presenter over the model, the view and three AppComponent services, all assigned
    // above.
    this.selectAddressPresenterProvider = DoubleCheck.provider(SelectAddressPresenter_Factory.create(MembersInjectors.noOp(), provideSelectAddressModelProvider, provideSelectAddressViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));

    // Both injectors share selectAddressPresenterProvider. Injecting SelectAddressListActivity and
    // then ManageAddressListActivity builds model, view and presenter during the first call and
    // reuses them in the second.
    this.selectAddressListActivityMembersInjector =
        SelectAddressListActivity_MembersInjector.create(selectAddressPresenterProvider);

    this.manageAddressListActivityMembersInjector =
        ManageAddressListActivity_MembersInjector.create(selectAddressPresenterProvider);
  }

  @Override
  public void inject(SelectAddressListActivity activity) {
    selectAddressListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Hands over the same presenter that inject() does when both run on this component.
   */
  @Override
  public void injectM(ManageAddressListActivity activity) {
    manageAddressListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Both setters are required before build(); each returns the builder so calls can be chained.
   */
  public static final class Builder {
    private SelectAddressModule selectAddressModule;

    private AppComponent appComponent;

    private Builder() {}

    public SelectAddressComponent build() {
      // The module is checked before the AppComponent, so the message names the first missing
      // input.
      if (selectAddressModule == null) {
        throw new IllegalStateException(SelectAddressModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectAddressComponent(this);
    }

    public Builder selectAddressModule(SelectAddressModule selectAddressModule) {
      // Rejects null immediately with NullPointerException rather than leaving the field unset for
      // build() to catch.
      this.selectAddressModule = Preconditions.checkNotNull(selectAddressModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
