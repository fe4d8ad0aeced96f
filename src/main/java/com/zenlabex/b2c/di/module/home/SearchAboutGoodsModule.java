/*
 * Binds the search-about-goods View and Model for a fragment-scoped graph: the View is the
 * instance passed to the constructor and the Model is the injected SearchAboutGoodsModel.
 */
package com.zenlabex.b2c.di.module.home;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.mvp.contract.home.SearchAboutGoodsContract;
import com.zenlabex.b2c.mvp.model.home.SearchAboutGoodsModel;

import dagger.Provides;

@dagger.Module
public class SearchAboutGoodsModule {
    private SearchAboutGoodsContract.View view;

    /**
     * 构建SearchAboutGoodsModule时,将View传入
     */
    public SearchAboutGoodsModule(SearchAboutGoodsContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    SearchAboutGoodsContract.View provideSearchAboutGoodsView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    SearchAboutGoodsContract.Model provideSearchAboutGoodsModel(SearchAboutGoodsModel model) {
        // Returns the injected model unchanged, exposed through the contract interface.
        return model;
    }
}
