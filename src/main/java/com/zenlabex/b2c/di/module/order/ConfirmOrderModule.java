/*
 * Dagger module that hands a confirm-order screen's view, passed in at construction, and a
 * ConfirmOrderModel to the graph as the contract's View and Model; both bindings are
 * activity-scoped, so a component of that scope reuses one instance of each.
 */
package com.zenlabex.b2c.di.module.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.order.ConfirmOrderContract;
import com.zenlabex.b2c.mvp.model.order.ConfirmOrderModel;

import dagger.Provides;

@dagger.Module
public class ConfirmOrderModule {

    private ConfirmOrderContract.View view;

    /**
     * 构建ConfirmOrderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ConfirmOrderModule(ConfirmOrderContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ConfirmOrderContract.View provideConfirmOrderView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    ConfirmOrderContract.Model provideConfirmOrderModel(ConfirmOrderModel model) {
        return model;
    }
}
