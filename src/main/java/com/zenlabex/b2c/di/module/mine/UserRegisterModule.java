/*
 * Binds the registration screen's view, given to the constructor, and an injected
 * UserRegisterModel as the registration contract's Model, both under ActivityScope. The bindings
 * go through methods named provideUserInfoView and provideUserInfoModel.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.login.UserRegisterContract;
import com.zenlabex.b2c.mvp.model.login.UserRegisterModel;

import dagger.Provides;

@dagger.Module
public class UserRegisterModule {


    /**
     * Returned as is by provideUserInfoView.
     */
    UserRegisterContract.View view;

    public UserRegisterModule(UserRegisterContract.View view){
        this.view = view;
    }


    @ActivityScope
    @Provides
    UserRegisterContract.View provideUserInfoView(){
        return view;
    }



    @ActivityScope
    @Provides
    UserRegisterContract.Model provideUserInfoModel(UserRegisterModel model){
        return model;
    }


}
