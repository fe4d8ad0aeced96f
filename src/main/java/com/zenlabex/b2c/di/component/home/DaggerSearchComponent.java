/*
 * Assembles the dependencies of SearchActivity from a SearchModule and an AppComponent. The
 * Builder requires both inputs, the constructor runs initialize once to chain the providers, and
 * inject gives the activity its SearchPresenter. Objects shared across the application are read
 * from the AppComponent on each request through private Factory adapters. The SearchModel, the
 * module-provided Model and View, and the presenter are each created lazily and at most once per
 * component instance.
 */
package com.zenlabex.b2c.di.component.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.SearchModule;
import com.zenlabex.b2c.di.module.home.SearchModule_ProvideSearchModelFactory;
import com.zenlabex.b2c.di.module.home.SearchModule_ProvideSearchViewFactory;
import com.zenlabex.b2c.mvp.contract.home.SearchContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.home.SearchModel;
import com.zenlabex.b2c.mvp.model.home.SearchModel_Factory;
import com.zenlabex.b2c.mvp.presenter.home.SearchPresenter;
import com.zenlabex.b2c.mvp.presenter.home.SearchPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.home.SearchActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.SearchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSearchComponent implements SearchComponent {
  private Provider<SearchContract.Model> provideSearchModelProvider;

  private Provider<SearchContract.View> provideSearchViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * Wrapped in DoubleCheck, so repeated inject calls on one component give every activity the
   * identical SearchPresenter.
   */
  private Provider<SearchPresenter> searchPresenterProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<SearchModel> searchModelProvider;

  private Provider<Application> ApplicationProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  /**
   * Reachable only through Builder.build, so initialize never runs with a missing module or
   * AppComponent.
   */
  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factories take the provider fields as they are at the moment of the call. For that reason
   * each field must be assigned before any later line passes it on, and reordering these lines
   * would hand null to a factory. The flow runs from ServiceManager and CacheManager to
   * SearchModel, then through SearchModule's Model binding and its View binding, together with
   * AppManager, Application and RxErrorHandler, to the presenter, and from there to the activity
   * injector.
   */
  private void initialize(final Builder builder) {
    this.serviceManagerProvider = new com_zenlabex_b2c_common_AppComponent_serviceManager(builder.appComponent);
    this.cacheManagerProvider = new com_zenlabex_b2c_common_AppComponent_cacheManager(builder.appComponent);
    // With the noOp injector the model receives only its two constructor arguments, and
    // DoubleCheck keeps the first instance for every later get.
    this.searchModelProvider = DoubleCheck.provider(SearchModel_Factory.create(MembersInjectors.<SearchModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    this.provideSearchModelProvider = DoubleCheck.provider(SearchModule_ProvideSearchModelFactory.create(builder.searchModule, searchModelProvider));
    this.provideSearchViewProvider = DoubleCheck.provider(SearchModule_ProvideSearchViewFactory.create(builder.searchModule));
    this.appManagerProvider = new com_zenlabex_b2c_common_AppComponent_appManager(builder.appComponent);
    this.ApplicationProvider = new com_zenlabex_b2c_common_AppComponent_Application(builder.appComponent);
    this.rxErrorHandlerProvider = new com_zenlabex_b2c_common_AppComponent_rxErrorHandler(builder.appComponent);
    this.searchPresenterProvider = DoubleCheck.provider(SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), provideSearchModelProvider, provideSearchViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));
    // Only the presenter provider reaches the injector, and that provider builds the presenter on
    // its first get rather than here.
    this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(searchPresenterProvider);
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setting a null value throws a NullPointerException immediately, and setting a value twice
   * keeps the latter. build throws IllegalStateException for an unset SearchModule before it
   * checks the AppComponent.
   */
  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public SearchComponent build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The adapters in this class forward each get to the matching AppComponent method without
   * caching, so lifetime stays with the AppComponent. A null result fails fast with a
   * NullPointerException and the message shown.
   */
  private static class com_zenlabex_b2c_common_AppComponent_Application implements Factory<Application> {
    private final AppComponent appComponent;

    com_zenlabex_b2c_common_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.Application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_zenlabex_b2c_common_AppComponent_appManager implements Factory<AppManager> {
    private final AppComponent appComponent;

    com_zenlabex_b2c_common_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_zenlabex_b2c_common_AppComponent_cacheManager implements Factory<CacheManager> {
    private final AppComponent appComponent;

    com_zenlabex_b2c_common_AppComponent_cacheManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(appComponent.cacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_zenlabex_b2c_common_AppComponent_rxErrorHandler implements Factory<RxErrorHandler> {
    private final AppComponent appComponent;

    com_zenlabex_b2c_common_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_zenlabex_b2c_common_AppComponent_serviceManager implements Factory<ServiceManager> {
    private final AppComponent appComponent;

    com_zenlabex_b2c_common_AppComponent_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      return Preconditions.checkNotNull(appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
