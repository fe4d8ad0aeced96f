/*
 * Dagger module for the MySetting screen: it exposes the constructor's view and binds the injected
 * MySettingModel to the Model contract.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.MySettingContract;
import com.zenlabex.b2c.mvp.model.mine.MySettingModel;

import dagger.Provides;

@dagger.Module
public class MySettingModule {
    private MySettingContract.View view;
    public MySettingModule(MySettingContract.View view){
        this.view = view;
    }

    @ActivityScope
    @Provides
    MySettingContract.View provideMySettingView(){
        return this.view;
    }

    /**
     * Returns the model Dagger built, unchanged and typed as the contract interface.
     */
    @ActivityScope
    @Provides
    MySettingContract.Model provideMySettingModel(MySettingModel model){
        return model;
    }
}
