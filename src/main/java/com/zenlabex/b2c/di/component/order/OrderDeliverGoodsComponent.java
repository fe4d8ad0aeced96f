/*
 * Declares an activity-scoped Dagger component that injects OrderDeliverGoodsActivity, combining
 * OrderDeliverGoodsModule bindings with those AppComponent exposes to dependent components.
 */
package com.zenlabex.b2c.di.component.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderDeliverGoodsModule;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDeliverGoodsActivity;

import dagger.Component;

@ActivityScope
@Component(modules = OrderDeliverGoodsModule.class, dependencies = AppComponent.class)
public interface OrderDeliverGoodsComponent {
    void inject(OrderDeliverGoodsActivity activity);
}
