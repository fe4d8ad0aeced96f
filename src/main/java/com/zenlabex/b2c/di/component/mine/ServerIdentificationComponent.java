/*
 * Declares an activity-scoped component that injects ServerIdentificationActivity using
 * ServerIdentificationModule together with bindings exposed by AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ServerIdentificationModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerIdentificationActivity;

import dagger.Component;

@ActivityScope
@Component(modules = ServerIdentificationModule.class, dependencies = AppComponent.class)
public interface ServerIdentificationComponent {
    /**
     * Must run before the activity reads its injected fields.
     */
    void inject(ServerIdentificationActivity activity);
}
