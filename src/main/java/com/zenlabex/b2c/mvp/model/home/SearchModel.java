/*
 * Backs the activity-level search screen with a single request. search forwards the caller's user
 * id and parameter map to the common service and returns the list-of-goods Observable without
 * change.
 */
package com.zenlabex.b2c.mvp.model.home;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.home.SearchContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class SearchModel extends BaseModel<ServiceManager, CacheManager> implements SearchContract.Model {


    @Inject
    public SearchModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<List<TosGoods>>> search(int userId, Map<String, Object> map) {
        // The map is sent as given, so the caller supplies all search parameters.
        return mServiceManager.getCommonService().search(userId,map);
    }
}
