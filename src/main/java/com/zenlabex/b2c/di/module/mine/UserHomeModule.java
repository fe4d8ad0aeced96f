/*
 * Binds the user home view given at construction and an injected UserHomeModel as the contract's
 * Model, both under FragmentScope.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;
import com.zenlabex.b2c.mvp.model.mine.UserHomeModel;

import dagger.Provides;

@dagger.Module
public class UserHomeModule {
    private UserHomeContract.View view;

    public UserHomeModule(UserHomeContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    UserHomeContract.View provideUserHomeView() {
        // Always the same instance passed to the constructor.
        return view;
    }

    @FragmentScope
    @Provides
    UserHomeContract.Model provideUserHomeModel(UserHomeModel model) {
        return model;
    }
}
