/*
 * Declares an activity-scoped component that injects MyCollectActivity from MineEachTypeModule
 * plus the AppComponent dependency.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MineEachTypeModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyCollectActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MineEachTypeModule.class, dependencies = AppComponent.class)
public interface MineEachTypeComponent {
    /**
     * Must run before the activity reads its injected fields.
     */
    void inject(MyCollectActivity activity);
}
