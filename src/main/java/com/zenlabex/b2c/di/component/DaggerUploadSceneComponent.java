/*
 * Assembles the object graph for the upload-scene screen from two inputs, an UploadSceneModule and
 * the app-wide AppComponent. The Builder requires both before it constructs the component, and the
 * constructor runs initialize once to chain the providers. ServiceManager and CacheManager come
 * from AppComponent and feed the model. The module wraps that model and supplies the view. The
 * presenter combines model, view, AppManager, Application and RxErrorHandler, and inject passes
 * the presenter provider to the activity's members injector. The model, view and presenter are
 * built lazily, on the first get() through their DoubleCheck wrappers.
 */
package com.zenlabex.b2c.di.component;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.UploadSceneModule;
import com.zenlabex.b2c.di.module.UploadSceneModule_ProvideUploadSceneModelFactory;
import com.zenlabex.b2c.di.module.UploadSceneModule_ProvideUploadSceneViewFactory;
import com.zenlabex.b2c.mvp.contract.UploadSceneContract;
import com.zenlabex.b2c.mvp.model.UploadSceneModel;
import com.zenlabex.b2c.mvp.model.UploadSceneModel_Factory;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.presenter.UploadScenePresenter;
import com.zenlabex.b2c.mvp.presenter.UploadScenePresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.UploadSceneActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadSceneActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires UploadSceneActivity's dependencies. Every DoubleCheck binding below is cached per instance
 * of this component, so each build() yields a fresh model, view and presenter.
 */
public final class DaggerUploadSceneComponent implements UploadSceneComponent {
  /**
   * The fields follow the order initialize fills them in: first what the model needs, then what
   * the presenter needs, and last the injector that uses the presenter.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<UploadSceneModel> uploadSceneModelProvider;

  private Provider<UploadSceneContract.Model> provideUploadSceneModelProvider;

  private Provider<UploadSceneContract.View> provideUploadSceneViewProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<UploadScenePresenter> uploadScenePresenterProvider;

  /**
   * This injector holds the cached presenter provider, so a second activity injected through the
   * same component receives the same presenter instance rather than a new one.
   */
  private MembersInjector<UploadSceneActivity> uploadSceneActivityMembersInjector;

  /**
   * The constructor is private, so instances only come from Builder.build(), which has already
   * rejected a missing module or AppComponent.
   */
  private DaggerUploadSceneComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // This copies the AppComponent reference when the factory is built, so later get() calls
          // read from that instance and not from the builder.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // Nothing is cached at this level: each get() asks AppComponent again. A null result
            // throws a NullPointerException with this message instead of reaching the model.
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
    // DoubleCheck builds one UploadSceneModel lazily per component. The no-op members injector means no
    // field injection runs on the model.
    this.uploadSceneModelProvider =
        DoubleCheck.provider(UploadSceneModel_Factory.create(MembersInjectors.<UploadSceneModel>noOp(), serviceManagerProvider, cacheManagerProvider));
    // The module method runs at most once and receives the cached UploadSceneModel.
    this.provideUploadSceneModelProvider =
        DoubleCheck.provider(UploadSceneModule_ProvideUploadSceneModelFactory.create(builder.uploadSceneModule, uploadSceneModelProvider));
    // The view comes from the UploadSceneModule instance handed to the builder.
    this.provideUploadSceneViewProvider =
        DoubleCheck.provider(UploadSceneModule_ProvideUploadSceneViewFactory.create(builder.uploadSceneModule));
    // AppManager, Application and RxErrorHandler are used only by the presenter. Like the two
    // factories above, they pass straight through to AppComponent on every get().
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
    // The presenter receives the module's contract-typed providers, not UploadSceneModel itself,
    // so the single model reaches it only through the module method.
    this.uploadScenePresenterProvider =
        DoubleCheck.provider(UploadScenePresenter_Factory.create(MembersInjectors.<UploadScenePresenter>noOp(), provideUploadSceneModelProvider, provideUploadSceneViewProvider, appManagerProvider, applicationProvider, rxErrorHandlerProvider));
    this.uploadSceneActivityMembersInjector =
        UploadSceneActivity_MembersInjector.create(uploadScenePresenterProvider);
  }

  /**
   * Sets UploadSceneActivity's injected members. The first call creates the presenter, model and
   * view.
   */
  @Override
  public void inject(UploadSceneActivity activity) {
    uploadSceneActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private UploadSceneModule uploadSceneModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory. For example, calling build() without appComponent(...) throws
     * IllegalStateException naming AppComponent's class before any provider is wired.
     */
    public UploadSceneComponent build() {
      if (uploadSceneModule == null) {
        throw new IllegalStateException(UploadSceneModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUploadSceneComponent(this);
    }

    public Builder uploadSceneModule(UploadSceneModule uploadSceneModule) {
      // A null argument is rejected here, at set time, so build() only sees null when this setter
      // was never called.
      this.uploadSceneModule = Preconditions.checkNotNull(uploadSceneModule);
      return this;
    }

    /**
     * This returns the same Builder so that the calls can be chained, as in
     * builder().uploadSceneModule(m).appComponent(c).build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
