/*
 * Supplies the address-edit screen's View, as given to the constructor, and its Model, an
 * AddressEditModel passed in and returned unchanged as the contract type.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.AddressEditContract;
import com.zenlabex.b2c.mvp.model.mine.AddressEditModel;

import dagger.Provides;

@dagger.Module
public class AddressEditModule {
    /**
     * Only the constructor writes this field, so provideAddressEditView always returns the same
     * reference.
     */
    private AddressEditContract.View view;

    /**
     * 构建AddressEditModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public AddressEditModule(AddressEditContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AddressEditContract.View provideAddressEditView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    AddressEditContract.Model provideAddressEditModel(AddressEditModel model) {
        return model;
    }
}
