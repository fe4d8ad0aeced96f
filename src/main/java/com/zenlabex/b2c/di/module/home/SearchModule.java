package com.zenlabex.b2c.di.module.home;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.home.SearchContract;
import com.zenlabex.b2c.mvp.model.home.SearchModel;

import dagger.Provides;

/**
 * Carries one activity's View into the graph, so build a new module per activity with that
 * activity's view.
 */
@dagger.Module
public class SearchModule {
    private SearchContract.View view;

    /**
     * 构建SearchModule时,将View传入
     */
    public SearchModule(SearchContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SearchContract.View provideSearchView() {
        // Returns the stored view as given, null included; the view factory then rejects a null.
        return this.view;
    }

    /**
     * Binds the contract interface to the concrete SearchModel, which the graph must be able
     * to construct.
     */
    @ActivityScope
    @Provides
    SearchContract.Model provideSearchModel(SearchModel model) {
        return model;
    }
}
