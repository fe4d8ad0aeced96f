/*
 * A fragment-scoped model that declares no requests of its own. It only passes the injected
 * ServiceManager and CacheManager to BaseModel, which gives the search-history contract a model
 * object to hold.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.home.SearchHistoryRecordContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import javax.inject.Inject;

@FragmentScope
public class SearchHistoryRecordModel extends BaseModel<ServiceManager, CacheManager> implements SearchHistoryRecordContract.Model {


    /**
     * Injection builds this through SearchHistoryRecordModel_Factory with whatever managers the
     * component provides.
     */
    @Inject
    public SearchHistoryRecordModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }
}
