/*
 * Declares the Dagger component, limited to an activity's scope, that combines ConfirmOrderModule
 * with the app-wide AppComponent to supply ConfirmOrderActivity's injected fields.
 */
package com.zenlabex.b2c.di.component.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.ConfirmOrderModule;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;

import dagger.Component;

@ActivityScope
@Component(modules = ConfirmOrderModule.class, dependencies = AppComponent.class)
public interface ConfirmOrderComponent {
    /**
     * Fills the activity's injected fields from this component's graph.
     */
    void inject(ConfirmOrderActivity activity);
}
