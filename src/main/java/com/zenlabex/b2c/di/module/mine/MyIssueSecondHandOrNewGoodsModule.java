/*
 * Dagger module for the MyIssueSecondHandOrNewGoods screen that pairs the view given to its
 * constructor with a MyIssueSecondHandOrNewGoodsModel exposed through the Model contract.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.MyIssueSecondHandOrNewGoodsContract;
import com.zenlabex.b2c.mvp.model.mine.MyIssueSecondHandOrNewGoodsModel;

import dagger.Provides;

@dagger.Module
public class MyIssueSecondHandOrNewGoodsModule {
    private MyIssueSecondHandOrNewGoodsContract.View view;

    public MyIssueSecondHandOrNewGoodsModule(MyIssueSecondHandOrNewGoodsContract.View view) {
        this.view = view;
    }

    /**
     * Returns the same view object on every call, and the activity scope lets the component keep
     * one binding for its lifetime.
     */
    @ActivityScope
    @Provides
    MyIssueSecondHandOrNewGoodsContract.View provideMyIssueSecondHandOrNewGoodsView(){
        return this.view;
    }

    @ActivityScope
    @Provides
    MyIssueSecondHandOrNewGoodsContract.Model provideMyIssueSecondHandOrNewGoodsModel(MyIssueSecondHandOrNewGoodsModel model){
        return model;
    }
}
