/*
 * Wires the consumer home page screen. From an AppComponent and a ConsumerHomePageModule it builds
 * a presenter and injects it into ConsumerHomePageActivity. Callers go through builder(), set both
 * inputs, call build(), then inject(). Application-wide objects are fetched from the AppComponent
 * on every request, while the model, view and presenter are memoized per component. Data runs from
 * ServiceManager and CacheManager into the model, then together with the view and the app objects
 * into the presenter, and finally into the activity.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ConsumerHomePageModule;
import com.zenlabex.b2c.di.module.mine.ConsumerHomePageModule_ProvideConsumerHomePageModelFactory;
import com.zenlabex.b2c.di.module.mine.ConsumerHomePageModule_ProvideConsumerHomePageViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.ConsumerHomePageContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.ConsumerHomePageModel;
import com.zenlabex.b2c.mvp.model.mine.ConsumerHomePageModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.ConsumerHomePagePresenter;
import com.zenlabex.b2c.mvp.presenter.mine.ConsumerHomePagePresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.ConsumerHomePageActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ConsumerHomePageActivity_MembersInjector;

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
public final class DaggerConsumerHomePageComponent implements ConsumerHomePageComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ConsumerHomePageModel> consumerHomePageModelProvider;

  private Provider<ConsumerHomePageContract.Model> provideConsumerHomePageModelProvider;

  private Provider<ConsumerHomePageContract.View> provideConsumerHomePageViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ConsumerHomePagePresenter> consumerHomePagePresenterProvider;

  private MembersInjector<ConsumerHomePageActivity> consumerHomePageActivityMembersInjector;

  // Reached only from build(), which has already verified both inputs, so initialize() reads them
  // without further null checks.
  private DaggerConsumerHomePageComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters here: each create call receives the current value of the provider fields passed
  // to it, so a provider must be assigned before the line that hands it on. Moving the presenter
  // block earlier would pass null providers.
  private void initialize(final Builder builder) {
    // Not cached: every get() asks the AppComponent again, and a null answer fails at once with a
    // NullPointerException carrying the message below. The other AppComponent adapters below
    // behave the same way.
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

    // DoubleCheck memoizes the model: the first get() builds it from both managers, and later
    // calls on this component return that same instance. noOp injects no members after
    // construction.
    this.consumerHomePageModelProvider =
        DoubleCheck.provider(
            ConsumerHomePageModel_Factory.create(
                MembersInjectors.<ConsumerHomePageModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // Routes the concrete model through the module's provide method to expose it as the contract's
    // Model type, running that method at most once.
    this.provideConsumerHomePageModelProvider =
        DoubleCheck.provider(
            ConsumerHomePageModule_ProvideConsumerHomePageModelFactory.create(
                builder.consumerHomePageModule, consumerHomePageModelProvider));

    this.provideConsumerHomePageViewProvider =
        DoubleCheck.provider(
            ConsumerHomePageModule_ProvideConsumerHomePageViewFactory.create(
                builder.consumerHomePageModule));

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

    this.rxErrorHandlerProvider = new Factory<RxErrorHandler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RxErrorHandler get() {
        return Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The argument order (model, view, AppManager, Application, RxErrorHandler) must match the
    // factory's create signature. The presenter is memoized, so every inject() through this
    // component hands out one shared presenter.
    this.consumerHomePagePresenterProvider =
        DoubleCheck.provider(
            ConsumerHomePagePresenter_Factory.create(
                MembersInjectors.<ConsumerHomePagePresenter>noOp(),
                provideConsumerHomePageModelProvider,
                provideConsumerHomePageViewProvider,
                appManagerProvider,
                applicationProvider,
                rxErrorHandlerProvider));

    this.consumerHomePageActivityMembersInjector =
        ConsumerHomePageActivity_MembersInjector.create(consumerHomePagePresenterProvider);
  }

  // Fills the activity's injectable members from the presenter provider; the first call is what
  // triggers construction of the memoized presenter.
  @Override
  public void inject(ConsumerHomePageActivity consumerHomePageActivity) {
    consumerHomePageActivityMembersInjector.injectMembers(consumerHomePageActivity);
  }

  public static final class Builder {
    private ConsumerHomePageModule consumerHomePageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module before the AppComponent, so if neither was set the exception names
     * ConsumerHomePageModule. Construction happens only after both checks pass.
     */
    public ConsumerHomePageComponent build() {
      if (consumerHomePageModule == null) {
        throw new IllegalStateException(
            ConsumerHomePageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConsumerHomePageComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so build() sees null only when a setter
     * was never called. A second call replaces the first value.
     */
    public Builder consumerHomePageModule(ConsumerHomePageModule consumerHomePageModule) {
      this.consumerHomePageModule = Preconditions.checkNotNull(consumerHomePageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
