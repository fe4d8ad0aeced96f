/*
 * Supplies the change-phone screen's View, as passed to the constructor, and its Model, a
 * ChangePhoneModel passed in and handed back unchanged as the contract interface.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.ChangePhoneContract;
import com.zenlabex.b2c.mvp.model.mine.ChangePhoneModel;

import dagger.Provides;

@dagger.Module
public class ChangePhoneModule {
    /**
     * Written once at construction; each View request returns this reference.
     */
    private ChangePhoneContract.View view;

    /**
     * 构建ChangePhoneModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ChangePhoneModule(ChangePhoneContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ChangePhoneContract.View provideChangePhoneView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ChangePhoneContract.Model provideChangePhoneModel(ChangePhoneModel model) {
        return model;
    }
}
