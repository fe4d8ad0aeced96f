/*
 * Wires a PreferencesPresenter together with its PreferencesModel and contract bindings and
 * injects it into PreferencesSettingActivity. A Builder collects a PreferencesModule and an
 * AppComponent, build() refuses to proceed without either, and the constructor chains the
 * providers in initialize(). Data flows upward: AppComponent services feed the model, and the
 * module turns the model and its own view into PreferenceSettingContract bindings. Those bindings,
 * plus three more AppComponent services, feed the presenter. The model, bindings and presenter are
 * each created at most once per component.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.PreferencesModule;
import com.zenlabex.b2c.di.module.mine.PreferencesModule_ProvidePreferencesViewFactory;
import com.zenlabex.b2c.di.module.mine.PreferencesModule_ProvidePreferencesViewModelFactory;
import com.zenlabex.b2c.mvp.contract.mine.PreferenceSettingContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.PreferencesModel;
import com.zenlabex.b2c.mvp.model.mine.PreferencesModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.PreferencesPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.PreferencesPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.PreferencesSettingActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.PreferencesSettingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPreferencesComponent implements PreferencesComponent {
  private Provider<PreferencesPresenter> preferencesPresenterProvider;

  /**
   * Supplies PreferenceSettingContract.Model, which the module obtains by adapting
   * PreferencesModel; memoized per component.
   */
  private Provider<PreferenceSettingContract.Model> providePreferencesViewModelProvider;

  private Provider<PreferenceSettingContract.View> providePreferencesViewProvider;

  private Provider<PreferencesModel> preferencesModelProvider;

  /**
   * Reads through to the AppComponent on each get(); nothing is cached at this level.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private MembersInjector<PreferencesSettingActivity> preferencesSettingActivityMembersInjector;

  /**
   * Reachable only from Builder.build(), after both required inputs are known to be set.
   */
  private DaggerPreferencesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order because create() captures provider fields by value at call
   * time. A provider assigned later would be captured as null by anything created before it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Takes the builder's AppComponent when this Factory is created, not at each get(), so
          // the builder can be discarded after build().
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Failing fast on a null from the AppComponent keeps the model from being constructed
            // with a missing service.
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

    // Built at most once, on first demand, from the service and cache managers; noOp() skips any
    // member injection afterwards.
    this.preferencesModelProvider = DoubleCheck.provider(PreferencesModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    this.providePreferencesViewModelProvider = DoubleCheck.provider(PreferencesModule_ProvidePreferencesViewModelFactory.create(builder.preferencesModule, preferencesModelProvider));

    // Depends only on the module, so the view comes from whatever the module was constructed with.
    this.providePreferencesViewProvider = DoubleCheck.provider(PreferencesModule_ProvidePreferencesViewFactory.create(builder.preferencesModule));

    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Passes AppComponent.Application() through, with the same null check as the other service
    // factories.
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

    // Five providers feed the presenter: model and view from the module, then app manager,
    // Application and error handler from the AppComponent. It is memoized, so inject() on a second
    // activity instance hands over the same presenter.
    this.preferencesPresenterProvider = DoubleCheck.provider(PreferencesPresenter_Factory.create(MembersInjectors.noOp(), providePreferencesViewModelProvider, providePreferencesViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));

    // Creating the injector builds nothing; the presenter chain is first constructed when inject()
    // calls injectMembers.
    this.preferencesSettingActivityMembersInjector =
        PreferencesSettingActivity_MembersInjector.create(preferencesPresenterProvider);
  }

  @Override
  public void inject(PreferencesSettingActivity activity) {
    preferencesSettingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. Setters may be called in either order and return the builder
   * for chaining.
   */
  public static final class Builder {
    private PreferencesModule preferencesModule;

    private AppComponent appComponent;

    private Builder() {}

    public PreferencesComponent build() {
      // A missing module is reported first, so with neither input set the message names
      // PreferencesModule.
      if (preferencesModule == null) {
        throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPreferencesComponent(this);
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      // Null is rejected here with NullPointerException instead of being deferred to build().
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
