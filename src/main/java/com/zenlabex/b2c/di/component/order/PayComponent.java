/*
 * Declares the activity-scoped contract behind DaggerPayComponent, injecting PayActivity through
 * inject and PaySucceedActivity through injectS, both from PayModule and AppComponent.
 */
package com.zenlabex.b2c.di.component.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.order.PayModule;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.PaySucceedActivity;

import dagger.Component;

@ActivityScope
@Component(modules = {PayModule.class},dependencies = {AppComponent.class})
public interface PayComponent {
  void inject(PayActivity activity);

  void injectS(PaySucceedActivity activity);
}
