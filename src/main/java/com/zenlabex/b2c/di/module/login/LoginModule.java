package com.zenlabex.b2c.di.module.login;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.login.LoginContract;
import com.zenlabex.b2c.mvp.model.login.LoginModel;

import dagger.Provides;

/**
 * Carries one activity's View into the graph, so build a new module per activity with that
 * activity's view.
 */
@dagger.Module
public class LoginModule {
    private LoginContract.View view;

    /**
     * 构建LoginModule时,将View传入
     */
    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideLoginView() {
        // Returns the stored view as given, null included; the view factory then rejects a null.
        return this.view;
    }

    /**
     * Binds the contract interface to the concrete LoginModel, which the graph must be able
     * to construct.
     */
    @ActivityScope
    @Provides
    LoginContract.Model provideLoginModel(LoginModel model) {
        return model;
    }
}
