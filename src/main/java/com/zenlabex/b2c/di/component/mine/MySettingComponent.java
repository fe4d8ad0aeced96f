/*
 * Declares an activity-scoped component for the settings screen and the password screen, with both
 * taking bindings from MySettingModule and AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MySettingModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.MySettingActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UpdatePasswordActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MySettingModule.class, dependencies = AppComponent.class)
public interface MySettingComponent {
    void inject(MySettingActivity activity);
    /**
     * injectU and injectC both accept UpdatePasswordActivity, so either one performs the same
     * field injection.
     */
    void injectU(UpdatePasswordActivity activity);
    void injectC(UpdatePasswordActivity activity);
}
