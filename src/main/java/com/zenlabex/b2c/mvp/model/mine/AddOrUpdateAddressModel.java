/*
 * Gives the add-or-edit address screen two requests: save an address and load one address's
 * details. Each call is handed straight to the common service from the injected ServiceManager.
 * Nothing is validated, cached or changed here, and the service's Observable comes back as is.
 * Subscribing, threading and handling errors are the caller's job.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.AddOrUpdateAddressContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class AddOrUpdateAddressModel extends BaseModel<ServiceManager, CacheManager> implements AddOrUpdateAddressContract.Model {

    @Inject
    public AddOrUpdateAddressModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson<Integer>> addOrUpdateAddress(int userId, Map<String, Object> params) {
        // The service is fetched from mServiceManager on each call, so this model stores no
        // request state between calls.
        return mServiceManager.getCommonService().addOrUpdateAddress(userId, params);
    }

    @Override
    public Observable<BaseJson<TosUserAddress>> getAddressDetail(int userId, Map<String, Object> params) {
        return mServiceManager.getCommonService().getAddressDetail(userId, params);
    }
}
