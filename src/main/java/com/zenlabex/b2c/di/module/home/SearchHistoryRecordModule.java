/*
 * Binds the search-history View and Model for a fragment-scoped graph: the View is the instance
 * handed to the constructor and the Model is whatever SearchHistoryRecordModel the graph injects.
 */
package com.zenlabex.b2c.di.module.home;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.mvp.contract.home.SearchHistoryRecordContract;
import com.zenlabex.b2c.mvp.model.home.SearchHistoryRecordModel;

import dagger.Provides;

@dagger.Module
public class SearchHistoryRecordModule {
    private SearchHistoryRecordContract.View view;

    /**
     * 构建SearchHistoryRecordModule时,将View传入
     */
    public SearchHistoryRecordModule(SearchHistoryRecordContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchHistoryRecordContract.View provideSearchHistoryRecordView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    SearchHistoryRecordContract.Model provideSearchHistoryRecordModel(SearchHistoryRecordModel model) {
        // Returns the injected model unchanged, typed as the contract interface.
        return model;
    }
}
