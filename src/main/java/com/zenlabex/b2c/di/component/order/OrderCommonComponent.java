/*
 * Declares a fragment-scoped Dagger component that fills OrderCommonFragment from
 * OrderCommonModule bindings plus whatever AppComponent exposes.
 */
package com.zenlabex.b2c.di.component.order;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderCommonModule;
import com.zenlabex.b2c.mvp.ui.fragment.order.OrderCommonFragment;

import dagger.Component;

@FragmentScope
@Component(modules = OrderCommonModule.class, dependencies = AppComponent.class)
public interface OrderCommonComponent {
    void inject(OrderCommonFragment fragment);
}
