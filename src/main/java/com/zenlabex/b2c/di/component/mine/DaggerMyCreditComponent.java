/*
 * Provides MyCreditActivity with a presenter built from a MyCreditModule and an AppComponent.
 * Usage is builder(), both setters, build(), then inject(). Unlike a presenter that also takes an
 * error handler, this one receives four dependencies: the contract model, the view, AppManager and
 * Application. The application objects are re-fetched from the AppComponent on each request, while
 * the model, view and presenter are memoized per component.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyCreditModule;
import com.zenlabex.b2c.di.module.mine.MyCreditModule_ProvideMyCreditModelFactory;
import com.zenlabex.b2c.di.module.mine.MyCreditModule_ProvideMyCreditViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.MyCreditContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.MyCreditModel;
import com.zenlabex.b2c.mvp.model.mine.MyCreditModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.MyCreditPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.MyCreditPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyCreditActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyCreditActivity_MembersInjector;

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
public final class DaggerMyCreditComponent implements MyCreditComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MyCreditModel> myCreditModelProvider;

  private Provider<MyCreditContract.Model> provideMyCreditModelProvider;

  private Provider<MyCreditContract.View> provideMyCreditViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<MyCreditPresenter> myCreditPresenterProvider;

  private MembersInjector<MyCreditActivity> myCreditActivityMembersInjector;

  // Only build() calls this, after confirming both inputs are non-null.
  private DaggerMyCreditComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Dependencies are created before dependents because each create call captures the provider
  // field values at that moment; reordering would pass null.
  private void initialize(final Builder builder) {
    // Re-fetches from the AppComponent on every get() with no caching, converting a null result
    // into a NullPointerException with the message below.
    this.serviceManagerProvider = new Factory<ServiceManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ServiceManager get() {
        return Preconditions.checkNotNull(
            appComponent.serviceManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.cacheManagerProvider = new Factory<CacheManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNull(
            appComponent.cacheManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The first get() constructs the model from the service and cache managers; DoubleCheck
    // returns that same instance afterwards.
    this.myCreditModelProvider =
        DoubleCheck.provider(
            MyCreditModel_Factory.create(
                MembersInjectors.<MyCreditModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // Exposes the concrete model as MyCreditContract.Model through the module's provide method,
    // invoked at most once.
    this.provideMyCreditModelProvider =
        DoubleCheck.provider(
            MyCreditModule_ProvideMyCreditModelFactory.create(
                builder.myCreditModule, myCreditModelProvider));

    this.provideMyCreditViewProvider =
        DoubleCheck.provider(
            MyCreditModule_ProvideMyCreditViewFactory.create(
                builder.myCreditModule));

    this.appManagerProvider = new Factory<AppManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppManager get() {
        return Preconditions.checkNotNull(
            appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.applicationProvider = new Factory<Application>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Application get() {
        return Preconditions.checkNotNull(
            appComponent.Application(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Four providers, in the factory's create order: contract model, view, AppManager,
    // Application. Memoized, so every inject() shares one presenter.
    this.myCreditPresenterProvider =
        DoubleCheck.provider(
            MyCreditPresenter_Factory.create(
                MembersInjectors.<MyCreditPresenter>noOp(),
                provideMyCreditModelProvider,
                provideMyCreditViewProvider,
                appManagerProvider,
                applicationProvider));

    this.myCreditActivityMembersInjector =
        MyCreditActivity_MembersInjector.create(myCreditPresenterProvider);
  }

  // Injects from the memoized presenter provider; the first call triggers the presenter's
  // construction.
  @Override
  public void inject(MyCreditActivity myCreditActivity) {
    myCreditActivityMembersInjector.injectMembers(myCreditActivity);
  }

  public static final class Builder {
    private MyCreditModule myCreditModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so with both inputs missing the exception names MyCreditModule.
     */
    public MyCreditComponent build() {
      if (myCreditModule == null) {
        throw new IllegalStateException(MyCreditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCreditComponent(this);
    }

    /**
     * A null argument fails immediately with a NullPointerException; a later call replaces the
     * stored module.
     */
    public Builder myCreditModule(MyCreditModule myCreditModule) {
      this.myCreditModule = Preconditions.checkNotNull(myCreditModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
