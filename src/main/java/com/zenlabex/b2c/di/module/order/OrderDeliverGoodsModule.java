/*
 * Dagger module for the deliver-goods screen: the view passed to its constructor is served as
 * OrderDeliverGoodsContract.View and an injected OrderDeliverGoodsModel as the Model, both
 * activity-scoped so a component of that scope reuses one instance of each.
 */
package com.zenlabex.b2c.di.module.order;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.order.OrderDeliverGoodsContract;
import com.zenlabex.b2c.mvp.model.order.OrderDeliverGoodsModel;

import dagger.Provides;

@dagger.Module
public class OrderDeliverGoodsModule {

    private OrderDeliverGoodsContract.View view;

    /**
     * 构建OrderDeliverGoodsModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderDeliverGoodsModule(OrderDeliverGoodsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderDeliverGoodsContract.View provideOrderDeliverGoodsView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    OrderDeliverGoodsContract.Model provideOrderDeliverGoodsModel(OrderDeliverGoodsModel model) {
        return model;
    }
}
