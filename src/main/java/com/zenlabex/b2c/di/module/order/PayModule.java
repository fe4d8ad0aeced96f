package com.zenlabex.b2c.di.module.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.order.PayContract;
import com.zenlabex.b2c.mvp.model.order.PayModel;

import dagger.Provides;

/**
 * Carries one activity's View into the graph, so build a new module per activity with that
 * activity's view.
 */
@dagger.Module
public class PayModule {
    private PayContract.View view;

    /**
     * 构建PayModule时,将View传入
     */
    public PayModule(PayContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PayContract.View providePayView() {
        // Returns the stored view as given, null included; the view factory then rejects a null.
        return this.view;
    }

    /**
     * Binds the contract interface to the concrete PayModel, which the graph must be able
     * to construct.
     */
    @ActivityScope
    @Provides
    PayContract.Model providePayModel(PayModel model) {
        return model;
    }
}
