/*
 * Activity-scoped model for the user-center screen that hands avatar uploads and user-column and
 * region updates to the common service from the injected ServiceManager. Each method returns the
 * service's Observable directly, so subscription, threading and error handling stay with the
 * caller.
 */
package com.zenlabex.b2c.mvp.model.mine;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;
import com.zenlabex.b2c.mvp.contract.mine.UserCenterContract;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Observable;

@ActivityScope
public class UserCenterModel extends BaseModel<ServiceManager, CacheManager> implements UserCenterContract.Model {
    @Inject
    public UserCenterModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }


    @Override
    public Observable<BaseJson<String>> updateUserAvator(int userId, MultipartBody.Part file, String token) {
        return mServiceManager.getCommonService().updateUserAvator(userId, file, token);
    }

    @Override
    public Observable<BaseJson<Integer>> updateUserColumn(int userId, Map<String, Object> param) {
        return mServiceManager.getCommonService().updateUserColumn(userId, param);
    }

    @Override
    public Observable<BaseJson<Integer>> updateUserRegion(int userId, Map<String, Object> param) {
        return mServiceManager.getCommonService().updateUserRegion(userId, param);
    }
}
