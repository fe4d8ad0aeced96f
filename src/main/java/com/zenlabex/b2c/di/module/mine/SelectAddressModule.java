/*
 * Binds the select-address screen's view, fixed at construction, and an injected
 * SelectAddressModel exposed as the contract's Model, both under ActivityScope.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.SelectAddressContract;
import com.zenlabex.b2c.mvp.model.mine.SelectAddressModel;

import dagger.Provides;

@dagger.Module
public class SelectAddressModule {
    private SelectAddressContract.View view;

    public SelectAddressModule(SelectAddressContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SelectAddressContract.View provideSelectAddressView() {
        return view;
    }

    @ActivityScope
    @Provides
    SelectAddressContract.Model provideSelectAddressModel(SelectAddressModel model) {
        // Returns the injected model unchanged; only its static type narrows to the contract
        // interface.
        return model;
    }
}
