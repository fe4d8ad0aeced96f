/*
 * Wires SearchHistoryRecordFragment to its presenter, using a SearchHistoryRecordModule and an
 * AppComponent gathered by the Builder. initialize links the providers once, and inject then fills
 * the fragment. Unlike the presenter wiring for the other search screens, this presenter takes
 * only the Model, View, AppManager and Application, so just four AppComponent adapters exist. The
 * model, the module bindings and the presenter are cached per component instance, while
 * AppComponent objects are fetched again on each get.
 */
package com.zenlabex.b2c.di.component.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.SearchHistoryRecordModule;
import com.zenlabex.b2c.di.module.home.SearchHistoryRecordModule_ProvideSearchHistoryRecordModelFactory;
import com.zenlabex.b2c.di.module.home.SearchHistoryRecordModule_ProvideSearchHistoryRecordViewFactory;
import com.zenlabex.b2c.mvp.contract.home.SearchHistoryRecordContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.home.SearchHistoryRecordModel;
import com.zenlabex.b2c.mvp.model.home.SearchHistoryRecordModel_Factory;
import com.zenlabex.b2c.mvp.presenter.home.SearchHistoryRecordPresenter;
import com.zenlabex.b2c.mvp.presenter.home.SearchHistoryRecordPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.fragment.home.search.SearchHistoryRecordFragment;
import com.zenlabex.b2c.mvp.ui.fragment.home.search.SearchHistoryRecordFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchHistoryRecordComponent implements SearchHistoryRecordComponent {
  private Provider<SearchHistoryRecordContract.Model> provideSearchHistoryRecordModelProvider;

  private Provider<SearchHistoryRecordContract.View> provideSearchHistoryRecordViewProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached through DoubleCheck, so every fragment injected by one component instance shares this
   * presenter.
   */
  private Provider<SearchHistoryRecordPresenter> searchHistoryRecordPresenterProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<SearchHistoryRecordModel> searchHistoryRecordModelProvider;

  private Provider<Application> ApplicationProvider;

  private MembersInjector<SearchHistoryRecordFragment> searchHistoryRecordFragmentMembersInjector;

  /**
   * Private because build must first confirm that both builder inputs are present.
   */
  private DaggerSearchHistoryRecordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order follows dependencies, because each create call captures the provider
   * fields already set. Assigning a field after its first use would pass null to that factory.
   * ServiceManager and CacheManager feed the record model, and the module turns it into the
   * contract Model and supplies the View. Those two, plus AppManager and Application, build the
   * presenter, and its provider goes to the fragment injector.
   */
  private void initialize(final Builder builder) {
    this.serviceManagerProvider = new com_zenlabex_b2c_common_AppComponent_serviceManager(builder.appComponent);
    this.cacheManagerProvider = new com_zenlabex_b2c_common_AppComponent_cacheManager(builder.appComponent);
    // The noOp members injector adds nothing beyond the constructor arguments, and the first
    // instance DoubleCheck builds is reused for every later get.
    this.searchHistoryRecordModelProvider = DoubleCheck.provider(SearchHistoryRecordModel_Factory.create(MembersInjectors.<SearchHistoryRecordModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    this.provideSearchHistoryRecordModelProvider = DoubleCheck.provider(SearchHistoryRecordModule_ProvideSearchHistoryRecordModelFactory.create(builder.searchHistoryRecordModule, searchHistoryRecordModelProvider));
    this.provideSearchHistoryRecordViewProvider = DoubleCheck.provider(SearchHistoryRecordModule_ProvideSearchHistoryRecordViewFactory.create(builder.searchHistoryRecordModule));
    this.appManagerProvider = new com_zenlabex_b2c_common_AppComponent_appManager(builder.appComponent);
    this.ApplicationProvider = new com_zenlabex_b2c_common_AppComponent_Application(builder.appComponent);
    // RxErrorHandler is not among the presenter's inputs here, which is why no adapter for it is
    // defined in this class.
    this.searchHistoryRecordPresenterProvider = DoubleCheck.provider(SearchHistoryRecordPresenter_Factory.create(MembersInjectors.<SearchHistoryRecordPresenter>noOp(), provideSearchHistoryRecordModelProvider, provideSearchHistoryRecordViewProvider, appManagerProvider, ApplicationProvider));
    // Construction is deferred, because the DoubleCheck-wrapped presenter is created only when
    // injection first requests it.
    this.searchHistoryRecordFragmentMembersInjector = SearchHistoryRecordFragment_MembersInjector.create(searchHistoryRecordPresenterProvider);
  }

  @Override
  public void inject(SearchHistoryRecordFragment fragment) {
    searchHistoryRecordFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each setter throws a NullPointerException on null and overwrites any previous value. build
   * rejects a missing module first, then a missing AppComponent, each with an
   * IllegalStateException naming the missing type.
   */
  public static final class Builder {
    private SearchHistoryRecordModule searchHistoryRecordModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public SearchHistoryRecordComponent build() {
      if (searchHistoryRecordModule == null) {
        throw new IllegalStateException(SearchHistoryRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchHistoryRecordComponent(this);
    }

    public Builder searchHistoryRecordModule(SearchHistoryRecordModule searchHistoryRecordModule) {
      this.searchHistoryRecordModule = Preconditions.checkNotNull(searchHistoryRecordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The adapters in this class delegate each get straight to the AppComponent without caching. A
   * null return raises a NullPointerException with the message below rather than reaching the
   * presenter.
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
