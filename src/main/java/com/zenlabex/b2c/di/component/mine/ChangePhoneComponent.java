/*
 * Activity-scoped graph for ChangePhoneActivity, where ChangePhoneModule supplies the screen's
 * bindings, AppComponent supplies the shared ones, and inject supplies them to the activity.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ChangePhoneModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.ChangePhoneActivity;

import dagger.Component;

@ActivityScope
@Component(modules = ChangePhoneModule.class, dependencies = AppComponent.class)
public interface ChangePhoneComponent {
    void inject(ChangePhoneActivity activity);
}
