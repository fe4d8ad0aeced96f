/*
 * Dagger module for the order-evaluation screen: it keeps the view handed to its constructor and
 * provides it, along with an injected OrderEvaluateModel, as OrderEvaluateContract's View and
 * Model, both activity-scoped so one component shares an instance of each.
 */
package com.zenlabex.b2c.di.module.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.order.OrderEvaluateContract;
import com.zenlabex.b2c.mvp.model.order.OrderEvaluateModel;

import dagger.Provides;

@dagger.Module
public class OrderEvaluateModule {

    private OrderEvaluateContract.View view;

    /**
     * 构建OrderEvaluateModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderEvaluateModule(OrderEvaluateContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderEvaluateContract.View provideOrderEvaluateView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    OrderEvaluateContract.Model provideOrderEvaluateModel(OrderEvaluateModel model) {
        return model;
    }
}
