/*
 * Dagger module that binds PreferenceSettingContract's view, passed to the constructor, and its
 * model, implemented by PreferencesModel.
 */
package com.zenlabex.b2c.di.module.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.mine.PreferenceSettingContract;
import com.zenlabex.b2c.mvp.model.mine.PreferencesModel;

import dagger.Provides;

@dagger.Module
public class PreferencesModule {
    private PreferenceSettingContract.View view;
    public PreferencesModule(PreferenceSettingContract.View view){
        this.view = view;
    }

    @ActivityScope
    @Provides
    PreferenceSettingContract.View providePreferencesView(){
        return this.view;
    }

    /**
     * Despite its name, this method provides the Model contract, not a view. Dagger injects
     * PreferencesModel, and it is returned unchanged.
     */
    @ActivityScope
    @Provides
    PreferenceSettingContract.Model providePreferencesViewModel(PreferencesModel preferencesModel){
        return preferencesModel;
    }
}
