/*
 * Binds the upload-scene View and Model for an activity-scoped graph: the View is the object
 * handed to the constructor, and the Model is whatever UploadSceneModel the graph injects.
 */
package com.zenlabex.b2c.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.mvp.contract.UploadSceneContract;
import com.zenlabex.b2c.mvp.model.UploadSceneModel;

import dagger.Provides;

@dagger.Module
public class UploadSceneModule {
    private UploadSceneContract.View view;

    /**
     * 构建UploadSceneModule时,将View传入
     */
    public UploadSceneModule(UploadSceneContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    UploadSceneContract.View provideUploadSceneView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    UploadSceneContract.Model provideUploadSceneModel(UploadSceneModel model) {
        // Returns the concrete model unchanged, typed as the contract interface.
        return model;
    }
}
