/*
 * Dagger module that exposes the view supplied at construction and an injected OrderCommonModel as
 * OrderCommonContract's View and Model; unlike the activity-level modules alongside it, both
 * bindings are fragment-scoped, so one fragment component shares a single instance of each.
 */
package com.zenlabex.b2c.di.module.order;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.mvp.contract.order.OrderCommonContract;
import com.zenlabex.b2c.mvp.model.order.OrderCommonModel;

import dagger.Provides;

@dagger.Module
public class OrderCommonModule {

    private OrderCommonContract.View view;

    /**
     * 构建OrderCommonModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderCommonModule(OrderCommonContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    OrderCommonContract.View provideOrderCommonView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    OrderCommonContract.Model provideOrderCommonModel(OrderCommonModel model) {
        return model;
    }
}
