/*
 * Supplies the add-or-update-address screen's View, taken from the constructor argument, and its
 * Model, an AddOrUpdateAddressModel passed in and returned as the contract interface with no
 * wrapping.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.AddOrUpdateAddressContract;
import com.zenlabex.b2c.mvp.model.mine.AddOrUpdateAddressModel;

import dagger.Provides;

@dagger.Module
public class AddOrUpdateAddressModule {
    /**
     * Set once at construction and never reassigned; each View request returns this same
     * reference.
     */
    private AddOrUpdateAddressContract.View view;

    /**
     * 构建AddOrUpdateAddressModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public AddOrUpdateAddressModule(AddOrUpdateAddressContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AddOrUpdateAddressContract.View provideAddOrUpdateAddressView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    AddOrUpdateAddressContract.Model provideAddOrUpdateAddressModel(AddOrUpdateAddressModel model) {
        return model;
    }
}
