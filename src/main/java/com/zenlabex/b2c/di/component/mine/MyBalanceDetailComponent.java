/*
 * Declares an activity-scoped component that injects MyBalanceDetailActivity using
 * MyBalanceDetailModule and bindings exposed by AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.MyBalanceDetailModule;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyBalanceDetailActivity;

import dagger.Component;

@ActivityScope
@Component(modules = MyBalanceDetailModule.class, dependencies = AppComponent.class)
public interface MyBalanceDetailComponent {
    /**
     * Call before the activity touches injected members.
     */
    void inject(MyBalanceDetailActivity activity);
}
