/*
 * Dagger module for the MyOpinionBack screen that returns the view captured by its constructor and
 * binds MyOpinionBackModel to the Model contract.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.MyOpinionBackContract;
import com.zenlabex.b2c.mvp.model.mine.MyOpinionBackModel;

import dagger.Provides;

@dagger.Module
public class MyOpinionBackModule {
    private MyOpinionBackContract.View view;
    public MyOpinionBackModule(MyOpinionBackContract.View view){
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyOpinionBackContract.View provideMyOpinionBackView(){
        return this.view;
    }

    /**
     * Dagger builds and injects the model parameter; this method passes it on unchanged.
     */
    @ActivityScope
    @Provides
    MyOpinionBackContract.Model provideMyOpinionBackModel(MyOpinionBackModel model){
        return model;
    }
}
