/*
 * Builds one object graph that serves both the second-hand and the new-goods publishing screens.
 * The builder needs a MyIssueSecondHandOrNewGoodsModule and an AppComponent. initialize links the
 * app-level objects from the AppComponent to a cached model, then to the contract model and view
 * from the module, and finally to a cached presenter. Two members injectors read the same
 * presenter provider. As a result, MyIssueSecondHandActivity through inject and
 * MyIssueNewGoodsActivity through injectN receive the very same presenter and view when they are
 * injected by one component instance. Injecting each activity from its own component gives each
 * its own set.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyIssueSecondHandOrNewGoodsModule;
import com.zenlabex.b2c.di.module.mine.MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsModelFactory;
import com.zenlabex.b2c.di.module.mine.MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.MyIssueSecondHandOrNewGoodsContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.MyIssueSecondHandOrNewGoodsModel;
import com.zenlabex.b2c.mvp.model.mine.MyIssueSecondHandOrNewGoodsModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.MyIssueSecondHandOrNewGoodsPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.MyIssueSecondHandOrNewGoodsPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueNewGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueNewGoodsActivity_MembersInjector;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueSecondHandActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIssueSecondHandActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMyIssueSecondHandOrNewGoodsComponent
    implements MyIssueSecondHandOrNewGoodsComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MyIssueSecondHandOrNewGoodsModel> myIssueSecondHandOrNewGoodsModelProvider;

  private Provider<MyIssueSecondHandOrNewGoodsContract.Model>
      provideMyIssueSecondHandOrNewGoodsModelProvider;

  private Provider<MyIssueSecondHandOrNewGoodsContract.View>
      provideMyIssueSecondHandOrNewGoodsViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<MyIssueSecondHandOrNewGoodsPresenter> myIssueSecondHandOrNewGoodsPresenterProvider;

  private MembersInjector<MyIssueSecondHandActivity> myIssueSecondHandActivityMembersInjector;

  private MembersInjector<MyIssueNewGoodsActivity> myIssueNewGoodsActivityMembersInjector;

  /**
   * Reached only through Builder.build after both required inputs are checked, so initialize never
   * sees a missing module or AppComponent.
   */
  private DaggerMyIssueSecondHandOrNewGoodsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a dependency order: each create call captures the current field values, so
   * a provider assigned after its use would be passed as null; the model precedes the contract
   * model, the five presenter inputs precede the presenter, and the presenter precedes both
   * activity injectors.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Uncached bridge to the AppComponent: every get() calls serviceManager() again, and a null
    // return becomes a NullPointerException with the message below.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // The AppComponent reference is taken once, when initialize runs; changing the builder
          // afterwards has no effect on this component.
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

    // DoubleCheck makes this a per-component single instance; noOp skips any member injection on
    // the model after construction.
    this.myIssueSecondHandOrNewGoodsModelProvider =
        DoubleCheck.provider(
            MyIssueSecondHandOrNewGoodsModel_Factory.create(
                MembersInjectors.<MyIssueSecondHandOrNewGoodsModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // Wraps the concrete model into the contract interface through the module, reusing the one
    // cached model instance.
    this.provideMyIssueSecondHandOrNewGoodsModelProvider =
        DoubleCheck.provider(
            MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsModelFactory.create(
                builder.myIssueSecondHandOrNewGoodsModule,
                myIssueSecondHandOrNewGoodsModelProvider));

    // Also cached, so the single view returned by the module is shared by the presenter and by
    // both activity paths in this component.
    this.provideMyIssueSecondHandOrNewGoodsViewProvider =
        DoubleCheck.provider(
            MyIssueSecondHandOrNewGoodsModule_ProvideMyIssueSecondHandOrNewGoodsViewFactory.create(
                builder.myIssueSecondHandOrNewGoodsModule));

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

    // One presenter per component: if the same component injects a MyIssueSecondHandActivity and
    // then a MyIssueNewGoodsActivity, both hold this same presenter, which is bound to one view.
    this.myIssueSecondHandOrNewGoodsPresenterProvider =
        DoubleCheck.provider(
            MyIssueSecondHandOrNewGoodsPresenter_Factory.create(
                MembersInjectors.<MyIssueSecondHandOrNewGoodsPresenter>noOp(),
                provideMyIssueSecondHandOrNewGoodsModelProvider,
                provideMyIssueSecondHandOrNewGoodsViewProvider,
                appManagerProvider,
                ApplicationProvider,
                rxErrorHandlerProvider));

    // Both injectors take the same cached presenter provider, so they must be created after it is
    // assigned.
    this.myIssueSecondHandActivityMembersInjector =
        MyIssueSecondHandActivity_MembersInjector.create(myIssueSecondHandOrNewGoodsPresenterProvider);

    this.myIssueNewGoodsActivityMembersInjector =
        MyIssueNewGoodsActivity_MembersInjector.create(myIssueSecondHandOrNewGoodsPresenterProvider);
  }

  /**
   * Sets the cached presenter on a second-hand publishing activity.
   */
  @Override
  public void inject(MyIssueSecondHandActivity activity) {
    myIssueSecondHandActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Separate entry point for the new-goods activity; it uses its own injector but the shared
   * presenter provider, so the result matches what inject gives.
   */
  @Override
  public void injectN(MyIssueNewGoodsActivity activity) {
    myIssueNewGoodsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MyIssueSecondHandOrNewGoodsModule myIssueSecondHandOrNewGoodsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException naming the missing class when either input was never
     * set, so problems show here instead of inside a provider.
     */
    public MyIssueSecondHandOrNewGoodsComponent build() {
      if (myIssueSecondHandOrNewGoodsModule == null) {
        throw new IllegalStateException(
            MyIssueSecondHandOrNewGoodsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyIssueSecondHandOrNewGoodsComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException; a second call before build replaces the
     * first module.
     */
    public Builder myIssueSecondHandOrNewGoodsModule(
        MyIssueSecondHandOrNewGoodsModule myIssueSecondHandOrNewGoodsModule) {
      this.myIssueSecondHandOrNewGoodsModule = Preconditions.checkNotNull(myIssueSecondHandOrNewGoodsModule);
      return this;
    }

    /**
     * Same null rule; only the AppComponent present at build time is captured by the providers.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
