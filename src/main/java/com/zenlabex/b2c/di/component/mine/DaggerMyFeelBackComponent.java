/*
 * Wires the feedback screen's object graph. The builder takes a MyFeelBackModule and an
 * AppComponent, initialize turns them into a chain of providers, and inject passes the resulting
 * presenter into a MyFeelBackActivity. The service manager, cache manager, app manager,
 * Application and error handler are fetched from the AppComponent on every request. The concrete
 * model, the contract model, the contract view and the presenter are each wrapped in DoubleCheck,
 * so one component instance creates each of them at most once. Data flows upward: the service and
 * cache managers build the model, the module adapts it to the contract, and the presenter combines
 * it with the view and the three app-level objects.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyFeelBackModule;
import com.zenlabex.b2c.di.module.mine.MyFeelBackModule_ProvideMyFeelBackModelFactory;
import com.zenlabex.b2c.di.module.mine.MyFeelBackModule_ProvideMyFeelBackViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.MyFeelBackContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.MyFeelBackModel;
import com.zenlabex.b2c.mvp.model.mine.MyFeelBackModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.MyFeelBackPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.MyFeelBackPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyFeelBackActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyFeelBackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMyFeelBackComponent implements MyFeelBackComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MyFeelBackModel> myFeelBackModelProvider;

  private Provider<MyFeelBackContract.Model> provideMyFeelBackModelProvider;

  private Provider<MyFeelBackContract.View> provideMyFeelBackViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<MyFeelBackPresenter> myFeelBackPresenterProvider;

  private MembersInjector<MyFeelBackActivity> myFeelBackActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * dependencies are set; every provider field is assigned before this returns.
   */
  private DaggerMyFeelBackComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters because each create call reads the provider fields at that
   * moment; a provider used before its assignment would pass null into the chain, so the model
   * comes before the contract model, and all five presenter inputs come before the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not cached: each get() asks the AppComponent again, and a null answer fails here with a
    // NullPointerException carrying the message below instead of reaching the model.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Captures the AppComponent reference when initialize runs, so a later call to the
          // builder's setter does not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            return Preconditions.checkNotNull(
                appComponent.serviceManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.cacheManagerProvider =
        new Factory<CacheManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CacheManager get() {
            return Preconditions.checkNotNull(
                appComponent.cacheManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first instance, so every request through this component reuses one
    // model; noOp means nothing is injected into the model after its constructor.
    this.myFeelBackModelProvider =
        DoubleCheck.provider(
            MyFeelBackModel_Factory.create(
                MembersInjectors.<MyFeelBackModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // The module adapts the concrete model to the contract type, reusing the single cached model
    // from the provider above.
    this.provideMyFeelBackModelProvider =
        DoubleCheck.provider(
            MyFeelBackModule_ProvideMyFeelBackModelFactory.create(
                builder.myFeelBackModule, myFeelBackModelProvider));

    // The view comes from the same module and is cached, so the presenter and any later request in
    // this component receive one view object.
    this.provideMyFeelBackViewProvider =
        DoubleCheck.provider(
            MyFeelBackModule_ProvideMyFeelBackViewFactory.create(builder.myFeelBackModule));

    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.ApplicationProvider =
        new Factory<Application>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.Application(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.rxErrorHandlerProvider =
        new Factory<RxErrorHandler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached per component: calling inject twice on one component gives both activities the same
    // presenter, while a new component from a new build gives a new presenter.
    this.myFeelBackPresenterProvider =
        DoubleCheck.provider(
            MyFeelBackPresenter_Factory.create(
                MembersInjectors.<MyFeelBackPresenter>noOp(),
                provideMyFeelBackModelProvider,
                provideMyFeelBackViewProvider,
                appManagerProvider,
                ApplicationProvider,
                rxErrorHandlerProvider));

    // The activity injector reads the cached presenter provider, so it must be created after that
    // provider is assigned.
    this.myFeelBackActivityMembersInjector =
        MyFeelBackActivity_MembersInjector.create(myFeelBackPresenterProvider);
  }

  /**
   * Each call pulls the presenter through the cached provider and sets it on the activity.
   */
  @Override
  public void inject(MyFeelBackActivity activity) {
    myFeelBackActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MyFeelBackModule myFeelBackModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the AppComponent are required; a missing one fails here with an
     * IllegalStateException naming its class instead of failing later inside a provider.
     */
    public MyFeelBackComponent build() {
      if (myFeelBackModule == null) {
        throw new IllegalStateException(
            MyFeelBackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyFeelBackComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException; calling this again before build replaces
     * the earlier module.
     */
    public Builder myFeelBackModule(MyFeelBackModule myFeelBackModule) {
      this.myFeelBackModule = Preconditions.checkNotNull(myFeelBackModule);
      return this;
    }

    /**
     * Same null check; the last value set before build is the one every AppComponent-backed
     * provider captures.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
