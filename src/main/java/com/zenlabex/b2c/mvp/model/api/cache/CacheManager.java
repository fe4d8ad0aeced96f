/*
 * Holds the single CommonCache that Dagger passes to the injected constructor and returns it from
 * getCommonCache. Under @Singleton one instance is shared per singleton component, and onDestroy
 * releases nothing.
 */
package com.zenlabex.b2c.mvp.model.api.cache;

import com.jess.arms.http.BaseCacheManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ================================================
 * 展示 {@link BaseCacheManager} 的用法
 *
 *
 * ================================================
 */
@Singleton
public class CacheManager implements BaseCacheManager {
    private CommonCache mCommonCache;

    @Inject
    public CacheManager(CommonCache commonCache) {
        this.mCommonCache = commonCache;
    }

    public CommonCache getCommonCache() {
        return mCommonCache;
    }

    @Override
    public void onDestroy() {

    }
}
