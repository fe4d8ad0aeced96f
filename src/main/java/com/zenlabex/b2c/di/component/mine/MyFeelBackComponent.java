/*
 * Declares an activity-scoped component injecting MyFeelBackActivity from MyFeelBackModule and the
 * AppComponent dependency.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyFeelBackModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyFeelBackActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MyFeelBackModule.class, dependencies = AppComponent.class)
public interface MyFeelBackComponent {
    /**
     * Must run before the activity reads its injected fields.
     */
    void inject(MyFeelBackActivity activity);
}
