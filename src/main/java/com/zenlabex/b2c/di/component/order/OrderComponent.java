/*
 * Declares a fragment-scoped Dagger component injecting OrderFragment, using OrderModule bindings
 * and dependencies exposed by AppComponent.
 */
package com.zenlabex.b2c.di.component.order;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderModule;
import com.zenlabex.b2c.mvp.ui.fragment.order.OrderFragment;

import dagger.Component;

@FragmentScope
@Component(modules = OrderModule.class, dependencies = AppComponent.class)
public interface OrderComponent {
    void inject(OrderFragment fragment);
}
