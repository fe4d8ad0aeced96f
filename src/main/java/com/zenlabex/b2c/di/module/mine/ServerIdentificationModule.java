/*
 * Binds the server identification screen's view, supplied to the constructor, and an injected
 * ServerIdentificationModel as the contract's Model. Both bindings carry ActivityScope.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.ServerIdentificationContract;
import com.zenlabex.b2c.mvp.model.mine.ServerIdentificationModel;

import dagger.Provides;

@dagger.Module
public class ServerIdentificationModule {
    private ServerIdentificationContract.View view;

    public ServerIdentificationModule(ServerIdentificationContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ServerIdentificationContract.View provideServerIdentificationView() {
        return view;
    }

    @ActivityScope
    @Provides
    ServerIdentificationContract.Model provideServerIdentificationModel(ServerIdentificationModel model) {
        // The injected model is returned as is, only typed as the interface.
        return model;
    }
}
