/*
 * Binds the goods-detail View and Model for an activity-scoped graph: the View is the instance
 * given at construction and the Model is the injected GoodsDetailModel.
 */
package com.zenlabex.b2c.di.module.home;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;
import com.zenlabex.b2c.mvp.model.home.GoodsDetailModel;

import dagger.Provides;

@dagger.Module
public class GoodsDetailModule {
    private GoodsDetailContract.View view;

    /**
     * 构建GoodsDetailModule时,将View传入
     */
    public GoodsDetailModule(GoodsDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GoodsDetailContract.View provideGoodsDetailView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    GoodsDetailContract.Model provideGoodsDetailModel(GoodsDetailModel model) {
        // Returns the concrete model unchanged, typed as the contract interface.
        return model;
    }
}
