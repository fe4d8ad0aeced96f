/*
 * Supplies the consumer home page's View, as given to the constructor, and its Model, a
 * ConsumerHomePageModel passed in and returned unchanged under the contract type so callers depend
 * only on the interface.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.ConsumerHomePageContract;
import com.zenlabex.b2c.mvp.model.mine.ConsumerHomePageModel;

import dagger.Provides;

@dagger.Module
public class ConsumerHomePageModule {
    /**
     * Assigned only in the constructor, so provideConsumerHomePageView returns one reference for
     * the module's whole life.
     */
    private ConsumerHomePageContract.View view;

    /**
     * 构建ConsumerHomePageModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ConsumerHomePageModule(ConsumerHomePageContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ConsumerHomePageContract.View provideConsumerHomePageView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ConsumerHomePageContract.Model provideConsumerHomePageModel(ConsumerHomePageModel model) {
        return model;
    }
}
