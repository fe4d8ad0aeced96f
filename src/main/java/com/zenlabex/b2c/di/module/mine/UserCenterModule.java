/*
 * Binds the user center view passed to the constructor and an injected UserCenterModel as the
 * contract's Model, both under ActivityScope.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;
import com.zenlabex.b2c.mvp.model.mine.UserCenterModel;

import dagger.Provides;

@dagger.Module
public class UserCenterModule {
    private UserCenterContract.View view;

    public UserCenterModule(UserCenterContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserCenterContract.View provideUserCenterView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserCenterContract.Model provideUserCenterModel(UserCenterModel model) {
        // Hands the concrete model back unchanged as the interface type.
        return model;
    }
}
