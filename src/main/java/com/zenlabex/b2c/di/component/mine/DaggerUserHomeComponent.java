/*
 * Builds the object graph that supplies UserHomeFragment and CompanyUserHomeFragment with a
 * UserHomePresenter. The Builder collects a UserHomeModule and an AppComponent, and build()
 * refuses to continue if either is missing. The constructor then wires every provider once through
 * initialize. App-wide services are read from AppComponent on each get(), while the model,
 * contract model, view and presenter are wrapped in DoubleCheck so each is created once per
 * component instance. Both inject methods draw on the same presenter provider, so fragments
 * injected through one component share a single presenter.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.UserHomeModule;
import com.zenlabex.b2c.di.module.mine.UserHomeModule_ProvideUserHomeModelFactory;
import com.zenlabex.b2c.di.module.mine.UserHomeModule_ProvideUserHomeViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.UserHomeModel;
import com.zenlabex.b2c.mvp.model.mine.UserHomeModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.UserHomePresenter;
import com.zenlabex.b2c.mvp.presenter.mine.UserHomePresenter_Factory;
import com.zenlabex.b2c.mvp.ui.fragment.mine.CompanyUserHomeFragment;
import com.zenlabex.b2c.mvp.ui.fragment.mine.CompanyUserHomeFragment_MembersInjector;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment_MembersInjector;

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
public final class DaggerUserHomeComponent implements UserHomeComponent {
  // Not cached: every get() asks the AppComponent again, as do the cache manager, app manager,
  // application and error handler providers.
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  // Created on first get() from the service and cache managers, then reused for the life of this
  // component.
  private Provider<UserHomeModel> userHomeModelProvider;

  // Contract-level model, produced by the module's provide method from the single cached
  // UserHomeModel.
  private Provider<UserHomeContract.Model> provideUserHomeModelProvider;

  private Provider<UserHomeContract.View> provideUserHomeViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  // Cached presenter shared by both fragment injectors.
  private Provider<UserHomePresenter> userHomePresenterProvider;

  private MembersInjector<UserHomeFragment> userHomeFragmentMembersInjector;

  private MembersInjector<CompanyUserHomeFragment> companyUserHomeFragmentMembersInjector;

  // Only Builder.build() calls this, and only after both builder inputs have been checked
  // non-null.
  private DaggerUserHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.serviceManagerProvider = new Factory<ServiceManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ServiceManager get() {
        // If the AppComponent returns null, this throws NullPointerException with the given
        // message, so a missing service fails at first use rather than at construction.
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
    // The no-op members injector means UserHomeModel receives only its constructor arguments and
    // no field injection.
    this.userHomeModelProvider = DoubleCheck.provider(UserHomeModel_Factory.create(MembersInjectors.<UserHomeModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    this.provideUserHomeModelProvider = DoubleCheck.provider(UserHomeModule_ProvideUserHomeModelFactory.create(builder.userHomeModule, userHomeModelProvider));
    this.provideUserHomeViewProvider = DoubleCheck.provider(UserHomeModule_ProvideUserHomeViewFactory.create(builder.userHomeModule));
    this.appManagerProvider = new Factory<AppManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppManager get() {
        return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.applicationProvider = new Factory<Application>() {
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
    // The presenter takes the cached contract model and view plus four uncached app-wide
    // providers, so only the presenter object itself is reused.
    this.userHomePresenterProvider = DoubleCheck.provider(UserHomePresenter_Factory.create(MembersInjectors.<UserHomePresenter>noOp(), provideUserHomeModelProvider, provideUserHomeViewProvider, appManagerProvider, applicationProvider, rxErrorHandlerProvider));
    this.userHomeFragmentMembersInjector = UserHomeFragment_MembersInjector.create(userHomePresenterProvider);
    this.companyUserHomeFragmentMembersInjector = CompanyUserHomeFragment_MembersInjector.create(userHomePresenterProvider);
  }

  @Override
  public void inject(UserHomeFragment fragment) {
    // Sets the fragment's injected members from the shared presenter provider; the fragment must
    // be injected before it reads them.
    userHomeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject2(CompanyUserHomeFragment fragment) {
    companyUserHomeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UserHomeModule userHomeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type; for example, calling only
     * appComponent(...) produces a message naming UserHomeModule.
     */
    public UserHomeComponent build() {
      if (userHomeModule == null) {
        throw new IllegalStateException(UserHomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserHomeComponent(this);
    }

    public Builder userHomeModule(UserHomeModule userHomeModule) {
      // A null argument is rejected here with NullPointerException, so build() only catches
      // setters that were never called.
      this.userHomeModule = Preconditions.checkNotNull(userHomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
