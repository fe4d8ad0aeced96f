/*
 * Builds one MySettingPresenter with its model and view bindings and injects it into
 * MySettingActivity and UpdatePasswordActivity. The Builder needs a MySettingModule and an
 * AppComponent before build(). The constructor then runs initialize() once, chaining providers
 * from the AppComponent services up to the presenter. The model, contract bindings and presenter
 * are memoized per component instance, so every activity injected through the same component
 * receives the same presenter object, bound to the single view the module provides. The three
 * inject methods do nothing beyond handing the activity to a members injector.
 */
package com.zenlabex.b2c.di.component.mine;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MySettingModule;
import com.zenlabex.b2c.di.module.mine.MySettingModule_ProvideMySettingModelFactory;
import com.zenlabex.b2c.di.module.mine.MySettingModule_ProvideMySettingViewFactory;
import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.mine.MySettingModel;
import com.zenlabex.b2c.mvp.model.mine.MySettingModel_Factory;
import com.zenlabex.b2c.mvp.presenter.mine.MySettingPresenter;
import com.zenlabex.b2c.mvp.presenter.mine.MySettingPresenter_Factory;
import com.zenlabex.b2c.mvp.ui.activity.mine.MySettingActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MySettingActivity_MembersInjector;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UpdatePasswordActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UpdatePasswordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMySettingComponent implements MySettingComponent {
  /**
   * Shared by both members injectors below. DoubleCheck makes its first get() build the presenter
   * and every later get() return it.
   */
  private Provider<MySettingPresenter> mySettingPresenterProvider;

  private Provider<MySettingContract.Model> provideMySettingModelProvider;

  /**
   * Memoized, so the presenter given to MySettingActivity and to UpdatePasswordActivity is tied to
   * this one view object from the module.
   */
  private Provider<MySettingContract.View> provideMySettingViewProvider;

  private Provider<MySettingModel> mySettingModelProvider;

  /**
   * Not memoized: each get() asks the AppComponent again.
   */
  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private MembersInjector<MySettingActivity> mySettingActivityMembersInjector;

  private MembersInjector<UpdatePasswordActivity> updatePasswordActivityMembersInjector;

  /**
   * Private; Builder.build() is the only way in, after both inputs have been checked.
   */
  private DaggerMySettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create() captures the provider fields as they are when
   * it runs. A provider used as an argument must already be set; for example,
   * mySettingModelProvider must be assigned before provideMySettingModelProvider is built from it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.serviceManagerProvider =
        new Factory<ServiceManager>() {
          // Captured when the Factory is created, so this component stays bound to the
          // AppComponent it was built with.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ServiceManager get() {
            // A null from the AppComponent stops here with NullPointerException rather than being
            // passed into the model.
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

    // The model gets no field injection (noOp). It is built at most once per component, from the
    // service and cache providers.
    this.mySettingModelProvider = DoubleCheck.provider(MySettingModel_Factory.create(MembersInjectors.noOp(), serviceManagerProvider, cacheManagerProvider));

    // Adapts the concrete model to MySettingContract.Model through the module instance captured at
    // this point.
    this.provideMySettingModelProvider = DoubleCheck.provider(MySettingModule_ProvideMySettingModelFactory.create(builder.mySettingModule, mySettingModelProvider));

    this.provideMySettingViewProvider = DoubleCheck.provider(MySettingModule_ProvideMySettingViewFactory.create(builder.mySettingModule));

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

    // The presenter's five providers are all assigned above. Its own DoubleCheck makes it the
    // single instance that both activities share.
    this.mySettingPresenterProvider = DoubleCheck.provider(MySettingPresenter_Factory.create(MembersInjectors.noOp(), provideMySettingModelProvider, provideMySettingViewProvider, appManagerProvider, ApplicationProvider, rxErrorHandlerProvider));

    // Both injectors wrap the same presenter provider. Injecting MySettingActivity first and
    // UpdatePasswordActivity second builds the presenter once and gives the second activity that
    // same object.
    this.mySettingActivityMembersInjector = MySettingActivity_MembersInjector.create(mySettingPresenterProvider);

    this.updatePasswordActivityMembersInjector =
        UpdatePasswordActivity_MembersInjector.create(mySettingPresenterProvider);
  }

  @Override
  public void inject(MySettingActivity activity) {
    mySettingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Goes to the UpdatePasswordActivity injector, the same one injectC uses, so the two calls have
   * identical effect.
   */
  @Override
  public void injectU(UpdatePasswordActivity activity) {
    updatePasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectC(UpdatePasswordActivity activity) {
    updatePasswordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MySettingModule mySettingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input; the module is checked before
     * the AppComponent.
     */
    public MySettingComponent build() {
      if (mySettingModule == null) {
        throw new IllegalStateException(MySettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMySettingComponent(this);
    }

    public Builder mySettingModule(MySettingModule mySettingModule) {
      // Null is rejected here with NullPointerException, so build() only ever sees unset fields,
      // never explicit nulls.
      this.mySettingModule = Preconditions.checkNotNull(mySettingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
