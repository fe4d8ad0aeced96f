/*
 * Passes the repair-order screen's requests to the remote API. Each method gets the common service
 * from the injected ServiceManager and returns that service's Observable unchanged, so
 * subscribing, threading and error handling stay with the caller. The CacheManager given to the
 * constructor is only handed to BaseModel, and no method in this class reads it.
 */
package com.zenlabex.b2c.mvp.model.issue;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.issue.IssueRepairOrderContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.mine.TosUserAddress;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class IssueRepairOrderModel extends BaseModel<ServiceManager, CacheManager> implements IssueRepairOrderContract.Model {

    @Inject
    public IssueRepairOrderModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson> issueRepairOrder(int userId, Map<String, Object> bodys) {
        // userId goes through as an int, and the body map goes through as the caller built it; the
        // BaseJson that comes back has no typed payload.
        return mServiceManager.getCommonService().issueRepairOrder(userId,bodys);
    }

    @Override
    public Observable<BaseJson<TosUserAddress>> getDefaultAddress(int userId, String token) {
        // userId and token reach the service exactly as given, with no checks here.
        return mServiceManager.getCommonService().getDefaultAddress(userId,token);
    }
}
