/*
 * Dagger module for the MyNewMessage contract: it returns the view given at construction and
 * exposes the injected MyNewMessageModel as the Model interface.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.message.MyNewMessageContract;
import com.zenlabex.b2c.mvp.model.message.MyNewMessageModel;

import dagger.Provides;

@dagger.Module
public class MyMessageModule {
    private MyNewMessageContract.View view;

    public MyMessageModule(MyNewMessageContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyNewMessageContract.View provideMyNewMessageView(){
        return this.view;
    }

    /**
     * Dagger builds MyNewMessageModel itself; this only narrows it to the contract type.
     */
    @ActivityScope
    @Provides
    MyNewMessageContract.Model provideMyNewMessageModel(MyNewMessageModel myNewMessageModel){
        return myNewMessageModel;
    }
}
