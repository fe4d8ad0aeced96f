package com.zenlabex.b2c.di.module.home;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.home.MainContract;
import com.zenlabex.b2c.mvp.model.home.MainModel;

import dagger.Provides;

/**
 * Carries one activity's View into the graph, so build a new module per activity with that
 * activity's view.
 */
@dagger.Module
public class MainModule {
    private MainContract.View view;

    /**
     * 构建MainModule时,将View传入
     */
    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MainContract.View provideMianView() {
        // Returns the stored view as given, null included; the view factory then rejects a null.
        return this.view;
    }

    /**
     * Binds the contract interface to the concrete MainModel, which the graph must be able
     * to construct.
     */
    @ActivityScope
    @Provides
    MainContract.Model provideMainModel(MainModel model) {
        return model;
    }
}
