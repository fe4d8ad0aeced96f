/*
 * Supplies one CommonService per component, which Retrofit builds as an implementation of the
 * CommonService interface from the injected Retrofit instance.
 */
package com.zenlabex.b2c.di.module;

import com.zenlabex.b2c.mvp.model.api.service.CommonService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ServiceModule {

    @Singleton
    @Provides
    CommonService provideCommonService(Retrofit retrofit) {
        return retrofit.create(CommonService.class);
    }
}
