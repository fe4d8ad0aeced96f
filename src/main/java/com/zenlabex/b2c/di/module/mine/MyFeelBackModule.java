/*
 * Dagger module for the MyFeelBack screen: it returns the view captured at construction and binds
 * MyFeelBackModel to the screen's Model interface.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.MyFeelBackContract;
import com.zenlabex.b2c.mvp.model.mine.MyFeelBackModel;

import dagger.Provides;

@dagger.Module
public class MyFeelBackModule {
    private MyFeelBackContract.View view;

    public MyFeelBackModule(MyFeelBackContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyFeelBackContract.View provideMyFeelBackView(){
        return this.view;
    }

    /**
     * Dagger constructs MyFeelBackModel, and this method only passes it on as the contract type.
     */
    @ActivityScope
    @Provides
    MyFeelBackContract.Model provideMyFeelBackModel(MyFeelBackModel model){
        return model;
    }
}
