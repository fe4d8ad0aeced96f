/*
 * Dagger module that exposes the view passed to its constructor and an injected OrderModel as
 * OrderContract's View and Model; both are fragment-scoped, so a fragment component reuses a
 * single instance of each.
 */
package com.zenlabex.b2c.di.module.order;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.mvp.contract.order.OrderContract;
import com.zenlabex.b2c.mvp.model.order.OrderModel;

import dagger.Provides;

@dagger.Module
public class OrderModule {

    private OrderContract.View view;

    /**
     * 构建OrderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderModule(OrderContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    OrderContract.View provideOrderView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    OrderContract.Model provideOrderModel(OrderModel model) {
        return model;
    }
}
