/*
 * Declares a fragment-scoped component for the personal and company user home fragments, drawing
 * on UserHomeModule and AppComponent.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.UserHomeModule;
import com.zenlabex.b2c.mvp.ui.fragment.mine.CompanyUserHomeFragment;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;

import dagger.Component;

@FragmentScope
@Component(modules = UserHomeModule.class, dependencies = AppComponent.class)
public interface UserHomeComponent {
    void inject(UserHomeFragment fragment);
    /**
     * In DaggerUserHomeComponent, this and inject share one cached presenter per component
     * instance.
     */
    void inject2(CompanyUserHomeFragment fragment);
}
