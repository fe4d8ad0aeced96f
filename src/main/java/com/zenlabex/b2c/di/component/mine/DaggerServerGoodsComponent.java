/*
 * Connects the goods fragment to its presenter through a chain of providers. Framework services
 * come from an AppComponent. A model is built from the service and cache managers, and the module
 * supplies the contract's model and view bindings. The presenter made from all of these is then
 * placed into the fragment. Callers must use the Builder, set both the module and the
 * AppComponent, call build, and then inject. Nothing is constructed until the first inject; after
 * that, the model, view and presenter stay cached for the life of this component instance.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ServerGoodsModule;
import com.zenlabex.b2c.di.module.mine.ServerGoodsModule_ProvideServerGoodsModelFactory;
import com.zenlabex.b2c.di.module.mine.ServerGoodsModule_ProvideServerGoodsViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.ServerGoodsContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.ServerGoodsModel;
import com.zenlabex.b2c.mvp.model.mine.ServerGoodsModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.ServerGoodsPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.ServerGoodsPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.fragment.mine.ServerGoodsFragment;
import com.zenlabex.b2c.mvp.ui.fragment.mine.ServerGoodsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerServerGoodsComponent implements ServerGoodsComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ServerGoodsModel> serverGoodsModelProvider;

  private Provider<ServerGoodsContract.Model> provideServerGoodsModelProvider;

  private Provider<ServerGoodsContract.View> provideServerGoodsViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ServerGoodsPresenter> serverGoodsPresenterProvider;

  private MembersInjector<ServerGoodsFragment> serverGoodsFragmentMembersInjector;

  /**
   * Private, so instances only come from Builder.build, which has already confirmed that both
   * dependencies are non-null before initialize reads them.
   */
  private DaggerServerGoodsComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Only wires providers together; nothing is constructed here. Order matters because each field
   * is read at the moment it is passed to a later create call. If serverGoodsModelProvider were
   * assigned below provideServerGoodsModelProvider, that factory would receive null.
   */
  private void initialize(final Builder builder) {

    // Not cached: every get() asks the AppComponent again. A null answer becomes a
    // NullPointerException carrying the message below, rather than a null dependency further down
    // the chain.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Copies the builder's reference when wiring happens, so the component keeps the
          // AppComponent it was built with.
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
    // DoubleCheck makes the model a single instance per component. The first get() builds it from
    // the two managers, and later calls return that same object, even across threads. The no-op
    // injector means no fields are set on it after construction.
    this.serverGoodsModelProvider =
        DoubleCheck.provider(
            ServerGoodsModel_Factory.create(
                MembersInjectors.<ServerGoodsModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));
    this.provideServerGoodsModelProvider =
        DoubleCheck.provider(
            ServerGoodsModule_ProvideServerGoodsModelFactory.create(
                builder.serverGoodsModule, serverGoodsModelProvider));
    // The view comes only from the module instance given to the builder. It is cached, so the
    // presenter always sees the same view.
    this.provideServerGoodsViewProvider =
        DoubleCheck.provider(
            ServerGoodsModule_ProvideServerGoodsViewFactory.create(builder.serverGoodsModule));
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
    // The presenter's first get() resolves all five dependencies in this order. That is the point
    // where the AppComponent lookups above actually run.
    this.serverGoodsPresenterProvider =
        DoubleCheck.provider(
            ServerGoodsPresenter_Factory.create(
                MembersInjectors.<ServerGoodsPresenter>noOp(),
                provideServerGoodsModelProvider,
                provideServerGoodsViewProvider,
                appManagerProvider,
                ApplicationProvider,
                rxErrorHandlerProvider));
    this.serverGoodsFragmentMembersInjector =
        ServerGoodsFragment_MembersInjector.create(serverGoodsPresenterProvider);
  }

  /**
   * Fills the fragment's injected members from serverGoodsPresenterProvider. Several fragments
   * injected by the same component share one presenter instance, while a second component built
   * from a new Builder creates its own.
   */
  @Override
  public void inject(ServerGoodsFragment fragment) {
    serverGoodsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ServerGoodsModule serverGoodsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are required; a missing one raises IllegalStateException naming its class.
     * Each call to build returns an independent component with its own fresh cached instances.
     */
    public ServerGoodsComponent build() {
      if (serverGoodsModule == null) {
        throw new IllegalStateException(ServerGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServerGoodsComponent(this);
    }

    /**
     * Rejects null immediately through checkNotNull. A second call replaces the earlier module,
     * and returning this lets the setters be chained.
     */
    public Builder serverGoodsModule(ServerGoodsModule serverGoodsModule) {
      this.serverGoodsModule = Preconditions.checkNotNull(serverGoodsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
