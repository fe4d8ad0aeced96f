/*
 * Activity-scoped graph for ConsumerHomePageActivity, built from ConsumerHomePageModule and
 * layered on AppComponent, with one inject method that supplies the activity's dependencies.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ConsumerHomePageModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.ConsumerHomePageActivity;

import dagger.Component;

@ActivityScope
@Component(modules = ConsumerHomePageModule.class, dependencies = AppComponent.class)
public interface ConsumerHomePageComponent {
    void inject(ConsumerHomePageActivity activity);
}
