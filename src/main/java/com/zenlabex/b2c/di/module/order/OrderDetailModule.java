/*
 * Dagger module that supplies the order-detail screen's view, passed in at construction, and an
 * injected OrderDetailModel as OrderDetailContract's View and Model, each under activity scope so
 * one component reuses the same instance.
 */
package com.zenlabex.b2c.di.module.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.order.OrderDetailContract;
import com.zenlabex.b2c.mvp.model.order.OrderDetailModel;

import dagger.Provides;

@dagger.Module
public class OrderDetailModule {

    private OrderDetailContract.View view;

    /**
     * 构建OrderDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderDetailModule(OrderDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderDetailContract.View provideOrderDetailView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    OrderDetailContract.Model provideOrderDetailModel(OrderDetailModel model) {
        return model;
    }
}
