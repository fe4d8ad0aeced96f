/*
 * Builds LoginPresenter instances for Dagger. The constructor only stores the five dependency
 * providers and the members injector. get reads one value from each provider, passes them to the
 * presenter's @Inject constructor in parameter order, then runs the members injector on the new
 * object and returns it. Every call to get builds a fresh presenter, so any reuse within an
 * activity scope depends on what wraps this factory. create is a static shortcut to the
 * constructor with the same arguments.
 */
package com.zenlabex.b2c.mvp.presenter.login;

import android.app.Application;

import com.jess.arms.base.AppManager;
import com.zenlabex.b2c.mvp.contract.login.LoginContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    /**
     * Applies member injection to each presenter after it is constructed.
     */
    private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    private final Provider<LoginContract.Model> modelProvider;

    private final Provider<LoginContract.View> rootViewProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<RxErrorHandler> handlerProvider;

    /**
     * Providers are only stored here; none is queried until get, so dependencies are resolved anew
     * on each call.
     */
    public LoginPresenter_Factory(
            MembersInjector<LoginPresenter> loginPresenterMembersInjector,
            Provider<LoginContract.Model> modelProvider,
            Provider<LoginContract.View> rootViewProvider,
            Provider<AppManager> appManagerProvider,
            Provider<Application> applicationProvider,
            Provider<RxErrorHandler> handlerProvider) {
        this.loginPresenterMembersInjector = loginPresenterMembersInjector;
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public LoginPresenter get() {
        // Providers are read in constructor order: model, view, app manager, application, then
        // error handler.
        return MembersInjectors.injectMembers(
                loginPresenterMembersInjector,
                new LoginPresenter(
                        modelProvider.get(),
                        rootViewProvider.get(),
                        appManagerProvider.get(),
                        applicationProvider.get(),
                        handlerProvider.get()));
    }

    /**
     * Static entry point that returns the factory as its Factory interface.
     */
    public static Factory<LoginPresenter> create(
            MembersInjector<LoginPresenter> loginPresenterMembersInjector,
            Provider<LoginContract.Model> modelProvider,
            Provider<LoginContract.View> rootViewProvider,
            Provider<AppManager> appManagerProvider,
            Provider<Application> applicationProvider,
            Provider<RxErrorHandler> handlerProvider) {
        return new LoginPresenter_Factory(
                loginPresenterMembersInjector,
                modelProvider,
                rootViewProvider,
                appManagerProvider,
                applicationProvider,
                handlerProvider);
    }
}
