/*
 * Declares an activity-scoped component for UserInfoActivity and EditUserNameActivity, with both
 * taking bindings from UserCenterModule and AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.UserCenterModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.EditUserNameActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UserInfoActivity;

import dagger.Component;

@ActivityScope
@Component(modules = UserCenterModule.class, dependencies = AppComponent.class)
public interface UserCenterComponent {
    void inject(UserInfoActivity activity);
    /**
     * Has a distinct name so each activity type gets its own entry point.
     */
    void injectEN(EditUserNameActivity activity);
}
