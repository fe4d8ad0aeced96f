/*
 * Creates UserRegisterPresenter objects for Dagger. The constructor keeps the members injector and
 * five providers without calling any of them. On each get, one value is taken from every provider
 * and passed to the presenter's @Inject constructor in parameter order. The members injector then
 * finishes the new instance, which is returned. No instance is cached here, so each call to get
 * produces a separate presenter. The static create method builds the factory from the same
 * arguments as the constructor and returns it as its Factory interface.
 */
package com.zenlabex.b2c.mvp.presenter.login;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserRegisterPresenter_Factory implements Factory<UserRegisterPresenter> {
    /**
     * Runs member injection on each presenter once it has been constructed.
     */
    private final MembersInjector<UserRegisterPresenter> userRegisterPresenterMembersInjector;

    private final Provider<UserRegisterContract.Model> modelProvider;

    private final Provider<UserRegisterContract.View> rootViewProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    /**
     * The providers are held without being called, so every get resolves fresh values from them.
     */
    public UserRegisterPresenter_Factory(
            MembersInjector<UserRegisterPresenter> userRegisterPresenterMembersInjector,
            Provider<UserRegisterContract.Model> modelProvider,
            Provider<UserRegisterContract.View> rootViewProvider,
            Provider<AppManager> appManagerProvider,
            Provider<Application> applicationProvider,
            Provider<RxErrorHandler> handlerProvider) {
        this.userRegisterPresenterMembersInjector = userRegisterPresenterMembersInjector;
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public UserRegisterPresenter get() {
        // Providers are read in the constructor's parameter order: model, view, app manager,
        // application, then error handler.
        return MembersInjectors.injectMembers(
                userRegisterPresenterMembersInjector,
                new UserRegisterPresenter(
                        modelProvider.get(),
                        rootViewProvider.get(),
                        appManagerProvider.get(),
                        applicationProvider.get(),
                        handlerProvider.get()));
    }

    /**
     * Static builder that wraps the constructor and exposes the result as the Factory interface.
     */
    public static Factory<UserRegisterPresenter> create(
            MembersInjector<UserRegisterPresenter> userRegisterPresenterMembersInjector,
            Provider<UserRegisterContract.Model> modelProvider,
            Provider<UserRegisterContract.View> rootViewProvider,
            Provider<AppManager> appManagerProvider,
            Provider<Application> applicationProvider,
            Provider<RxErrorHandler> handlerProvider) {
        return new UserRegisterPresenter_Factory(
                userRegisterPresenterMembersInjector,
                modelProvider,
                rootViewProvider,
                appManagerProvider,
                applicationProvider,
                handlerProvider);
    }
}
