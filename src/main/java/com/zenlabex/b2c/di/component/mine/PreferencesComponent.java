/*
 * Declares an activity-scoped component that injects PreferencesSettingActivity using
 * PreferencesModule and bindings exposed by AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.PreferencesModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.PreferencesSettingActivity;

import dagger.Component;

@ActivityScope
@Component(modules = PreferencesModule.class, dependencies = AppComponent.class)
public interface PreferencesComponent {
    /**
     * Must run before the activity reads its injected fields.
     */
    void inject(PreferencesSettingActivity activity);
}
