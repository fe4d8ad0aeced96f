/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.mvp;

import com.jess.arms.http.BaseCacheManager;
import com.jess.arms.http.BaseServiceManager;

/**
 * Holds the app-wide service and cache managers for a model.
 */
public class BaseModel<S extends BaseServiceManager, C extends BaseCacheManager> implements IModel {
    protected S mServiceManager;
    protected C mCacheManager;

    public BaseModel(S serviceManager, C cacheManager) {
        this.mServiceManager = serviceManager;
        this.mCacheManager = cacheManager;
    }

    /**
     * The managers are app singletons, so they are only let go here, not destroyed.
     */
    @Override
    public void onDestroy() {
        mServiceManager = null;
        mCacheManager = null;
    }
}
