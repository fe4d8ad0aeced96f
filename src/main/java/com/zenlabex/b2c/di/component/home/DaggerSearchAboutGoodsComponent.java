/*
 * Builds the object graph for SearchAboutGoodsFragment. A Builder collects a
 * SearchAboutGoodsModule and an AppComponent, initialize wires providers from them in dependency
 * order, and inject hands the fragment its presenter. ServiceManager, CacheManager, AppManager,
 * Application and RxErrorHandler come from the AppComponent through small Factory adapters that
 * ask it again on every get. The model, the module's contract Model and View, and the presenter
 * are wrapped in DoubleCheck, so each is built at most once per component instance. Callers must
 * set both builder inputs, call build, then call inject.
 */
package com.zenlabex.b2c.di.component.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.SearchAboutGoodsModule;
import com.zenlabex.b2c.di.module.home.SearchAboutGoodsModule_ProvideSearchAboutGoodsModelFactory;
import com.zenlabex.b2c.di.module.home.SearchAboutGoodsModule_ProvideSearchAboutGoodsViewFactory;
import com.zenlabex.b2c.mvp.contract.home.SearchAboutGoodsContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.home.SearchAboutGoodsModel;
import com.zenlabex.b2c.mvp.model.home.SearchAboutGoodsModel_Factory;
import com.zenlabex.b2c.mvp.presenter.home.SearchAboutGoodsPresenter;
import com.zenlabex.b2c.mvp.presenter.home.SearchAboutGoodsPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.fragment.home.search.SearchAboutGoodsFragment;
import com.zenlabex.b2c.mvp.ui.fragment.home.search.SearchAboutGoodsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSearchAboutGoodsComponent implements SearchAboutGoodsComponent {
  private Provider<SearchAboutGoodsContract.Model> provideSearchAboutGoodsModelProvider;

  private Provider<SearchAboutGoodsContract.View> provideSearchAboutGoodsViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  /**
   * DoubleCheck caches this presenter, so every fragment injected through the same component
   * instance receives the same presenter object; a fresh presenter needs a fresh component.
   */
  private Provider<SearchAboutGoodsPresenter> searchAboutGoodsPresenterProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<SearchAboutGoodsModel> searchAboutGoodsModelProvider;

  private Provider<Application> ApplicationProvider;

  private MembersInjector<SearchAboutGoodsFragment> searchAboutGoodsFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already checked that both
   * inputs are non-null before initialize reads them.
   */
  private DaggerSearchAboutGoodsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives provider fields that earlier lines have already assigned, so the order
   * of these lines is a dependency order. Moving a line above the one that assigns a field it uses
   * would pass null into that factory. The chain runs from the service and cache managers to
   * SearchAboutGoodsModel, then through the module to the contract Model. That Model, the module's
   * View, and the AppManager, Application and RxErrorHandler adapters feed the presenter, whose
   * provider feeds the fragment injector.
   */
  private void initialize(final Builder builder) {
    this.serviceManagerProvider = new com_zenlabex_b2c_common_AppComponent_serviceManager(builder.appComponent);
    this.cacheManagerProvider = new com_zenlabex_b2c_common_AppComponent_cacheManager(builder.appComponent);
    // The noOp members injector gives the model nothing beyond its constructor arguments.
    // DoubleCheck builds it on the first get and returns that same instance on every later get.
    this.searchAboutGoodsModelProvider = DoubleCheck.provider(SearchAboutGoodsModel_Factory.create(MembersInjectors.<SearchAboutGoodsModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    this.provideSearchAboutGoodsModelProvider = DoubleCheck.provider(SearchAboutGoodsModule_ProvideSearchAboutGoodsModelFactory.create(builder.searchAboutGoodsModule, searchAboutGoodsModelProvider));
    this.provideSearchAboutGoodsViewProvider = DoubleCheck.provider(SearchAboutGoodsModule_ProvideSearchAboutGoodsViewFactory.create(builder.searchAboutGoodsModule));
    this.appManagerProvider = new com_zenlabex_b2c_common_AppComponent_appManager(builder.appComponent);
    this.ApplicationProvider = new com_zenlabex_b2c_common_AppComponent_Application(builder.appComponent);
    this.rxErrorHandlerProvider = new com_zenlabex_b2c_common_AppComponent_rxErrorHandler(builder.appComponent);
    this.searchAboutGoodsPresenterProvider = DoubleCheck.provider(SearchAboutGoodsPresenter_Factory.create(MembersInjectors.<SearchAboutGoodsPresenter>noOp(), provideSearchAboutGoodsModelProvider, provideSearchAboutGoodsViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));
    // Nothing is constructed while initialize runs, because the DoubleCheck providers build only
    // on their first get. The model and presenter therefore come into being only when injection
    // asks for them.
    this.searchAboutGoodsFragmentMembersInjector = SearchAboutGoodsFragment_MembersInjector.create(searchAboutGoodsPresenterProvider);
  }

  @Override
  public void inject(SearchAboutGoodsFragment fragment) {
    searchAboutGoodsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The setters reject null at once with a NullPointerException from Preconditions.checkNotNull,
   * and a second call replaces the earlier value. build checks the module first, then the
   * AppComponent, and throws IllegalStateException naming whichever input was never set.
   */
  public static final class Builder {
    private SearchAboutGoodsModule searchAboutGoodsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public SearchAboutGoodsComponent build() {
      if (searchAboutGoodsModule == null) {
        throw new IllegalStateException(SearchAboutGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchAboutGoodsComponent(this);
    }

    public Builder searchAboutGoodsModule(SearchAboutGoodsModule searchAboutGoodsModule) {
      this.searchAboutGoodsModule = Preconditions.checkNotNull(searchAboutGoodsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This adapter and the four below keep the AppComponent and call it on every get without
   * caching, so each object keeps whatever lifetime AppComponent gives it. If the AppComponent
   * returns null, get fails at once with a NullPointerException carrying the message below,
   * instead of passing null on to the model or presenter.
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
