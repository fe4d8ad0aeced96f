/*
 * Builds the presenter for MineEachTypeContract and injects it into MyCollectActivity, the only
 * injection target this component offers. A caller obtains a Builder, supplies a
 * MineEachTypeModule and an AppComponent, and calls build(), which wires every provider once in
 * initialize(). ServiceManager, CacheManager, AppManager, Application and RxErrorHandler are
 * pulled from the AppComponent on each request. The model, view and presenter are each created
 * once per component and shared from then on.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MineEachTypeModule;
import com.zenlabex.b2c.di.module.mine.MineEachTypeModule_ProvideMineEachTypeModelFactory;
import com.zenlabex.b2c.di.module.mine.MineEachTypeModule_ProvideMineEachTypeViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.MineEachTypeContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.MineEachTypeModel;
import com.zenlabex.b2c.mvp.model.mine.MineEachTypeModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.MineEachTypePresenter;
import com.zenlabex.b2c.mvp.presenter.mine.MineEachTypePresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyCollectActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyCollectActivity_MembersInjector;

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
public final class DaggerMineEachTypeComponent implements MineEachTypeComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MineEachTypeModel> mineEachTypeModelProvider;

  private Provider<MineEachTypeContract.Model> provideMineEachTypeModelProvider;

  private Provider<MineEachTypeContract.View> provideMineEachTypeViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<MineEachTypePresenter> mineEachTypePresenterProvider;

  private MembersInjector<MyCollectActivity> myCollectActivityMembersInjector;

  // Private so that instances come only from build(), after its null checks.
  private DaggerMineEachTypeComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each create call copies the provider references it is given at that moment, so dependencies
  // are assigned first and dependents after; swapping blocks would capture null fields.
  private void initialize(final Builder builder) {
    // Snapshot of the builder's AppComponent. get() delegates on every call without caching and
    // throws a NullPointerException with the message below if the AppComponent returns null.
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

    // Lazily built on the first get() and then reused. The service and cache managers are
    // requested only at that moment, not while wiring.
    this.mineEachTypeModelProvider =
        DoubleCheck.provider(
            MineEachTypeModel_Factory.create(
                MembersInjectors.<MineEachTypeModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // The module's provide method converts the concrete model into the contract Model. DoubleCheck
    // ensures it is invoked at most once for this component.
    this.provideMineEachTypeModelProvider =
        DoubleCheck.provider(
            MineEachTypeModule_ProvideMineEachTypeModelFactory.create(
                builder.mineEachTypeModule, mineEachTypeModelProvider));

    // Takes no inputs besides the module itself; memoized so the presenter always receives the
    // same view object.
    this.provideMineEachTypeViewProvider =
        DoubleCheck.provider(
            MineEachTypeModule_ProvideMineEachTypeViewFactory.create(
                builder.mineEachTypeModule));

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

    // Five providers in the order the factory expects: contract model, view, AppManager,
    // Application, RxErrorHandler. Memoized, so repeated inject() calls share one presenter.
    this.mineEachTypePresenterProvider =
        DoubleCheck.provider(
            MineEachTypePresenter_Factory.create(
                MembersInjectors.<MineEachTypePresenter>noOp(),
                provideMineEachTypeModelProvider,
                provideMineEachTypeViewProvider,
                appManagerProvider,
                applicationProvider,
                rxErrorHandlerProvider));

    this.myCollectActivityMembersInjector =
        MyCollectActivity_MembersInjector.create(mineEachTypePresenterProvider);
  }

  // Delegates to the members injector, which pulls the presenter from its memoized provider; the
  // first call causes the presenter to be built.
  @Override
  public void inject(MyCollectActivity myCollectActivity) {
    myCollectActivityMembersInjector.injectMembers(myCollectActivity);
  }

  public static final class Builder {
    private MineEachTypeModule mineEachTypeModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Validation order is module first, then AppComponent; with both missing, only the module's
     * name appears in the exception.
     */
    public MineEachTypeComponent build() {
      if (mineEachTypeModule == null) {
        throw new IllegalStateException(
            MineEachTypeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineEachTypeComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException rather than later in build(); calling
     * again overwrites the earlier module.
     */
    public Builder mineEachTypeModule(MineEachTypeModule mineEachTypeModule) {
      this.mineEachTypeModule = Preconditions.checkNotNull(mineEachTypeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
