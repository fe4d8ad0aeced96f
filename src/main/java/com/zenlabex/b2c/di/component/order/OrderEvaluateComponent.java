/*
 * Declares the activity-scoped contract implemented by DaggerOrderEvaluateComponent, with one
 * method per activity type; OrderEvaluateReceiveActivity uses the separately named injectR, and
 * both draw on OrderEvaluateModule and AppComponent.
 */
package com.zenlabex.b2c.di.component.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.OrderEvaluateModule;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluatePayActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluateReceiveActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {OrderEvaluateModule.class},dependencies = {AppComponent.class})
public interface OrderEvaluateComponent {
  void inject(OrderEvaluatePayActivity activity);

  void injectR(OrderEvaluateReceiveActivity activity);
}
