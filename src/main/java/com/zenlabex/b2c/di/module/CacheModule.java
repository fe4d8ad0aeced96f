/*
 * Supplies one CommonCache per component by asking RxCache to build an implementation of the
 * CommonCache interface.
 */
package com.zenlabex.b2c.di.module;

import com.zenlabex.b2c.mvp.model.api.cache.CommonCache;

import dagger.Provides;

import io.rx_cache.internal.RxCache;

import javax.inject.Singleton;

@dagger.Module
public class CacheModule {

    @Singleton
    @Provides
    CommonCache provideCommonService(RxCache cache) {
        return cache.using(CommonCache.class);
    }
}
