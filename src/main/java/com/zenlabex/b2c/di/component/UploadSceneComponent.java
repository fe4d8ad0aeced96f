package com.zenlabex.b2c.di.component;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.UploadSceneModule;
import com.zenlabex.b2c.mvp.ui.activity.UploadSceneActivity;

import dagger.Component;

/**
 * Activity-scoped graph from UploadSceneModule; AppComponent must be supplied when building it.
 */
@ActivityScope
@Component(modules = UploadSceneModule.class, dependencies = AppComponent.class)
public interface UploadSceneComponent {

    void inject(UploadSceneActivity activity);
}
