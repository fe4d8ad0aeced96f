/*
 * Declares an activity-scoped component that injects ServerHomePageActivity using
 * ServerHomePageModule and bindings exposed by AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ServerHomePageModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerHomePageActivity;

import dagger.Component;

@ActivityScope
@Component(modules = ServerHomePageModule.class, dependencies = AppComponent.class)
public interface ServerHomePageComponent {
    /**
     * Must run before the activity reads its injected fields.
     */
    void inject(ServerHomePageActivity activity);
}
