/*
 * Assembles the object graph for the goods-detail screen from a GoodsDetailModule and the app-wide
 * AppComponent, and also serves ChatActivity. Builder.build() checks that both inputs were given,
 * then initialize chains the providers. ServiceManager and CacheManager from AppComponent feed
 * GoodsDetailModel, the module wraps it and supplies the view, and the presenter adds AppManager,
 * Application and RxErrorHandler. The activity injectors for GoodsDetailActivity and ChatActivity
 * are built on the same presenter provider. Their inject methods simply delegate, and the model,
 * view and presenter are created on the first get() through their DoubleCheck wrappers.
 */
package com.zenlabex.b2c.di.component.home;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.chat.ui.act.ChatActivity;
import com.zenlabex.b2c.chat.ui.act.ChatActivity_MembersInjector;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.GoodsDetailModule;
import com.zenlabex.b2c.di.module.home.GoodsDetailModule_ProvideGoodsDetailModelFactory;
import com.zenlabex.b2c.di.module.home.GoodsDetailModule_ProvideGoodsDetailViewFactory;
import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.home.GoodsDetailModel;
import com.zenlabex.b2c.mvp.model.home.GoodsDetailModel_Factory;
import com.zenlabex.b2c.mvp.presenter.home.GoodsDetailPresenter;
import com.zenlabex.b2c.mvp.presenter.home.GoodsDetailPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires GoodsDetailActivity's dependencies. Every DoubleCheck binding below is cached per instance
 * of this component, so each build() yields a fresh model, view and presenter.
 */
public final class DaggerGoodsDetailComponent implements GoodsDetailComponent {
  /**
   * These fields are listed in the order initialize assigns them, ending with the two activity
   * injectors that depend on the presenter provider.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<GoodsDetailModel> goodsDetailModelProvider;

  private Provider<GoodsDetailContract.Model> provideGoodsDetailModelProvider;

  private Provider<GoodsDetailContract.View> provideGoodsDetailViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<GoodsDetailPresenter> goodsDetailPresenterProvider;

  private MembersInjector<GoodsDetailActivity> goodsDetailActivityMembersInjector;

  /**
   * This injector is built on the same presenter provider as the GoodsDetailActivity injector, so
   * injecting both screens through one component yields the same GoodsDetailPresenter instance for
   * both.
   */
  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  /**
   * The constructor is private, so instances only come from Builder.build(), which has already
   * checked both inputs.
   */
  private DaggerGoodsDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // This keeps the AppComponent reference that the builder held when the factory was
          // created.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // This factory does no caching, so each get() calls AppComponent again. A null result
            // fails here with a NullPointerException carrying this message rather than later
            // inside the model.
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
    // DoubleCheck builds one GoodsDetailModel lazily per component. The no-op members injector means no
    // field injection runs on the model.
    this.goodsDetailModelProvider =
        DoubleCheck.provider(GoodsDetailModel_Factory.create(MembersInjectors.<GoodsDetailModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    // The module method runs at most once and receives the cached GoodsDetailModel.
    this.provideGoodsDetailModelProvider =
        DoubleCheck.provider(GoodsDetailModule_ProvideGoodsDetailModelFactory.create(builder.goodsDetailModule, goodsDetailModelProvider));
    // The view comes from the GoodsDetailModule instance handed to the builder.
    this.provideGoodsDetailViewProvider =
        DoubleCheck.provider(GoodsDetailModule_ProvideGoodsDetailViewFactory.create(builder.goodsDetailModule));
    // AppManager, Application and RxErrorHandler are needed only by the presenter, and these
    // factories forward each request to AppComponent.
    this.appManagerProvider =
        new Factory<AppManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.applicationProvider =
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
    // The presenter takes the module's contract-typed model and view providers. Its view is always
    // the one GoodsDetailModule supplies, even when the presenter is injected into ChatActivity.
    this.goodsDetailPresenterProvider =
        DoubleCheck.provider(GoodsDetailPresenter_Factory.create(MembersInjectors.<GoodsDetailPresenter>noOp(), provideGoodsDetailModelProvider, provideGoodsDetailViewProvider, appManagerProvider, applicationProvider, rxErrorHandlerProvider));
    this.goodsDetailActivityMembersInjector =
        GoodsDetailActivity_MembersInjector.create(goodsDetailPresenterProvider);
    // Because the presenter provider is shared, whichever activity is injected first triggers
    // creation of the presenter, model and view. The other activity then receives the cached
    // objects.
    this.chatActivityMembersInjector =
        ChatActivity_MembersInjector.create(goodsDetailPresenterProvider);
  }

  /**
   * Sets GoodsDetailActivity's injected members. The first call creates the presenter, model and
   * view.
   */
  @Override
  public void inject(GoodsDetailActivity activity) {
    goodsDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets ChatActivity's injected members, sharing this component's presenter.
   */
  @Override
  public void injectC(ChatActivity activity) {
    // This works the same way for ChatActivity as inject does for GoodsDetailActivity: the first
    // call on a component builds the presenter, and later calls reuse it.
    chatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private GoodsDetailModule goodsDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. For example, omitting goodsDetailModule(...) makes build() throw
     * IllegalStateException naming GoodsDetailModule's class, and no component is created.
     */
    public GoodsDetailComponent build() {
      if (goodsDetailModule == null) {
        throw new IllegalStateException(GoodsDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoodsDetailComponent(this);
    }

    public Builder goodsDetailModule(GoodsDetailModule goodsDetailModule) {
      // A null argument is rejected immediately, so the only way build() sees null is that this
      // setter was never called.
      this.goodsDetailModule = Preconditions.checkNotNull(goodsDetailModule);
      return this;
    }

    /**
     * This returns the same Builder so that the setters can be chained before build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
