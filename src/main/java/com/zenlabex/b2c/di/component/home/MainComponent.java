/*
 * Declares an activity-scoped injector for BaseImHomeActivity, combining MainModule's bindings
 * with objects that AppComponent exports and that must be supplied at build time.
 */
package com.zenlabex.b2c.di.component.home;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.chat.ui.act.BaseImHomeActivity;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.MainModule;

import dagger.Component;

@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {

    void inject(BaseImHomeActivity activity);
}
