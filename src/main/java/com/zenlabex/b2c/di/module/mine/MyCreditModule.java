/*
 * Dagger module for the credit screen that returns the view passed to its constructor and exposes
 * MyCreditModel as the screen's model contract.
 */
package com.zenlabex.b2c.di.module.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.MyCreditContract;
import com.zenlabex.b2c.mvp.model.mine.MyCreditModel;

import dagger.Provides;

@dagger.Module
public class MyCreditModule {
    private MyCreditContract.View view;
    private BaseQuickAdapter<Object> adapter;

    public MyCreditModule(MyCreditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyCreditContract.View provideMyCreditView() {
        return this.view;
    }

    /**
     * Binds the concrete MyCreditModel, which Dagger builds and injects, to the Model interface so
     * consumers depend only on the contract.
     */
    @ActivityScope
    @Provides
    MyCreditContract.Model provideMyCreditModel(MyCreditModel myCreditModel){
        return myCreditModel;
    }

}
