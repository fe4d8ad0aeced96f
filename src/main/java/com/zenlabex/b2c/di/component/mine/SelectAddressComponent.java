/*
 * Declares an activity-scoped component that serves both address screens,
 * SelectAddressListActivity and ManageAddressListActivity, from SelectAddressModule and
 * AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.SelectAddressModule;
import com.zenlabex.b2c.mvp.ui.activity.SelectAddressListActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.ManageAddressListActivity;

import dagger.Component;

@ActivityScope
@Component(modules = SelectAddressModule.class, dependencies = AppComponent.class)
public interface SelectAddressComponent {
    void inject(SelectAddressListActivity activity);
    /**
     * Has a distinct name so the second activity type has its own entry point.
     */
    void injectM(ManageAddressListActivity activity);
}
