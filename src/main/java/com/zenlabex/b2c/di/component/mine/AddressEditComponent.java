/*
 * Declares an activity-scoped graph built from AddressEditModule on top of AppComponent, whose
 * single inject method supplies an AddressEditActivity with its dependencies.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.AddressEditModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddressEditActivity;

import dagger.Component;

/**
 * 地址页面
 */
@ActivityScope
@Component(modules = AddressEditModule.class, dependencies = AppComponent.class)
public interface AddressEditComponent {
    void inject(AddressEditActivity activity);
}
