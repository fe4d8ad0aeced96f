/*
 * Declares the fragment-scoped injector for SearchHistoryRecordFragment, which
 * DaggerSearchHistoryRecordComponent implements by requiring a SearchHistoryRecordModule and an
 * AppComponent.
 */
package com.zenlabex.b2c.di.component.home;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.SearchHistoryRecordModule;
import com.zenlabex.b2c.mvp.ui.fragment.home.search.SearchHistoryRecordFragment;

import dagger.Component;

@FragmentScope
@Component(modules = SearchHistoryRecordModule.class, dependencies = AppComponent.class)
public interface SearchHistoryRecordComponent {

    void inject(SearchHistoryRecordFragment fragment);
}
