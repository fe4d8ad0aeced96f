/*
 * Provides the server identification activity with a presenter built from a chain of providers.
 * The service manager, cache manager, AppManager, Application and RxErrorHandler are all looked up
 * on an AppComponent. The model is made from the two managers, and the module adapts it, along
 * with its own view, into contract bindings. Everything then feeds the presenter that is injected
 * into the activity. The Builder must be given both the module and the AppComponent before build
 * succeeds. Objects appear only on the first inject; the model, view and presenter are then reused
 * for the rest of this component instance's life.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ServerIdentificationModule;
import com.zenlabex.b2c.di.module.mine.ServerIdentificationModule_ProvideServerIdentificationModelFactory;
import com.zenlabex.b2c.di.module.mine.ServerIdentificationModule_ProvideServerIdentificationViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.ServerIdentificationContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.ServerIdentificationModel;
import com.zenlabex.b2c.mvp.model.mine.ServerIdentificationModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.ServerIdentificationPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.ServerIdentificationPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerIdentificationActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerIdentificationActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerServerIdentificationComponent implements ServerIdentificationComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ServerIdentificationModel> serverIdentificationModelProvider;

  private Provider<ServerIdentificationContract.Model> provideServerIdentificationModelProvider;

  private Provider<ServerIdentificationContract.View> provideServerIdentificationViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ServerIdentificationPresenter> serverIdentificationPresenterProvider;

  private MembersInjector<ServerIdentificationActivity> serverIdentificationActivityMembersInjector;

  /**
   * Only Builder.build calls this, after verifying both dependencies, so initialize never sees a
   * null module or AppComponent.
   */
  private DaggerServerIdentificationComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Pure wiring with no object creation. Each create call reads the provider fields as they stand
   * at that moment. The model provider must therefore be set before the module's model factory,
   * and all five presenter inputs must be set before the presenter factory, or those factories
   * would hold null.
   */
  private void initialize(final Builder builder) {

    // Uncached delegate: every get() queries the AppComponent afresh and converts a null result
    // into a NullPointerException with this message.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Takes the builder's AppComponent reference at wiring time, so this factory keeps using
          // the instance given before build.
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
    // DoubleCheck caches the first model built from the two managers and returns it on every later
    // get(), even across threads. The no-op injector means no members are injected into it
    // afterwards.
    this.serverIdentificationModelProvider =
        DoubleCheck.provider(
            ServerIdentificationModel_Factory.create(
                MembersInjectors.<ServerIdentificationModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));
    // The concrete model is passed through the module, which returns it as the contract model.
    // Wrapping this in DoubleCheck too keeps one contract model per component.
    this.provideServerIdentificationModelProvider =
        DoubleCheck.provider(
            ServerIdentificationModule_ProvideServerIdentificationModelFactory.create(
                builder.serverIdentificationModule, serverIdentificationModelProvider));
    // The view depends only on the builder's module and is cached, so the presenter is bound to
    // exactly one view.
    this.provideServerIdentificationViewProvider =
        DoubleCheck.provider(
            ServerIdentificationModule_ProvideServerIdentificationViewFactory.create(
                builder.serverIdentificationModule));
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
    // The presenter's first get() pulls model, view, AppManager, Application and RxErrorHandler in
    // that argument order. That call is what triggers the AppComponent lookups and model
    // construction above.
    this.serverIdentificationPresenterProvider =
        DoubleCheck.provider(
            ServerIdentificationPresenter_Factory.create(
                MembersInjectors.<ServerIdentificationPresenter>noOp(),
                provideServerIdentificationModelProvider,
                provideServerIdentificationViewProvider,
                appManagerProvider,
                ApplicationProvider,
                rxErrorHandlerProvider));
    this.serverIdentificationActivityMembersInjector =
        ServerIdentificationActivity_MembersInjector.create(serverIdentificationPresenterProvider);
  }

  /**
   * Populates the activity's injected members from serverIdentificationPresenterProvider. The same
   * component always supplies the same presenter, whereas a new component built through another
   * Builder starts a new one.
   */
  @Override
  public void inject(ServerIdentificationActivity activity) {
    serverIdentificationActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ServerIdentificationModule serverIdentificationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Validates the module before the AppComponent and throws IllegalStateException naming the
     * first one found missing. Each call produces a separate component with its own cached
     * instances.
     */
    public ServerIdentificationComponent build() {
      if (serverIdentificationModule == null) {
        throw new IllegalStateException(ServerIdentificationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerServerIdentificationComponent(this);
    }

    /**
     * Rejects null at once via checkNotNull. A later call replaces the stored module, and
     * returning this allows chained setters.
     */
    public Builder serverIdentificationModule(ServerIdentificationModule serverIdentificationModule) {
      this.serverIdentificationModule = Preconditions.checkNotNull(serverIdentificationModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
