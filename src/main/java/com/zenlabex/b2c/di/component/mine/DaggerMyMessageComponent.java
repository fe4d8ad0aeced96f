/*
 * Assembles the graph for the new-message screen. The builder collects a MyMessageModule and an
 * AppComponent, initialize chains providers from app-level objects to a cached model, then to the
 * contract model and view, then to a cached presenter. inject places that presenter into a
 * MyNewMessageActivity. The five app-level objects are requested from the AppComponent on every
 * get() with a null check. The model, contract model, view and presenter are created at most once
 * per component instance because each is wrapped in DoubleCheck.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyMessageModule;
import com.zenlabex.b2c.di.module.mine.MyMessageModule_ProvideMyNewMessageModelFactory;
import com.zenlabex.b2c.di.module.mine.MyMessageModule_ProvideMyNewMessageViewFactory;
import com.zenlabex.b2c.mvp.contract.message.MyNewMessageContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.message.MyNewMessageModel;
import com.zenlabex.b2c.mvp.model.message.MyNewMessageModel_Factory;
import com.zenlabex.b2c.mvp.presenter.home.MyNewMessagePresenter;
import com.zenlabex.b2c.mvp.presenter.home.MyNewMessagePresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.message.MyNewMessageActivity;
import com.zenlabex.b2c.mvp.ui.activity.message.MyNewMessageActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMyMessageComponent implements MyMessageComponent {
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<MyNewMessageModel> myNewMessageModelProvider;

  private Provider<MyNewMessageContract.Model> provideMyNewMessageModelProvider;

  private Provider<MyNewMessageContract.View> provideMyNewMessageViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<MyNewMessagePresenter> myNewMessagePresenterProvider;

  private MembersInjector<MyNewMessageActivity> myNewMessageActivityMembersInjector;

  /**
   * Only Builder.build calls this, after verifying both inputs, so initialize can rely on them
   * being present.
   */
  private DaggerMyMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each create call reads the fields
   * immediately; moving the presenter above any of its five inputs, or the injector above the
   * presenter, would hand a null provider down the chain.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get() delegates to the AppComponent with no caching; a null result is turned into a
    // NullPointerException with the message below.
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Holds the AppComponent as it was when initialize ran; later builder changes do not
          // reach it.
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

    // Built from the service and cache managers and cached, so all later requests in this
    // component share one model; noOp means no post-constructor member injection.
    this.myNewMessageModelProvider =
        DoubleCheck.provider(
            MyNewMessageModel_Factory.create(
                MembersInjectors.<MyNewMessageModel>noOp(),
                serviceManagerProvider,
                cacheManagerProvider));

    // The module converts the cached concrete model into the contract model type.
    this.provideMyNewMessageModelProvider =
        DoubleCheck.provider(
            MyMessageModule_ProvideMyNewMessageModelFactory.create(
                builder.myMessageModule, myNewMessageModelProvider));

    // The view from the module is cached too, so the presenter always works with one view object
    // per component.
    this.provideMyNewMessageViewProvider =
        DoubleCheck.provider(
            MyMessageModule_ProvideMyNewMessageViewFactory.create(builder.myMessageModule));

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

    // Created once per component and then reused, so repeated inject calls on the same component
    // share one presenter.
    this.myNewMessagePresenterProvider =
        DoubleCheck.provider(
            MyNewMessagePresenter_Factory.create(
                MembersInjectors.<MyNewMessagePresenter>noOp(),
                provideMyNewMessageModelProvider,
                provideMyNewMessageViewProvider,
                appManagerProvider,
                ApplicationProvider,
                rxErrorHandlerProvider));

    // Reads the cached presenter provider, which is why it is assigned last.
    this.myNewMessageActivityMembersInjector =
        MyNewMessageActivity_MembersInjector.create(myNewMessagePresenterProvider);
  }

  /**
   * Hands the cached presenter to the given message activity.
   */
  @Override
  public void inject(MyNewMessageActivity activity) {
    myNewMessageActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MyMessageModule myMessageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws an IllegalStateException naming the class of whichever required input is still unset,
     * before any provider is built.
     */
    public MyMessageComponent build() {
      if (myMessageModule == null) {
        throw new IllegalStateException(
            MyMessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyMessageComponent(this);
    }

    /**
     * A null module fails immediately with a NullPointerException; calling again before build
     * overwrites the previous module.
     */
    public Builder myMessageModule(MyMessageModule myMessageModule) {
      this.myMessageModule = Preconditions.checkNotNull(myMessageModule);
      return this;
    }

    /**
     * Same immediate null rejection; the value held at build time is the one every
     * AppComponent-backed provider captures.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
