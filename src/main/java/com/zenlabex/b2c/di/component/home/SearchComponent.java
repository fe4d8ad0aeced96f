/*
 * Declares the activity-scoped injector for SearchActivity, which DaggerSearchComponent implements
 * by combining SearchModule with AppComponent.
 */
package com.zenlabex.b2c.di.component.home;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.SearchModule;
import com.zenlabex.b2c.mvp.ui.activity.home.SearchActivity;

import dagger.Component;

@ActivityScope
@Component(modules = SearchModule.class, dependencies = AppComponent.class)
public interface SearchComponent {

    void inject(SearchActivity activity);
}
