/*
 * Declares the activity-scoped login graph, built from LoginModule on top of AppComponent, whose
 * one entry point injects a LoginActivity.
 */
package com.zenlabex.b2c.di.component.login;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.login.LoginModule;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {

    void inject(LoginActivity activity);
}
