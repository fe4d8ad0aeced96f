/*
 * Declares an activity-scoped component injecting MyCreditActivity from MyCreditModule and the
 * AppComponent dependency.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyCreditModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyCreditActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MyCreditModule.class, dependencies = AppComponent.class)
public interface MyCreditComponent {
    /**
     * Must run before the activity reads its injected fields.
     */
    void inject(MyCreditActivity activity);
}
