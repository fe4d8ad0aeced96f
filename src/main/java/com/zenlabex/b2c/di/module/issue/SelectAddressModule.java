/*
 * Supplies the select-address screen's View and Model: the View is whatever instance was passed to
 * the constructor, and the Model is a SelectAddressModel obtained elsewhere and handed back
 * unchanged under its contract type.
 */
package com.zenlabex.b2c.di.module.issue;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.issue.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.issue.SelectAddressModel;

import dagger.Provides;

@dagger.Module
public class SelectAddressModule {
    /**
     * Assigned only in the constructor, so every call to provideSelectAddressView returns this
     * same reference, null included.
     */
    private SelectAddressContract.View view;

    /**
     * 构建SelectAddressModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public SelectAddressModule(SelectAddressContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SelectAddressContract.View provideSelectAddressView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    SelectAddressContract.Model provideSelectAddressModel(SelectAddressModel model) {
        return model;
    }
}
