/*
 * Declares an activity-scoped component injecting MyNewMessageActivity from MyMessageModule and
 * the AppComponent dependency.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyMessageModule;
import com.zenlabex.b2c.mvp.ui.activity.message.MyNewMessageActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MyMessageModule.class, dependencies = AppComponent.class)
public interface MyMessageComponent {
    /**
     * Must run before the activity reads its injected fields.
     */
    void inject(MyNewMessageActivity activity);
}
