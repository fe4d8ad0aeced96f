/*
 * Supplies MyBalanceDetailActivity with its presenter by chaining providers built from a
 * MyBalanceDetailModule and an AppComponent. The only entry is builder(), then both setters, then
 * build(). The constructor runs initialize(), which creates every provider before any inject()
 * call can happen. Shared application objects are fetched from the AppComponent on each use. The
 * concrete model, the contract model, the view and the presenter are memoized, so one component
 * instance always hands out the same presenter.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyBalanceDetailModule;
import com.zenlabex.b2c.di.module.mine.MyBalanceDetailModule_ProvideMyBalanceDetailModelFactory;
import com.zenlabex.b2c.di.module.mine.MyBalanceDetailModule_ProvideMyBalanceDetailViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.MyBalanceDetailContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.MyBalanceDetailModel;
import com.zenlabex.b2c.mvp.model.mine.MyBalanceDetailModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.MyBalanceDetailPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.MyBalanceDetailPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyBalanceDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyBalanceDetailActivity_MembersInjector;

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
public final class DaggerMyBalanceDetailComponent implements MyBalanceDetailComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MyBalanceDetailModel> myBalanceDetailModelProvider;

  private Provider<MyBalanceDetailContract.Model> provideMyBalanceDetailModelProvider;

  private Provider<MyBalanceDetailContract.View> provideMyBalanceDetailViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<MyBalanceDetailPresenter> myBalanceDetailPresenterProvider;

  private MembersInjector<MyBalanceDetailActivity> myBalanceDetailActivityMembersInjector;

  // build() has already checked both inputs for null by the time this runs, so initialize() reads
  // them directly.
  private DaggerMyBalanceDetailComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Providers are passed to later create calls by their current value, so each must be assigned
  // before its first use below. The presenter block comes near the end because it depends on six
  // of the fields above.
  private void initialize(final Builder builder) {
    // Calls AppComponent.serviceManager() on every get() without caching. A null result becomes an
    // immediate NullPointerException with the message below instead of reaching the model factory.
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

    // Memoized: the first get() constructs the model from both managers, and every later get() on
    // this component returns that instance. noOp means nothing is injected into it afterwards.
    this.myBalanceDetailModelProvider =
        DoubleCheck.provider(
            MyBalanceDetailModel_Factory.create(
                MembersInjectors.<MyBalanceDetailModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // Wraps the concrete model via the module's provide method so consumers see only
    // MyBalanceDetailContract.Model; that method runs at most once.
    this.provideMyBalanceDetailModelProvider =
        DoubleCheck.provider(
            MyBalanceDetailModule_ProvideMyBalanceDetailModelFactory.create(
                builder.myBalanceDetailModule, myBalanceDetailModelProvider));

    // Comes entirely from the module; memoizing it keeps the presenter bound to a single view
    // object.
    this.provideMyBalanceDetailViewProvider =
        DoubleCheck.provider(
            MyBalanceDetailModule_ProvideMyBalanceDetailViewFactory.create(
                builder.myBalanceDetailModule));

    // Uncached pass-through, like the ServiceManager adapter: each get() re-asks the AppComponent
    // and rejects null.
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

    // The presenter takes the contract model, view, AppManager, Application and RxErrorHandler, in
    // the order the factory's create signature defines. It is memoized, so one presenter serves
    // every inject() through this component.
    this.myBalanceDetailPresenterProvider =
        DoubleCheck.provider(
            MyBalanceDetailPresenter_Factory.create(
                MembersInjectors.<MyBalanceDetailPresenter>noOp(),
                provideMyBalanceDetailModelProvider,
                provideMyBalanceDetailViewProvider,
                appManagerProvider,
                applicationProvider,
                rxErrorHandlerProvider));

    this.myBalanceDetailActivityMembersInjector =
        MyBalanceDetailActivity_MembersInjector.create(myBalanceDetailPresenterProvider);
  }

  // Injects the activity's members from the presenter provider; nothing in the graph is
  // instantiated until this first pulls the presenter.
  @Override
  public void inject(MyBalanceDetailActivity myBalanceDetailActivity) {
    myBalanceDetailActivityMembersInjector.injectMembers(myBalanceDetailActivity);
  }

  public static final class Builder {
    private MyBalanceDetailModule myBalanceDetailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the AppComponent, so when neither is set the exception names
     * MyBalanceDetailModule; the component is constructed only once both are present.
     */
    public MyBalanceDetailComponent build() {
      if (myBalanceDetailModule == null) {
        throw new IllegalStateException(
            MyBalanceDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyBalanceDetailComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException. Repeated calls keep only the last module
     * passed.
     */
    public Builder myBalanceDetailModule(MyBalanceDetailModule myBalanceDetailModule) {
      this.myBalanceDetailModule = Preconditions.checkNotNull(myBalanceDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
