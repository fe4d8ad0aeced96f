/*
 * Declares the fragment-scoped injector for SearchAboutGoodsFragment, which
 * DaggerSearchAboutGoodsComponent implements by requiring a SearchAboutGoodsModule and an
 * AppComponent in its builder.
 */
package com.zenlabex.b2c.di.component.home;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.SearchAboutGoodsModule;
import com.zenlabex.b2c.mvp.ui.fragment.home.search.SearchAboutGoodsFragment;

import dagger.Component;

@FragmentScope
@Component(modules = SearchAboutGoodsModule.class, dependencies = AppComponent.class)
public interface SearchAboutGoodsComponent {

    void inject(SearchAboutGoodsFragment fragment);
}
