/*
 * Binds the server home page view passed in at construction and an injected ServerHomePageModel as
 * the contract's Model, both held under ActivityScope.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.ServerHomePageContract;
import com.zenlabex.b2c.mvp.model.mine.ServerHomePageModel;

import dagger.Provides;

@dagger.Module
public class ServerHomePageModule {
    private ServerHomePageContract.View view;

    public ServerHomePageModule(ServerHomePageContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ServerHomePageContract.View provideServerHomePageView() {
        // Every call returns the same constructor-supplied view; nothing in the module replaces
        // it.
        return view;
    }

    @ActivityScope
    @Provides
    ServerHomePageContract.Model provideServerHomePageModel(ServerHomePageModel model) {
        return model;
    }
}
