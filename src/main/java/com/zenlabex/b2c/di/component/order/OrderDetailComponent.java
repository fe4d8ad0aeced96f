/*
 * Declares the activity-scoped contract that DaggerOrderDetailComponent implements; its single
 * method injects OrderDetailActivity from OrderDetailModule and AppComponent bindings.
 */
package com.zenlabex.b2c.di.component.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderDetailModule;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {OrderDetailModule.class},dependencies = {AppComponent.class})
public interface OrderDetailComponent {
  void inject(OrderDetailActivity activity);
}
