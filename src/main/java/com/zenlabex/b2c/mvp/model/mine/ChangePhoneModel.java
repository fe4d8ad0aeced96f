/*
 * Supports the change-phone screen with two requests: one asks for an SMS code and the other
 * submits the new number. Both are forwarded unchanged to the common service from ServiceManager,
 * and its Observables are returned as is. A caller would normally request the code first and then
 * send modifyUserPhone with what the user entered.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.ChangePhoneContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class ChangePhoneModel extends BaseModel<ServiceManager, CacheManager> implements ChangePhoneContract.Model {

    @Inject
    public ChangePhoneModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    @Override
    public Observable<BaseJson> getSmsCode(String userId, String mobile, String token, int type) {
        // userId is a String here but an int in modifyUserPhone. The raw BaseJson gives the caller
        // no typed payload, and mobile, token and type are passed on without checks.
        return mServiceManager.getCommonService().getSmsCode(userId, mobile, token, type);
    }

    @Override
    public Observable<BaseJson<Integer>> modifyUserPhone(int userId, Map<String, Object> params) {
        return mServiceManager.getCommonService().modifyUserPhone(userId, params);
    }
}
