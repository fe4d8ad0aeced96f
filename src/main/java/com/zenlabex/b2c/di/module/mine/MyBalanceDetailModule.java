/*
 * Supplies the balance-detail screen's View, as given to the constructor, and its Model, a
 * MyBalanceDetailModel passed in and handed back unchanged as the contract interface.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.MyBalanceDetailContract;
import com.zenlabex.b2c.mvp.model.mine.MyBalanceDetailModel;

import dagger.Provides;

@dagger.Module
public class MyBalanceDetailModule {
    /**
     * Set once in the constructor and never changed; provideMyBalanceDetailView returns this
     * reference each time.
     */
    private MyBalanceDetailContract.View view;

    /**
     * 构建MyBalanceDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MyBalanceDetailModule(MyBalanceDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MyBalanceDetailContract.View provideMyBalanceDetailView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    MyBalanceDetailContract.Model provideMyBalanceDetailModel(MyBalanceDetailModel model) {
        return model;
    }
}
