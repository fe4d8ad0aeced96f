/*
 * Binds the server-goods view given at construction and an injected ServerGoodsModel as the
 * contract's Model, both under FragmentScope rather than an activity scope.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.mvp.contract.mine.ServerGoodsContract;
import com.zenlabex.b2c.mvp.model.mine.ServerGoodsModel;

import dagger.Provides;

@dagger.Module
public class ServerGoodsModule {
    private ServerGoodsContract.View view;

    public ServerGoodsModule(ServerGoodsContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ServerGoodsContract.View provideServerGoodsView() {
        return view;
    }

    @FragmentScope
    @Provides
    ServerGoodsContract.Model provideServerGoodsModel(ServerGoodsModel model) {
        // Passes the injected model through as the interface type.
        return model;
    }
}
