/*
 * Declares the activity-scoped dependency graph for AddOrUpdateAddressActivity, joining
 * AddOrUpdateAddressModule with AppComponent's shared objects behind one inject method.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.AddOrUpdateAddressModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddOrUpdateAddressActivity;

import dagger.Component;

@ActivityScope
@Component(modules = AddOrUpdateAddressModule.class, dependencies = AppComponent.class)
public interface AddOrUpdateAddressComponent {
    void inject(AddOrUpdateAddressActivity activity);
}
