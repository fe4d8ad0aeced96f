/*
 * Declares an activity-scoped graph built from UserRegisterModule on top of AppComponent. Its
 * three methods inject RegisterActivity, CompleteDataActivity and ResetPasswordActivity from that
 * one graph.
 */
package com.zenlabex.b2c.di.component.login;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.UserRegisterModule;
import com.zenlabex.b2c.mvp.ui.activity.login.CompleteDataActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.RegisterActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.ResetPasswordActivity;

import dagger.Component;

@ActivityScope
@Component(modules = UserRegisterModule.class, dependencies = AppComponent.class)
public interface UserRegisterComponent {

    void inject(RegisterActivity activity);
    void injectC(CompleteDataActivity activity);
    void injectR(ResetPasswordActivity activity);
}
