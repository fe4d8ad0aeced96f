/*
 * Supplies the MineEachType screen's View, as passed to the constructor, and its Model, a
 * MineEachTypeModel passed in and returned unchanged as the contract interface.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.MineEachTypeContract;
import com.zenlabex.b2c.mvp.model.mine.MineEachTypeModel;

import dagger.Provides;

@dagger.Module
public class MineEachTypeModule {
    /**
     * Only the constructor sets this field, so each View request gets the same reference.
     */
    private MineEachTypeContract.View view;

    /**
     * 构建MineEachTypeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MineEachTypeModule(MineEachTypeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MineEachTypeContract.View provideMineEachTypeView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    MineEachTypeContract.Model provideMineEachTypeModel(MineEachTypeModel model) {
        return model;
    }
}
